package app.ui.collection;

import c.g.b.e.e.a.or1;

import i.s_2;

/**
 * Deferred step that CategoryClickHandler schedules after opening a category. It makes the same
 * call as the end of the shrink animation.
 */
public final class NavigateBackAction extends i.z.c.j implements i.z.b.a<s_2> {
    public final CategoryClickHandler handler;

    public NavigateBackAction(CategoryClickHandler categoryClickHandler) {
        super(0);
        this.handler = categoryClickHandler;
    }

    @Override
    public s_2 b() {
        invoke();
        return s_2.a;
    }

    public final void invoke() {
        or1.f5(this.handler.fragment, null, null, false, 3);
    }
}
