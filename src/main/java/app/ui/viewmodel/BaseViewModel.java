/*
 * Base ViewModel that holds loading state and a one-way event channel as LiveData, plus a
 * CompositeDisposable disposed when the ViewModel is cleared.
 */
package app.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.ui.dialog2.ProgressDialogFragment.ConfigState;

public class BaseViewModel extends ViewModel {
   public final CompositeDisposable disposables;
   public final long cacheDurationMs;
   public boolean loading;
   public final MutableLiveData<ConfigState> state;
   public final MutableLiveData<Object> events;

   /**
    * postValue works from any thread and delivers on the main thread; values posted before
    * delivery collapse to the last one. A null value throws.
    */
   public final void publish(Object value) {
      if (value != null) {
         this.events.postValue(value);
      } else {
         Intrinsics.checkNotNullParameter(value, "any");
         throw null;
      }
   }

   @Override
   public void onCleared() {
      this.disposables.dispose();
   }

   /**
    * Clears loading and posts an all-false ConfigState.
    */
   public void reset() {
      this.loading = false;
      this.state.postValue(new ConfigState(false, false, false));
   }

   // Default-argument wrapper: a set bit in mask turns the matching flag off.
   public static void showLoading(BaseViewModel viewModel, boolean first, boolean second, int mask, Object unused) {
      // For example, mask 2 with first and second both true posts ConfigState(true, true, false).
      boolean firstFlag = (mask & 1) != 0 ? false : first;
      boolean secondFlag = (mask & 2) != 0 ? false : second;

      viewModel.loading = true;
      viewModel.state.postValue(new ConfigState(true, firstFlag, secondFlag));
   }

   public BaseViewModel() {
      this.disposables = new CompositeDisposable();
      // 86400000 ms is 24 hours.
      this.cacheDurationMs = 86400000L;
      this.state = new MutableLiveData<>();
      this.events = new MutableLiveData<>();
   }
}
