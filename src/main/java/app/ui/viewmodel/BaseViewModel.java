package app.ui.viewmodel;

import i.z.c.i_2;

import o.s.c0;
import o.s.t_2;

import s.a.v.b;

import app.ui.dialog2.ConfigState;

public class BaseViewModel extends c0 {
   public final b disposables;
   public final long cacheDurationMs;
   public boolean loading;
   public final t_2<ConfigState> state;
   public final t_2<Object> events;

   /**
    * A null value ends in a throw and is never published.
    */
   public final void publish(Object value) {
      if (value != null) {
         this.events.k(value);
      } else {
         i_2.g("any");
         throw null;
      }
   }

   @Override
   public void onCleared() {
      this.disposables.l();
   }

   /**
    * Clears loading and publishes an all-false state.
    */
   public void reset() {
      this.loading = false;
      this.state.k(new ConfigState(false, false, false));
   }

   // Default-argument wrapper: a set bit in mask turns the matching flag off.
   public static void showLoading(BaseViewModel viewModel, boolean first, boolean second, int mask, Object unused) {
      // For example, mask 3 with both flags true publishes ConfigState(true, false, false), and
      // mask 0 keeps both flags.
      boolean firstFlag = (mask & 1) != 0 ? false : first;
      boolean secondFlag = (mask & 2) != 0 ? false : second;

      viewModel.loading = true;
      viewModel.state.k(new ConfigState(true, firstFlag, secondFlag));
   }

   public BaseViewModel() {
      this.disposables = new b();
      // 86400000 ms is 24 hours.
      this.cacheDurationMs = 86400000L;
      this.state = new t_2<>();
      this.events = new t_2<>();
   }
}
