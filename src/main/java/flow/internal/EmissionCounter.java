/*
 * Fold-shaped function that checks an emitting context's elements against the held
 * SharedFlowImpl's context. Each call takes a running count and one element, looks up the same key
 * in collector.context and returns the next count; a Job mismatch throws, and any other mismatch
 * yields Integer.MIN_VALUE.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

import v9.t_2;

public final class EmissionCounter extends Lambda implements Function2 {
    public final SharedFlowImpl<?> collector;

    public EmissionCounter(SharedFlowImpl<?> sharedFlowImpl) {
        super(2);
        this.collector = sharedFlowImpl;
    }

    @Override
    public final Object invoke(Object count, Object elementObject) {
        int intValue = ((Number) count).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) elementObject;
        CoroutineContext.Key<?> key = element.getKey();
        CoroutineContext.Element collectElement = this.collector.context.get(key);
        if (key == Job.Key) {
            Job job = (Job) collectElement;
            Job job2 = (Job) element;
            // Climb the emitting job's parents until the collecting job or a non-scope job is reached.
            while (true) {
                if (job2 == null) {
                    break;
                }
                if (job2 == job || !(job2 instanceof t_2)) {
                    break;
                }
                job2 = job2.getParent();
            }
            // The check passes when the climb ends on the collecting Job, including null when that
            // Job is null; the count rises only when the collecting Job is non-null.
            if (job2 != job) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job2 + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            return job != null ? intValue + 1 : intValue;
        }
        // Other keys count only on identity with the collector's element; e.g. count 2 with a
        // matching element gives 3 and a different one gives MIN_VALUE, which later increments of
        // one keep negative.
        return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
    }
}
