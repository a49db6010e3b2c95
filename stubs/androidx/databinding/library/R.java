// Stand-in for the data binding runtime (androidx.databinding, served only as 9.0.0, which needs a newer lifecycle): not the real library.
package androidx.databinding.library;

/** The runtime's resource ids, set to the app's ids as a merged build does (pinned in res/values/public.xml). */
public final class R {
    public static final class id {
        public static final int dataBinding = 0x7f0a00c3;
    }
}
