/*
 * Holds one category's id, colour name, icon name and required name as an immutable value whose
 * equality and hash cover all four fields.
 */
package todolist.model;

import kotlin.jvm.internal.Intrinsics;

public final class Category {
    public final int categoryId;
    public final String colorName;
    public final String iconName;
    public final String categoryName;
    public Category(int categoryId, String colorName, String iconName, String categoryName){
        // Only categoryName is rejected when null; colorName and iconName may be null, and equals
        // and hashCode allow for that.
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        this.categoryId = categoryId;
        this.colorName = colorName;
        this.iconName = iconName;
        this.categoryName = categoryName;
    }
    /**
     * Fields are compared in declaration order, and areEqual treats two nulls as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Category)) {
            return false;
        } else {
            Category other = (Category)obj;
            if (this.categoryId != other.categoryId) {
                return false;
            } else if (!Intrinsics.areEqual(this.colorName, other.colorName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iconName, other.iconName)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.categoryName, other.categoryName);
            }
        }
    }

    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, and a null string counts as
        // 0. For example, id 2 with null colour and icon gives 59582 plus the name's hash.
        int result = Integer.hashCode(this.categoryId) * 31;
        String value = this.colorName;
        int colorHash;
        if (value == null) {
            colorHash = 0;
        } else {
            colorHash = value.hashCode();
        }

        value = this.iconName;
        int iconHash;
        if (value == null) {
            iconHash = 0;
        } else {
            iconHash = value.hashCode();
        }

        // categoryName is hashed directly because the constructor forbids null there.
        return ((result + colorHash) * 31 + iconHash) * 31 + this.categoryName.hashCode();
    }

    public String toString() {
        return "Category(id=" + this.categoryId + ", colorName=" + this.colorName + ", iconName=" + this.iconName + ", categoryName=" + this.categoryName + ")";
    }
}
