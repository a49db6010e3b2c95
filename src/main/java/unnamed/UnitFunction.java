package unnamed;

import i.s_2;

/**
 * FIRST and SECOND are shared instances. Both variants return s_2.a, so they behave alike.
 */
public final class UnitFunction extends i.z.c.j implements i.z.b.a<s_2> {
    public static final UnitFunction FIRST = new UnitFunction(0);
    public static final UnitFunction SECOND = new UnitFunction(1);
    public final int variant;

    public UnitFunction(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override // i.z.b.a
    public final Object b() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                return s_2.a;
            }
            // Any other variant throws a NullPointerException.
            throw null;
        }
        return s_2.a;
    }
}
