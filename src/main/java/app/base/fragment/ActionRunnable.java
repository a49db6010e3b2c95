package app.base.fragment;

import i.z.c.i_2;

public final class ActionRunnable implements Runnable {

    public final i.z.b.a action;

    public ActionRunnable(i.z.b.a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Invokes the wrapped action; its returned value is not used.
        i_2.b(action.b(), "invoke(...)");
    }
}
