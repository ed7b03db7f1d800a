/*
 * Describes a ringtone by title, file and a checked flag, with id always 0 from the constructors
 * shown; equality and hash cover all four fields.
 */
package todolist.model;

import kotlin.jvm.internal.Intrinsics;

public final class Ringtone {

    public final int id;
    public final String title;
    public final String file;
    public final boolean checkRingTone;

    // Default-argument constructor: a set bit in defaultsMask selects that parameter's default
    public Ringtone(String title, String file, int defaultsMask) {
        // id is fixed at 0, so instances built this way differ only in title, file and the flag.
        this.id = 0;
        this.title = (defaultsMask & 2) != 0 ? null : title;
        this.file = (defaultsMask & 4) != 0 ? null : file;
        this.checkRingTone = (defaultsMask & 8) != 0;
    }

    public Ringtone() {
        // Mask 15 sets every bit, giving a null title and file and checkRingTone true.
        this(null, null, 15);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Ringtone)) {
            return false;
        } else {
            Ringtone other = (Ringtone)obj;
            if (this.id != other.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.file, other.file)) {
                return false;
            } else {
                return this.checkRingTone == other.checkRingTone;
            }
        }
    }

    public int hashCode() {
        int result = Integer.hashCode(this.id) * 31;
        String value = this.title;
        int titleHash;
        if (value == null) {
            titleHash = 0;
        } else {
            titleHash = value.hashCode();
        }

        value = this.file;
        int fileHash;
        if (value == null) {
            fileHash = 0;
        } else {
            fileHash = value.hashCode();
        }

        // Boolean.hashCode yields 1231 for true and 1237 for false, so Ringtone() hashes to 1231.
        return ((result + titleHash) * 31 + fileHash) * 31 + Boolean.hashCode(this.checkRingTone);
    }

    public String toString() {
        return "Ringtone(id=" + this.id + ", title=" + this.title + ", file=" + this.file + ", checkRingTone=" + this.checkRingTone + ")";
    }
}
