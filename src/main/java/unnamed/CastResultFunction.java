package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both variants return target cast to i0. A target of another type throws ClassCastException on
 * each call.
 */
public final class CastResultFunction<i0> extends Lambda<i0> implements Function0<i0> {
    public final Object target;
    public final int variant;

    public CastResultFunction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // i.z.b.a
    public final i0 invoke() {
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
