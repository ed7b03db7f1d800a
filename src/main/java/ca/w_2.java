package ca;

/**
 * Date in a calendar whose year is the wrapped date's year plus 543. Day arithmetic, epoch day and
 * equality all go through the wrapped date r.
 */
public final class w_2
        extends a_2<w_2> {

    public final ba.f_2 r;

    public w_2(ba.f_2 date) {
        n6.b_2.M(date, "date");
        this.r = date;
    }

    /**
     * Returns this when the date is unchanged, so a setter that changes nothing keeps the same
     * instance.
     */
    public final w_2 K(ba.f_2 newDate) {
        return (newDate.equals(this.r) ? this : new w_2(newDate));
    }

    @Override
    public final h_2 y() {
        return v_2.t;
    }

    @Override
    public final i_2 z() {
        return (x_2) super.z();
    }

    /** The year of the wrapped date shifted forward by 543 years. */
    public final int I() {
        return this.r.r + 543;
    }

    @Override
    public final w_2 l(long newValue, fa.h_2 field) {
        if (field instanceof fa.a_2) {
            fa.a_2 chronoField = (fa.a_2) field;
            // An unchanged value returns early. The era case below relies on this, since it
            // ignores newValue and only flips the era.
            if (this.m(chronoField) == newValue) {
                return this;
            }

            // fields with values of their own in this calendar; all others go to the wrapped date
            switch (chronoField.ordinal()) {
                case 24:
                    // The value is checked against this calendar's range first; the result of the
                    // check is not used.
                    v_2.t.w(chronoField).b(newValue, chronoField);
                    // Ordinal 24 counts months as I()*12 + r.s - 1. For example, r.r = 2000 and
                    // r.s = 3 give 2543*12 + 2 = 30518. The date moves by the difference between
                    // the requested count and the current one.
                    return K(this.r.U(newValue - (this.I() * 12L + this.r.s - 1L)));
                case 25:
                case 26:
                case 27: {
                    int checkedValue = v_2.t.w(chronoField).a(newValue, chronoField);
                    switch (chronoField.ordinal()) {
                        case 25:
                            // In the earlier era the year-of-era counts backwards: value 1 means
                            // year 0 and value 2 means year -1.
                            if (this.I() < 1) {
                                checkedValue = 1 - checkedValue;
                            }
                            // Subtracting 543 converts back to the wrapped date's year; for
                            // example, 2567 becomes 2024.
                            checkedValue -= 543;
                            return K(this.r.b0(checkedValue));
                        case 26:
                            checkedValue -= 543;
                            return K(this.r.b0(checkedValue));
                        case 27:
                            // Mirrors the year into the other era. I() = 2567 becomes 1 - 2567 =
                            // -2566, which is stored as -2566 - 543 = -3109.
                            return K(this.r.b0(1 - this.I() - 543));
                        default:
                            return K(this.r.l(newValue, field));
                    }
                }
                default:
                    break;
            }

            return K(this.r.l(newValue, field));
        } else {
            return field.h(this, newValue);
        }
    }

    @Override
    public final fa.m_2 v(fa.h_2 field) {
        if (field instanceof fa.a_2) {
            if (this.h(field)) {
                fa.a_2 chronoField = (fa.a_2) field;
                int ordinal = chronoField.ordinal();
                // These three ordinals take their range from the wrapped date.
                if (ordinal != 18 && ordinal != 19 && ordinal != 21) {
                    if (ordinal != 25) {
                        return v_2.t.w(chronoField);
                    }
                    fa.m_2 yearRange = fa.a_2.YEAR.u;
                    // Year-of-era starts at 1. Its upper end is the YEAR range shifted by 543,
                    // mirrored from the lower bound when the year is 0 or less.
                    return fa.m_2.c(1L, this.I() <= 0 ? -(yearRange.r + 543L) + 1L : 543L + yearRange.u);
                }
                return this.r.v(field);
            } else {
                throw new fa.l_2(androidx.activity.h_2.j("Unsupported field: ", field));
            }
        } else {
            return field.l(this);
        }
    }

    @Override
    public final long m(fa.h_2 field) {
        if (field instanceof fa.a_2) {
            switch (((fa.a_2) field).ordinal()) {
                case 24:
                    return this.I() * 12L + this.r.s - 1L;
                case 25: {
                    int year = this.I();
                    // Year 0 gives 1 and year -1 gives 2, which is the inverse of the mapping in
                    // l.
                    return year < 1 ? 1 - year : year;
                }
                case 26:
                    return this.I();
                case 27:
                    // The values 0 and 1 match the ordinals of x_2.BEFORE_BE and x_2.BE.
                    return this.I() < 1 ? 0 : 1;
                default:
                    return this.r.m(field);
            }
        } else {
            return field.g(this);
        }
    }

    @Override
    public final a_2 F(long amount) {
        return this.K(this.r.T(amount));
    }

    @Override
    public final a_2 G(long amount) {
        return this.K(this.r.U(amount));
    }

    @Override
    public final a_2 H(long amount) {
        return this.K(this.r.V(amount));
    }

    @Override
    public final long toEpochDay() {
        return this.r.toEpochDay();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Equality, and so the hash, depend only on r.
            return obj instanceof w_2 && this.r.equals(((w_2) obj).r);
        }
    }

    @Override
    public final int hashCode() {
        v_2.t.getClass();
        return this.r.hashCode() ^ 0x8b59791;
    }

    private Object writeReplace() {
        // Serialized as a u_2 tagged 7; x_2 uses tag 8.
        return new u_2((byte) 7, this);
    }

    @Override
    public final b_2 A_2(long amount, fa.b_2 unit) {
        // These overrides narrow the inherited results to w_2 by a cast.
        return (w_2) super.A_2(amount, unit);
    }

    @Override
    public final fa.d_2 n(long amount, fa.b_2 unit) {
        return (w_2) super.A_2(amount, unit);
    }

    @Override
    public final b_2 B_2(long amount, fa.k_2 unit) {
        return (w_2) super.E_2(amount, unit);
    }

    @Override
    public final fa.d_2 j(long amount, fa.k_2 unit) {
        return (w_2) super.E_2(amount, unit);
    }

    @Override
    public final a_2 E_2(long amount, fa.k_2 unit) {
        return (w_2) super.E_2(amount, unit);
    }

    @Override
    public final b_2 D_2(ba.f_2 date) {
        return (w_2) super.D_2(date);
    }

    @Override
    public final fa.d_2 t(ba.f_2 date) {
        return (w_2) super.D_2(date);
    }

    @Override
    public final c_2<w_2> w(ba.h_2 localTime) {
        return new d_2<>(this, localTime);
    }
}
