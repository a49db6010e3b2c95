package app.base.activity;

import i.z.c.i_2;

/**
 * Adapts the action to Runnable; each run invokes it once.
 */
public final class ActionRunnable implements Runnable
{
	public final i.z.b.a action;

	public ActionRunnable(i.z.b.a action)
	{
		this.action = action;
	}

	@Override
	public final void run()
	{
		i_2.b(action.b(), "invoke(...)");
	}
}
