/*
 * A no-argument callback that closes the MainFragment's drawer from its start edge. It reads the
 * binding only when invoked, so the fragment's view must exist at that moment.
 */
package app.main.viewmodel.rx;

import androidx.core.view.GravityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-arg callback that passes GravityCompat.START, an edge relative to layout direction, to the
 * binding's drawer layout.
 */
public final class CloseDrawerAction extends Lambda<Unit> implements Function0<Unit> {

    public final MainFragment fragment;

    @Override
    public Unit invoke() {
        fragment.getBinding().drawerLayout.closeDrawer(GravityCompat.START);
        return Unit.INSTANCE;
    }

    public CloseDrawerAction(MainFragment fragment) {
        // super(0) sets the lambda arity to zero, matching Function0.
        super(0);
        this.fragment = fragment;
    }
}
