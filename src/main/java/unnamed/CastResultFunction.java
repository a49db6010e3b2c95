package unnamed;

import i.a.a.a.u0.b.i0;

/**
 * Both variants return target cast to i0. A target of another type throws ClassCastException on
 * each call.
 */
public final class CastResultFunction extends i.z.c.j implements i.z.b.a<i0> {
    public final Object target;
    public final int variant;

    public CastResultFunction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // i.z.b.a
    public final Object b() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                // A null target comes back as null rather than failing.
                return (i0) this.target;
            }
            throw null;
        }
        return (i0) this.target;
    }
}
