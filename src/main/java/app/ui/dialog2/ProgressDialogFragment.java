/*
 * A BaseDialogFragment that shows the progress_bar layout and handles back presses only when
 * backPressEnabled is set, which it is not by default. On dismiss, a content view that is itself a
 * ProgressBar is made determinate and loses its indeterminate drawable before the dialog closes.
 * ConfigState holds three flags with value equality, hashing and a JSON-based string form.
 */
package app.ui.dialog2;

import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;

public final class ProgressDialogFragment extends BaseDialogFragment
{
	public boolean backPressEnabled;
	public final int layoutResId;

	public static final class ConfigState
	{
		public final boolean cancelable;

		public final boolean indeterminate;

		public final boolean showProgress;

		public ConfigState(boolean cancelable, boolean indeterminate, boolean showProgress)
		{
			this.cancelable = cancelable;
			this.indeterminate = indeterminate;
			this.showProgress = showProgress;
		}

		@Override
		public boolean equals(Object other)
		{
			if (this != other)
			{
				if (other instanceof ProgressDialogFragment.ConfigState)
				{
					ProgressDialogFragment.ConfigState state = (ProgressDialogFragment.ConfigState) other;
					if (cancelable == state.cancelable && indeterminate == state.indeterminate && showProgress == state.showProgress)
						return true;
				}
				return false;
			}
			return true;
		}

		@Override
		public int hashCode()
		{
			int cancelableBit = cancelable ? 1 : 0;
			// Each flag counts as 0 or 1 and is combined in base 31; all three true gives
			// (1*31+1)*31+1 = 993.
			int hash = (cancelableBit != 0 ? 1 : cancelableBit) * 31;
			int indeterminateBit = indeterminate ? 1 : 0;
			int combined = (hash + (indeterminateBit != 0 ? 1 : indeterminateBit)) * 31;
			int showProgressBit = showProgress ? 1 : 0;
			return combined + (showProgressBit == 0 ? showProgressBit : 1);
		}

		@Override
		public String toString()
		{
			// Gson writes the three fields, giving for example Configure =
			// {"cancelable":true,"indeterminate":false,"showProgress":true}.
			return new StringBuilder("Configure = ").append(new Gson().toJson(this)).toString();
		}
	}

	/**
	 * Left empty, so nothing extra runs when BaseDialogFragment calls it from onDestroyView.
	 */
	@Override
	public void onDialogStart()
	{
	}

	public ProgressDialogFragment()
	{
		layoutResId = com.dordario.girl.wallpapers.R.layout.progress_bar;
	}

	@Override
	public int getLayoutResId()
	{
		return this.layoutResId;
	}

	@Override
	public void onContentViewCreated(View view)
	{
		super.onContentViewCreated(view);
	}

	@Override
	public boolean shouldHandleBackPress()
	{
		return backPressEnabled;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void dismiss()
	{
		View contentView = this.contentView;
		// Only a root view that is a ProgressBar is reset; with any other root the view is left as
		// it is.
		ProgressBar bar = (ProgressBar) (!(contentView instanceof ProgressBar) ? null : contentView);
		if (bar != null)
		{
			bar.setIndeterminate(false);
			bar.setIndeterminateDrawable(null);
		}
		super.dismiss();
	}
}
