package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * FIRST and SECOND are shared instances. Both variants return Unit.INSTANCE, so they behave alike.
 */
public final class UnitFunction extends Lambda<Unit> implements Function0<Unit> {
    public static final UnitFunction FIRST = new UnitFunction(0);
    public static final UnitFunction SECOND = new UnitFunction(1);
    // The names ConfirmDialog gives its default close and no actions.
    public static final UnitFunction defaultOnClose = FIRST;
    public static final UnitFunction defaultOnNo = SECOND;
    public final int variant;

    public UnitFunction(int variant) {
        super(0);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                return Unit.INSTANCE;
            }
            // Any other variant throws a NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
