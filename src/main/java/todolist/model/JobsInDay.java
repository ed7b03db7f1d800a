/*
 * Groups the jobs listed under one day string and compares them by value.
 */
package todolist.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class JobsInDay {
    public final String day;
    public final List<Job> jobs;
    public JobsInDay(String day, List<Job> jobs) {
        this.day = day;
        this.jobs = jobs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof JobsInDay)) {
            return false;
        } else {
            JobsInDay other = (JobsInDay)obj;
            if (!Intrinsics.areEqual(this.day, other.day)) {
                return false;
            } else {
                // List equality compares elements in order with Job.equals, so the same jobs in a
                // different order are not equal.
                return Intrinsics.areEqual(this.jobs, other.jobs);
            }
        }
    }

    public int hashCode() {
        // The list's hash depends on each Job's hashCode and on its position in the list.
        return this.day.hashCode() * 31 + this.jobs.hashCode();
    }

    public String toString() {
        return "JobsInDay(day=" + this.day + ", jobs=" + this.jobs + ")";
    }
}
