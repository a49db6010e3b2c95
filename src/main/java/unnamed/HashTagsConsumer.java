/*
 * Feeds LiveData lists into a SearchFragment's search screen. Variant 0 rebuilds the flow layout
 * with one clickable TextView per HashTags entry. It animates the container into view only for a
 * non-empty list while the container is invisible and no hashTag is set. Variant 1 forwards a
 * suggestion list to the search view, but only while that view has window focus.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.binding.SearchFragmentBinding;
import app.search.ContainerHeightListener;
import app.search.ContainerLayoutAnimListener;
import app.search.HashTagClickListener;
import app.search.SearchFragment;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.HashTags;
import com.dordario.girl.wallpapers.ui.custom.SearchView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.lifecycle.Observer;

public final class HashTagsConsumer<T> implements Observer<T> {
    public final int variant;
    public final Object target;

    public HashTagsConsumer(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(T value) {
        int variant = this.variant;
        if (variant != 0) {
            if (variant == 1) {
                List list = (List) value;
                // Suggestions that arrive while the search view lacks window focus are dropped,
                // not queued.
                if (((SearchFragmentBinding) ((SearchFragment) this.target).getBinding()).searchView.hasWindowFocus()) {
                    SearchView searchView = ((SearchFragmentBinding) ((SearchFragment) this.target).getBinding()).searchView;
                    // A null list throws a NullPointerException here before reaching
                    // updateSuggestions.
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    searchView.updateSuggestions(list);
                    return;
                }
                return;
            }
            throw null;
        }
        // The progress bar is reset and every existing chip removed first, so each emission
        // replaces the tags. A 3-item list after a 5-item list leaves 3 chips.
        List list = (List) value;
        ((SearchFragment) this.target).resetProgressBar();
        ((SearchFragmentBinding) ((SearchFragment) this.target).getBinding()).flowLayout.removeAllViews();
        // A null list throws a NullPointerException after the layout has already been cleared.
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // Each element is cast to HashTags, so an element of another type throws
        // ClassCastException partway through, leaving the earlier chips added.
        for (HashTags hashTags : (List<HashTags>) list) {
            ViewGroup viewGroup = ((SearchFragmentBinding) ((SearchFragment) this.target).getBinding()).flowLayout;
            SearchFragment searchFragment = (SearchFragment) this.target;
            if (searchFragment != null) {
                TextView textView = new TextView(searchFragment.componentContext);
                textView.setText(hashTags.getName());
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(searchFragment.requireContext(), R.color.white_same_2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                // The chips get 20dp horizontal and 8dp vertical padding, converted to pixels by
                // Extensions.dpToPx.
                textView.setPadding(Extensions.dpToPx(20.0f), Extensions.dpToPx(8.0f), Extensions.dpToPx(20.0f), Extensions.dpToPx(8.0f));
                textView.setBackgroundResource(R.drawable.bg_hash_tags_tv);
                // Each chip's listener holds the fragment and its own tag, so the click knows
                // which tag was chosen.
                textView.setOnClickListener(new HashTagClickListener(searchFragment, hashTags));
                viewGroup.addView(textView);
            } else {
                throw null;
            }
        }
        // An empty list leaves the cleared layout as it is, with no animation.
        if (!list.isEmpty()) {
            NestedScrollView nestedScrollView = ((SearchFragmentBinding) ((SearchFragment) this.target).getBinding()).containerFlowLayout;
            Intrinsics.checkNotNullExpressionValue(nestedScrollView, "dataBinding.containerFlowLayout");
            // The reveal runs only while the container is invisible, so later emissions made while
            // it is visible just swap the chips.
            if (Extensions.isInvisible(nestedScrollView)) {
                String hashTag = ((SearchFragment) this.target).hashTag;
                // A non-empty hashTag on the fragment skips the reveal, even for the first list.
                if (hashTag == null || hashTag.length() == 0) {
                    SearchFragment fragment = (SearchFragment) this.target;
                    if (fragment != null) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        // The alpha runs from 0.5 to 1 over 200ms, much shorter than the height
                        // animation.
                        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(((SearchFragmentBinding) fragment.getBinding()).containerFlowLayout, "alpha", 0.5f, 1.0f);
                        Intrinsics.checkNotNullExpressionValue(alphaAnimator, "alpha");
                        alphaAnimator.setDuration(200L);
                        FrameLayout halfHeightContainer = ((SearchFragmentBinding) fragment.getBinding()).containerFlowLayout;
                        Intrinsics.checkNotNullExpressionValue(halfHeightContainer, "dataBinding.containerFlowLayout");
                        FrameLayout fullHeightContainer = ((SearchFragmentBinding) fragment.getBinding()).containerFlowLayout;
                        Intrinsics.checkNotNullExpressionValue(fullHeightContainer, "dataBinding.containerFlowLayout");
                        // The keyframes come from the container's current height read before
                        // animating. Both halves read the same view, so a 600px container animates
                        // 0 to 300 to 600 over 2000ms.
                        ValueAnimator heightAnimator = ValueAnimator.ofInt(0, halfHeightContainer.getHeight() / 2, fullHeightContainer.getHeight());
                        FrameLayout paramsContainer = ((SearchFragmentBinding) fragment.getBinding()).containerFlowLayout;
                        Intrinsics.checkNotNullExpressionValue(paramsContainer, "dataBinding.containerFlowLayout");
                        ViewGroup.LayoutParams layoutParams = paramsContainer.getLayoutParams();
                        // The update and end listeners both receive the same LayoutParams instance
                        // taken from the container.
                        heightAnimator.addUpdateListener(new ContainerHeightListener(fragment, layoutParams));
                        Intrinsics.checkNotNullExpressionValue(heightAnimator, "animatorHeight");
                        heightAnimator.addListener(new ContainerLayoutAnimListener(fragment, layoutParams));
                        heightAnimator.setDuration(2000L);
                        // An interpolator set on the AnimatorSet applies to both child animators,
                        // so alpha and height decelerate together.
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.playTogether(alphaAnimator, heightAnimator);
                        animatorSet.start();
                        View view = ((SearchFragmentBinding) fragment.getBinding()).containerFlowLayout;
                        Intrinsics.checkNotNullExpressionValue(view, "dataBinding.containerFlowLayout");
                        // Set right after start, so the container shows during the animation.
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    throw null;
                }
            }
        }
    }
}
