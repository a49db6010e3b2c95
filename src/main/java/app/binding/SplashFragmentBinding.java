/*
 * Holds typed final references to the progress bar and title text of the splash screen layout,
 * assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordario.girl.wallpapers.R;

public abstract class SplashFragmentBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView titleTv;

  public SplashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleTv = titleTv;
  }

  /**
   * Wraps an already inflated view, using the default component and the fragment_splash layout id
   * for the lookup.
   */
  public static SplashFragmentBinding bind(View view) {
    return (SplashFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_splash);
  }
}
