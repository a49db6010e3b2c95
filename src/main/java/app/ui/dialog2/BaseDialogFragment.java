/*
 * A DialogFragment base that builds its own untitled, centered dialog with a transparent
 * background from a subclass layout. The dim amount and touch-outside cancelling come from getters
 * that subclasses may override. CallbackDialog sends back presses to shouldHandleBackPress; when
 * it returns true, an owner activity that is a ConnectivityHost is told before the normal cancel.
 * show() does nothing on a destroyed or state-saved FragmentManager. After inflation the view is
 * kept in contentView and handed through onContentViewCreated to setupViews.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.base.activity.ConnectivityHost;

import app.util.TouchFocusTracker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public abstract class BaseDialogFragment extends DialogFragment
{
	/**
	 * Default dim behind the dialog, read through getDimAmount.
	 */
	public float dimAmount = 0.4F;
	public boolean cancelableOnTouchOutside;
	public Dialog dialog;
	public View contentView;


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Context context = requireContext();
		Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
		int themeResId = getTheme();
		// CallbackDialog is used so back presses and touches can be intercepted.
		CallbackDialog callbackDialog = new CallbackDialog(context, themeResId);
		// Any exception during setup, including the null-window case below, is caught and the
		// dialog is returned partly set up. In that case contentView, dialog and
		// onContentViewCreated are skipped if they had not yet been reached.
		try
		{
			// The reference is bound to this fragment, so a subclass's shouldHandleBackPress
			// decides back handling.
			callbackDialog.onBackPressedCallback = new OnBackPressedReference(this);
			callbackDialog.dismissOnTouch = isCancelableOnTouchOutside();
			callbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Inflated with no parent, so the root's layout params are not applied.
			View view = callbackDialog.getLayoutInflater().inflate(getLayoutResId(), null);
			callbackDialog.setContentView(view);
			callbackDialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
			Window window = callbackDialog.getWindow();
			if (window != null)
			{
				Intrinsics.checkNotNullExpressionValue(window, "dialog.window!!");
				window.setGravity(Gravity.CENTER);
				setDialogSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				window.setBackgroundDrawableResource(android.R.color.transparent);
				window.setDimAmount(getDimAmount());
				contentView = view;
				dialog = callbackDialog;
				Intrinsics.checkNotNullExpressionValue(view, "mView");
				onContentViewCreated(view);
				return callbackDialog;
			}
			Intrinsics.throwNpe();
		}
		catch (Exception exception)
		{
			return callbackDialog;
		}
		throw null;
	}

	@Override
	public void show(FragmentManager manager, String tag)
	{
		if (manager == null)
		{
			Intrinsics.checkNotNullParameter(null, "manager");
			throw null;
		}
		// Committing after state is saved would throw from the fragment transaction, so the call
		// is skipped. Any other failure inside super.show is ignored.
		if (!manager.isDestroyed() && !manager.isStateSaved())
		{
			try
			{
				super.show(manager, tag);
			}
			catch (Exception exception)
			{
			}
		}
	}

	@Override
	public void onDetach()
	{
		// Both references are cleared so the detached fragment no longer holds its dialog or view.
		dialog = null;
		super.onDetach();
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
		setupViews(view);
	}

	// The form three subclasses override to wire their views.
	public void setupViews(View view)
	{
	}

	/**
	 * Returning false makes CallbackDialog ignore back presses entirely.
	 */
	public boolean shouldHandleBackPress()
	{
		return true;
	}

	/**
	 * Does nothing until the dialog field is set and its dialog has a window.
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
	public void onDestroyView()
	{
		super.onDestroyView();
		// Subclasses' onDialogStart runs here, as the view is being destroyed.
		onDialogStart();
	}

	public static final class CallbackDialog extends Dialog
	{
		public Function0<Boolean> onBackPressedCallback;

		public boolean dismissOnTouch;

		public CallbackDialog(Context context, int themeResId)
		{
			super(context, themeResId);
		}

		@Override
		public void onBackPressed()
		{
			Function0<Boolean> callback = onBackPressedCallback;
			Boolean result;
			boolean shouldHandle;
			// A missing callback or a null result leaves the press unhandled.
			if (callback != null && (result = callback.invoke()) != null)
				shouldHandle = result;
			else
				shouldHandle = false; // Default value if callback or result is null
			if (shouldHandle)
			{
				Activity ownerActivity = getOwnerActivity();
				ConnectivityHost connectivityHost = (ConnectivityHost) (!(ownerActivity instanceof ConnectivityHost) ? null :
						ownerActivity);
				if (connectivityHost != null)
					connectivityHost.onDialogCancelled();
				// super.onBackPressed cancels the dialog, after the host, if any, has been told.
				super.onBackPressed();
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			if (event == null)
			{
				Intrinsics.checkNotNullParameter(null, "event");
				throw null;
			}
			// Action 1 is ACTION_UP. Each release the dialog itself receives notifies the host,
			// while actual dismissal is left to setCanceledOnTouchOutside.
			if (dismissOnTouch && event.getAction() == 1)
			{
				Activity ownerActivity = getOwnerActivity();
				ConnectivityHost connectivityHost = (ConnectivityHost) (ownerActivity instanceof ConnectivityHost ?
						ownerActivity : null);
				if (connectivityHost != null)
					connectivityHost.onDialogCancelled();
			}
			// Focus tracking runs for every touch, whether or not the host was notified.
			TouchFocusTracker.handleTouchEvent(event, getCurrentFocus());
			return super.onTouchEvent(event);
		}
	}

	/**
	 * A Kotlin function reference to the bound fragment's back-press check. getName, getOwner and
	 * getSignature only describe it; invoke does the work.
	 */
	private static final class OnBackPressedReference extends FunctionReference implements Function0
	{
		@Override
		public final String getName()
		{
			return "onBackPressed";
		}

		@Override
		public final KDeclarationContainer getOwner()
		{
			return Reflection.getOrCreateKotlinClass(BaseDialogFragment.class);
		}

		@Override
		public final String getSignature()
		{
			return "onBackPressed()Z";
		}

		@Override
		public Object invoke()
		{
			return ((BaseDialogFragment) getBoundReceiver()).shouldHandleBackPress();
		}

		public OnBackPressedReference(BaseDialogFragment fragment)
		{
			super(0, fragment);
		}
	}

	/**
	 * Static forms of the app.device.DeviceMetrics getters, so the dialogs here can write
	 * DeviceMetrics.getDisplayWidth() and the like. Each one reads the shared DeviceMetrics.instance.
	 */
	public static final class DeviceMetrics
	{
		public static final app.device.DeviceMetrics instance = app.device.DeviceMetrics.instance;

		private DeviceMetrics()
		{
		}

		public static android.util.DisplayMetrics getDisplayMetrics()
		{
			return instance.getDisplayMetrics();
		}

		public static int getDisplayWidth()
		{
			return instance.getDisplayWidth();
		}

		public static int getDisplayHeight()
		{
			return instance.getDisplayHeight();
		}
	}
}
