/*
 * Base type for contracts that turn an input into an Intent to launch, and turn the returned
 * result code and Intent back into an output. A subclass may override getSynchronousResult to
 * answer without launching; the default here returns null once the context check passes.
 */
package activity.result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(ComponentActivity context, Serializable input);

    public abstract Object parseResult(Intent intent, int resultCode);

    public ContractResult getSynchronousResult(ComponentActivity context, Serializable input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public static final class ContractResult<T> {
        public final T value;

        public ContractResult(Serializable value) {
            this.value = (T) value;
        }
    }
}
