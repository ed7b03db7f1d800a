/*
 * Gives a two-value era enum whose constants answer field reads, range requests and queries by
 * their ordinal, 0 for BEFORE_BE and 1 for BE. The methods m, h, v and q accept fa.a_2.ERA, reject
 * every other fa.a_2 field, and hand any other field back to that field with this constant as
 * argument.
 */
package ca;

public enum x_2 implements i_2 {
    /**
     * The singleton instance for the era before the current one.
     * This has the numeric value of {@code 0}.
     */
    BEFORE_BE,
    /**
     * The singleton instance for the current era.
     * This has the numeric value of {@code 1}.
     */
    BE;

    private x_2() {
    }

    /**
     * Serialization writes a u_2 built from the byte tag 8 and this constant in place of the enum
     * itself.
     */
    private Object writeReplace() {
        return new u_2((byte) 8, this);
    }

    @Override
    public final long m(fa.h_2 field) {
        if (field == fa.a_2.ERA) {
            return this.ordinal();
        } else if (field instanceof fa.a_2) {
            throw new fa.l_2(androidx.activity.h_2.j("Unsupported field: ", field));
        } else {
            return field.g(this);
        }
    }

    @Override
    public final boolean h(fa.h_2 field) {
        if (field instanceof fa.a_2) {
            return field == fa.a_2.ERA;
        } else {
            return field != null && field.j(this);
        }
    }

    @Override
    public final fa.m_2 v(fa.h_2 field) {
        if (field == fa.a_2.ERA) {
            return field.range();
        } else if (field instanceof fa.a_2) {
            throw new fa.l_2(androidx.activity.h_2.j("Unsupported field: ", field));
        } else {
            return field.l(this);
        }
    }

    @Override
    public final int q(fa.h_2 field) {
        if (field == fa.a_2.ERA) {
            return this.ordinal();
        } else {
            // Only fields other than ERA reach this: the value from m is passed to the range from
            // v, together with the field.
            return this.v(field).a(this.m(field), field);
        }
    }

    @Override
    public final <R> R o(fa.j_2<R> query) {
        // Query c gets the ERAS unit, the six queries listed next get null, and any other query
        // computes its own answer from this constant.
        if (query == fa.i_2.c) return (R) fa.b_2.ERAS;
        else if (query == fa.i_2.b || query == fa.i_2.d || query == fa.i_2.a || query == fa.i_2.e || query == fa.i_2.f || query == fa.i_2.g) {
            return null;
        } else {
            return query.a(this);
        }
    }

    @Override
    public final fa.d_2 g(fa.d_2 temporal) {
        fa.a_2 chronoField = fa.a_2.ERA;
        // The result comes from the temporal's l method, given this constant's ordinal and ERA.
        return temporal.l(this.ordinal(), chronoField);
    }
}
