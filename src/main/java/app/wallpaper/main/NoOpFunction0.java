/*
 * Shared zero-argument Kotlin lambda that does nothing and returns Unit; super(0) records its
 * arity as zero.
 */
package app.wallpaper.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A {@link Function0} that does nothing.
 */
public final class NoOpFunction0 extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpFunction0 INSTANCE = new NoOpFunction0();

    public NoOpFunction0() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
