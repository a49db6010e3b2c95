package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import app.base.activity.ConnectivityHost;

import app.util.TouchFocusTracker;

import i.a.e;
import i.z.c.h;
import i.z.c.i_2;
import i.z.c.t_2;

import o.o.d.r_2;

/**
 * Base for dialogs built from a layout id: centered, untitled, transparent background, dimmed by
 * getDimAmount.
 */
public abstract class BaseDialogFragment extends o.o.d.c_2
{
	public float dimAmount = 0.4F;
	public boolean cancelableOnTouchOutside;
	public Dialog dialog;
	public View contentView;


	@Override
	public Dialog F0(Bundle savedInstanceState)
	{
		Context context = r0();
		i_2.b(context, "requireContext()");
		int themeResId = this.f0_2;
		// Uses the fragment's theme resource for the dialog.
		CallbackDialog callbackDialog = new CallbackDialog(context, themeResId);
		try
		{
			// Back press asks shouldHandleBackPress at press time, so subclasses can change the
			// answer while the dialog is shown.
			callbackDialog.onBackPressedCallback = new OnBackPressedReference(this);
			callbackDialog.dismissOnTouch = isCancelableOnTouchOutside();
			// Feature 1 is no-title; Android requires it before setContentView.
			callbackDialog.requestWindowFeature(1);
			View view = callbackDialog.getLayoutInflater().inflate(getLayoutResId(), null);
			callbackDialog.setContentView(view);
			callbackDialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
			Window window = callbackDialog.getWindow();
			if (window != null)
			{
				i_2.b(window, "dialog.window!!");
				// 17 is center gravity.
				window.setGravity(17);
				setDialogSize(-2, -2);
				// Transparent so only the inflated layout is visible against the dim.
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setDimAmount(getDimAmount());
				// Stored before onContentViewCreated so subclasses can use contentView and
				// setDialogSize there.
				contentView = view;
				dialog = callbackDialog;
				i_2.b(view, "mView");
				onContentViewCreated(view);
				return callbackDialog;
			}
			i_2.f();
		}
		catch (Exception exception)
		{
			return callbackDialog;
		}
		throw null;
	}

	@Override
	public void I0(r_2 manager, String tag)
	{
		if (manager == null)
		{
			i_2.g("manager");
			throw null;
		}
		// Show is skipped when either manager check holds, and an exception from show is
		// swallowed, so the call may do nothing.
		if (!manager.w && !manager.R())
		{
			try
			{
				super.I0(manager, tag);
			}
			catch (Exception exception)
			{
			}
		}
	}

	@Override
	public void W()
	{
		// Drops the dialog and view references when the dialog is torn down.
		dialog = null;
		I = true;
		if (!n0 && !m0)
			m0 = true;
		contentView = null;
	}

	public void onDialogStart()
	{
	}

	public boolean isCancelableOnTouchOutside()
	{
		return cancelableOnTouchOutside;
	}

	public float getDimAmount()
	{
		return dimAmount;
	}

	public abstract int getLayoutResId();

	public void onContentViewCreated(View view)
	{
	}

	public boolean shouldHandleBackPress()
	{
		return true;
	}

	/**
	 * No effect until a dialog with a window exists; -2 means wrap content.
	 */
	public final void setDialogSize(int width, int height)
	{
		Dialog dialog = this.dialog;
		if (dialog != null)
		{
			Window window = dialog.getWindow();
			if (window != null)
				window.setLayout(width, height);
		}
	}

	@Override
	public void V()
	{
		// onDialogStart runs after the base start step.
		super.V();
		onDialogStart();
	}

	public static final class CallbackDialog extends Dialog
	{
		public i.z.b.a<Boolean> onBackPressedCallback;

		public boolean dismissOnTouch;

		public CallbackDialog(Context context, int themeResId)
		{
			super(context, themeResId);
		}

		@Override
		public void onBackPressed()
		{
			i.z.b.a<Boolean> callback = onBackPressedCallback;
			Boolean result;
			boolean shouldHandle;
			if (callback != null && (result = callback.b()) != null)
				shouldHandle = result;
			else
				shouldHandle = false; // Default value if callback or result is null
			// Dismisses only when the callback returns true; a missing callback or null result
			// ignores the press. The host activity is told before dismissal.
			if (shouldHandle)
			{
				Activity ownerActivity = getOwnerActivity();
				ConnectivityHost connectivityHost = (ConnectivityHost) (!(ownerActivity instanceof ConnectivityHost) ? null :
						ownerActivity);
				if (connectivityHost != null)
					connectivityHost.onDialogCancelled();
				super.onBackPressed();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			if (event == null)
			{
				i_2.g("event");
				throw null;
			}
			// Action 1 is touch up. This only notifies the host; dismissal itself comes from
			// setCanceledOnTouchOutside.
			if (dismissOnTouch && event.getAction() == 1)
			{
				Activity ownerActivity = getOwnerActivity();
				ConnectivityHost connectivityHost = (ConnectivityHost) (ownerActivity instanceof ConnectivityHost ?
						ownerActivity : null);
				if (connectivityHost != null)
					connectivityHost.onDialogCancelled();
			}
			// Every touch goes to TouchFocusTracker with the focused view before default handling.
			TouchFocusTracker.handleTouchEvent(event, getCurrentFocus());
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Callable that forwards to shouldHandleBackPress on the fragment it was created with.
	 */
	private static final class OnBackPressedReference extends h implements i.z.b.a
	{
		@Override
		public final String getName()
		{
			return "onBackPressed";
		}

		@Override
		public final e h()
		{
			return t_2.a(BaseDialogFragment.class);
		}

		@Override
		public final String j()
		{
			return "onBackPressed()Z";
		}

		@Override
		public Object b()
		{
			return ((BaseDialogFragment) g_3).shouldHandleBackPress();
		}

		public OnBackPressedReference(BaseDialogFragment fragment)
		{
			super(0, fragment);
		}
	}
}
