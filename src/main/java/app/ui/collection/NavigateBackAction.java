/*
 * Delayed callback posted by CategoryClickHandler that closes the handler's collection fragment
 * after the category list screen has been added.
 */
package app.ui.collection;

import c.g.b.e.e.a.Extensions;

import kotlin.Unit;

public final class NavigateBackAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final CategoryClickHandler handler;

    public NavigateBackAction(CategoryClickHandler categoryClickHandler) {
        super(0);
        this.handler = categoryClickHandler;
    }

    @Override
    public Unit invoke() {
        navigateBack();
        return Unit.INSTANCE;
    }

    public final void navigateBack() {
        Extensions.closeScreen(this.handler.fragment, null, null, false, 3);
    }
}
