/*
 * A zero-argument Kotlin function object bound to one SplashFragment. When invoked, it first sets
 * a static flag on SplashFragment, then routes the host's intent to MainActivity, and only then
 * asks the host to pop the fragment by its tag. Each host-dependent step is skipped silently when
 * the host has the wrong type.
 */
package app.hilt;

import app.base.activity.ConnectivityHost;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Marks the splash as done, lets MainActivity handle its launch intent and pops the fragment
public final class PopFragmentAction extends Lambda<Unit> implements Function0<Unit> {
    public final SplashFragment fragment;

    @Override
    public Unit invoke() {
        // Set before the intent is handled, so code run by handleIntent already sees the flag.
        SplashFragment.isPaused = true;
        FragmentActivity hostActivity = this.fragment.getActivity();
        // Becomes null when the fragment is detached (getActivity is null) or the host is another
        // activity, and then handleIntent is skipped.
        MainActivity mainActivity = (MainActivity) (!(hostActivity instanceof MainActivity) ? null : hostActivity);
        if (mainActivity != null) {
            mainActivity.handleIntent(mainActivity.getIntent());
        }
        SplashFragment splashFragment = this.fragment;
        if (splashFragment == null) {
            // Throws NullPointerException when the action was built with a null fragment.
            Intrinsics.throwNpe("$this$popFragment2");
            throw null;
        }
        FragmentActivity popHost = splashFragment.getActivity();
        // Hosts that do not implement ConnectivityHost pop nothing, and the fragment stays.
        ConnectivityHost connectivityHost = popHost instanceof ConnectivityHost ? (ConnectivityHost) popHost : null;
        if (connectivityHost != null) {
            connectivityHost.popFragment(splashFragment, splashFragment.getTag(), null, false);
        }
        return Unit.INSTANCE;
    }

    public PopFragmentAction(SplashFragment splashFragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = splashFragment;
    }
}
