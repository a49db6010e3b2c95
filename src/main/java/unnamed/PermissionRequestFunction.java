/*
 * Wraps one of two DetailFragment actions as a Kotlin Function0, chosen by variant at
 * construction.
 */
package unnamed;

import app.preview.DetailFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Variant 0 shows the request-permission toast. Variant 1 calls Extensions.requestStoragePermissions on the fragment with 101.
 * Both return Unit.INSTANCE.
 */
public final class PermissionRequestFunction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object target;

    public PermissionRequestFunction(int variant, Object target) {
        super(0);
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                // The value 101 is passed as the request code, and the function returns without
                // waiting for the user's answer.
                Extensions.requestStoragePermissions((DetailFragment) this.target, 101);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 throws a NullPointerException instead of returning
            // Unit.
            throw null;
        }
        ((DetailFragment) this.target).showToastRes(R.string.msg_request_permission);
        return Unit.INSTANCE;
    }
}
