/*
 * Orders Job objects by their end moment, which HomeFragment.parseDateTimeMillis computes from
 * dateEnd and timeEnd. A job missing either field keeps the placeholder -1.
 */
package app.calendar2;

import java.util.Comparator;

import todolist.model.Job;

public final class JobDateComparator<T> implements Comparator {

    public final HomeFragment fragment;

    public JobDateComparator(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        Job job = (Job) o1;
        // Jobs without an end date/time share this same placeholder, so two of them compare as equal
        Long secondMillis = -1L;
        // Both sides start from the placeholder and are overwritten only when a job has both date
        // and time.
        Long firstMillis = secondMillis;
        String dateEnd = job.dateEnd;
        String timeEnd = job.timeEnd;
        if (dateEnd != null && timeEnd != null) {
            firstMillis = HomeFragment.parseDateTimeMillis(dateEnd, timeEnd);
        }
        Job otherJob = (Job) o2;
        String otherDateEnd = otherJob.dateEnd;
        if (otherDateEnd != null) {
            String otherTimeEnd = otherJob.timeEnd;
            if (otherTimeEnd != null) {
                secondMillis = HomeFragment.parseDateTimeMillis(otherDateEnd, otherTimeEnd);
            }
        }
        if (firstMillis == secondMillis) {
            return 0;
        }
        // A null parse result on the first side sorts it earlier. A null on only the second side
        // sorts the first later.
        if (firstMillis == null) {
            return -1;
        }
        if (secondMillis != null) {
            // For example, a job with no end (-1) against one parsed to 5000 gives a negative
            // result, so jobs without an end come first.
            return firstMillis.compareTo(secondMillis);
        }
        return 1;
    }
}
