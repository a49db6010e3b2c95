package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Both variants return target cast to T. A target of another type throws ClassCastException on
 * each call.
 */
public final class CastResultFunction<T> extends Lambda<T> implements Function0<T> {
    public final Object target;
    public final int variant;

    public CastResultFunction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final T invoke() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                // A null target comes back as null rather than failing.
                return (T) this.target;
            }
            throw null;
        }
        return (T) this.target;
    }
}
