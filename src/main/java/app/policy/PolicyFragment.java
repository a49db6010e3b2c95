/*
 * Shows a privacy policy screen. When the view is ready, it enlarges the header by the status bar
 * height, wires the back button to onBackPressed, fills a TextView with the "policy" asset
 * rendered as HTML, and records a screen view under "PolicyFragment". There is nothing to release,
 * so the cleanup hooks do no work.
 */
package app.policy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ViewIds;
import app.analytics.Analytics;
import app.base.fragment.BaseFragment;
import app.device.DeviceMetrics;
import c.g.b.e.e.a.Extensions;

import com.google.android.material.appbar.AppBarLayout;
import com.dordario.girl.wallpapers.R;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyFragment extends BaseFragment {
    /**
     * Returned by getLayoutId.
     */
    public final int layoutId = R.layout.fragment_policy;

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void onReleaseResources() {
    }

    @Override
    public void onViewReady(View view) {
        AppBarLayout appBarLayout = view.findViewById(ViewIds.appBarLayout);
        Intrinsics.checkExpressionValueIsNotNull(appBarLayout, "view.appBarLayout");
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        // Throws if DeviceMetrics.init has not run, because the value comes from a notNull
        // delegate.
        int statusBarSize = DeviceMetrics.instance.getStatusBarSize();
        // The header extends under the status bar, so it grows by the status bar height
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.height_header) + statusBarSize;
        view.findViewById(ViewIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PolicyFragment.this.onBackPressed();
            }
        });
        TextView textView = view.findViewById(ViewIds.textView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.textView");
        String policyText = Extensions.readAsset("policy");
        // When readAsset returns null, the TextView is set to null and shows empty.
        textView.setText(policyText != null ? Extensions.fromHtml(policyText) : null);
        // Logged after the view is fully set up.
        Analytics.Companion.trackScreen(getActivity(), "PolicyFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
