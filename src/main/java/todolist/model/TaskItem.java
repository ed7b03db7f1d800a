/*
 * A list entry for one task with an id, a required title, date, time, note and status, compared
 * and hashed by all six values.
 */
package todolist.model;

import kotlin.jvm.internal.Intrinsics;

public final class TaskItem extends ListItem {
    public final int id;
    public final String title;
    public final String date;
    public final String time;
    public final String note;
    public final String status;

    public TaskItem(int id, String title, String date, String time, String note, String status) {
        super();
        // title is the only argument checked for null here.
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.date = date;
        this.time = time;
        this.note = note;
        this.status = status;
    }

    /**
     * Fields are compared in declaration order, and areEqual treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TaskItem)) {
            return false;
        } else {
            TaskItem other = (TaskItem)obj;
            if (this.id != other.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, other.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.time, other.time)) {
                return false;
            } else if (!Intrinsics.areEqual(this.note, other.note)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.status, other.status);
            }
        }
    }

    public int hashCode() {
        // Fields are folded in declaration order as result*31 + hash. For example, id 1 starts at
        // 31 plus the title's hash, and each later field multiplies that total by 31 before adding
        // its own hash.
        int result = Integer.hashCode(this.id) * 31 + this.title.hashCode();
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.time.hashCode();
        result = result * 31 + this.note.hashCode();
        return result * 31 + this.status.hashCode();
    }

    public String toString() {
        return "TaskItem(id=" + this.id + ", title=" + this.title + ", date=" + this.date + ", time=" + this.time + ", note=" + this.note + ", status=" + this.status + ")";
    }
}
