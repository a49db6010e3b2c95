package app.hilt;

import app.base.activity.ConnectivityHost;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

import i.s_2;
import i.z.c.i_2;
import i.z.c.j;

import o.o.d.e;

// Marks the splash as done, lets MainActivity handle its launch intent and pops the fragment
public final class PopFragmentAction extends j implements i.z.b.a<s_2> {
    public final SplashFragment fragment;

    @Override
    public Object b() {
        // The flag is set first, so it is already true while the intent is handled and the
        // fragment is popped.
        SplashFragment.isPaused = true;
        e hostActivity = this.fragment.k();
        // Intent handling is skipped when the host is not a MainActivity.
        MainActivity mainActivity = (MainActivity) (!(hostActivity instanceof MainActivity) ? null : hostActivity);
        if (mainActivity != null) {
            mainActivity.handleIntent(mainActivity.getIntent());
        }
        SplashFragment splashFragment = this.fragment;
        if (splashFragment == null) {
            i_2.g("$this$popFragment2");
            throw null;
        }
        e popHost = splashFragment.k();
        ConnectivityHost connectivityHost = popHost instanceof ConnectivityHost ? (ConnectivityHost) popHost : null;
        // The pop is skipped when the host does not implement ConnectivityHost.
        if (connectivityHost != null) {
            ConnectivityHost.popFragment(connectivityHost, splashFragment, null, null, false, 6, null);
        }
        return s_2.a;
    }

    public PopFragmentAction(SplashFragment splashFragment) {
        super(0);
        this.fragment = splashFragment;
    }
}
