/*
 * Models one to-do job: an id, a required name, an optional note, category id, status, favourite
 * value, two url strings, a completion timestamp, end date and time, and ringtone settings.
 * Equality and hashing cover all fourteen fields, so two jobs match only when every field matches.
 * A second constructor fills unwanted arguments from a bit mask. typeUrl, ringtone, isChecked and
 * nameRing stay writable after construction.
 */
package todolist.model;

import kotlin.jvm.internal.Intrinsics;

public final class Job {
    public final int jobId;
    public final String name;
    public final String note;
    public final int categoryId;
    public final String status;
    public final String favourite;
    public final String url;
    /**
     * typeUrl, ringtone, isChecked and nameRing are not final yet feed equals and hashCode.
     * Changing one on a job already used as a hash key or set member therefore changes its hash.
     */
    public String typeUrl;
    /**
     * Stored as a nullable Long, unlike the end date and end time, which are strings.
     */
    public final Long dateTimeCompleted;
    public final String dateEnd;
    public final String timeEnd;
    public String ringtone;
    public String isChecked;
    public String nameRing;
    public Job(int jobId, String name, String note, int categoryId, String status, String favourite, String url, String typeUrl, Long dateTimeCompleted, String dateEnd, String timeEnd, String ringtone, String isChecked, String nameRing) {
        // name is the only argument checked for null; every other reference field may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.jobId = jobId;
        this.name = name;
        this.note = note;
        this.categoryId = categoryId;
        this.status = status;
        this.favourite = favourite;
        this.url = url;
        this.typeUrl = typeUrl;
        this.dateTimeCompleted = dateTimeCompleted;
        this.dateEnd = dateEnd;
        this.timeEnd = timeEnd;
        this.ringtone = ringtone;
        this.isChecked = isChecked;
        this.nameRing = nameRing;
    }
    // Default-argument constructor: each set bit in defaultsMask selects the default for that parameter
    public Job(int jobId, String name, String note, int categoryId, String status, String dateEnd, String timeEnd, String ringtone, String isChecked, int defaultsMask) {
        // Bit 2 (name) is not tested, and favourite, url, typeUrl, dateTimeCompleted and nameRing
        // are always null here. Bit 1 gives jobId 0, 4 note null, 8 categoryId 0, 0x10 status
        // null, 0x200 dateEnd null, 0x400 timeEnd null, 0x800 ringtone null and 0x1000 isChecked
        // null. For example, mask 0x201 gives jobId 0 and a null dateEnd and keeps the rest. The
        // call goes through the main constructor, so a null name still throws.
        this((defaultsMask & 1) != 0 ? 0 : jobId, name, (defaultsMask & 4) != 0 ? null : note, (defaultsMask & 8) != 0 ? 0 : categoryId, (defaultsMask & 0x10) != 0 ? null : status,
                null, null, null, null, (defaultsMask & 0x200) != 0 ? null : dateEnd, (defaultsMask & 0x400) != 0 ? null : timeEnd,
                (defaultsMask & 0x800) != 0 ? null : ringtone, (defaultsMask & 0x1000) != 0 ? null : isChecked, null);
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Job)) {
            return false;
        } else {
            Job other = (Job)obj;
            // Fields are compared in declaration order and the first mismatch returns false;
            // areEqual lets two nulls match.
            if (this.jobId != other.jobId) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.note, other.note)) {
                return false;
            } else if (this.categoryId != other.categoryId) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, other.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.favourite, other.favourite)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, other.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.typeUrl, other.typeUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateTimeCompleted, other.dateTimeCompleted)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dateEnd, other.dateEnd)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timeEnd, other.timeEnd)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ringtone, other.ringtone)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isChecked, other.isChecked)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.nameRing, other.nameRing);
            }
        }
    }
    public int hashCode() {
        // Each field is folded in declaration order as result*31 + hash, with nulls counting 0;
        // for example, jobId 1 starts at 31 plus the name's hash. name is hashed directly because
        // it is never null.
        int result = Integer.hashCode(this.jobId) * 31 + this.name.hashCode();
        String value = this.note;
        int fieldHash;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = result * 31 + fieldHash;
        result = result * 31 + Integer.hashCode(this.categoryId);
        value = this.status;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        // From here the multiplication by 31 for the next field happens before that field's hash
        // is known, so each later step adds first and multiplies after.
        result = (result * 31 + fieldHash) * 31;
        value = this.favourite;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.url;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.typeUrl;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        Long completed = this.dateTimeCompleted;
        if (completed == null) {
            fieldHash = 0;
        } else {
            fieldHash = completed.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.dateEnd;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.timeEnd;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.ringtone;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.isChecked;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        result = (result + fieldHash) * 31;
        value = this.nameRing;
        if (value == null) {
            fieldHash = 0;
        } else {
            fieldHash = value.hashCode();
        }

        // The last field, nameRing, is added without a further multiplication, ending the chain in
        // the same field order equals uses.
        return result + fieldHash;
    }

    public String toString() {
        // categoryId is printed under the label idCategory, so anything reading this text must
        // look for that name.
        return "Job(id=" + this.jobId + ", name=" + this.name + ", note=" + this.note + ", idCategory=" + this.categoryId + ", status=" + this.status + ", favourite=" + this.favourite + ", url=" + this.url + ", typeUrl=" + this.typeUrl + ", dateTimeCompleted=" + this.dateTimeCompleted + ", dateEnd=" + this.dateEnd + ", timeEnd=" + this.timeEnd + ", ringtone=" + this.ringtone + ", isChecked=" + this.isChecked + ", nameRing=" + this.nameRing + ")";
    }
}
