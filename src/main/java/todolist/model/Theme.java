/*
 * Holds two optional Integer colour values, with null meaning unset, and compares them by value.
 */
package todolist.model;

import kotlin.jvm.internal.Intrinsics;

public final class Theme {
    public final Integer color;
    public final Integer imageColor;
    // Default-argument constructor: a set bit in defaultsMask selects that parameter's default
    public Theme(Integer color, Integer imageColor, int defaultsMask) {
        this.color = (defaultsMask & 1) != 0 ? null : color;
        this.imageColor = (defaultsMask & 2) != 0 ? null : imageColor;
    }
    public Theme() {
        // Mask 3 sets both bits, so Theme() has both values null.
        this(null, null, 3);
    }
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        else if (!(obj instanceof Theme)) {
            return false;
        }
        else {
            Theme other = (Theme)obj;
            if (!Intrinsics.areEqual(this.color, other.color)) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.imageColor, other.imageColor);
            }
        }
    }
    /**
     * Integer.hashCode is the value itself, so color 5 and imageColor 7 give 5*31+7 = 162, and
     * Theme() hashes to 0.
     */
    public int hashCode() {
        int imageColorHash = 0;
        int result = (this.color == null ? 0 : this.color.hashCode()) * 31;
        Integer imageColorValue = this.imageColor;
        if (imageColorValue != null) {
            imageColorHash = imageColorValue.hashCode();
        }
        return result + imageColorHash;
    }
    public String toString() {
        return "Theme(color=" + this.color + ", imageColor=" + this.imageColor + ")";
    }
}
