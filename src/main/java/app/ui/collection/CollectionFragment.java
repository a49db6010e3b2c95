/*
 * Shows the category collection as a panel that grows out of a button and shrinks back into it
 * before the screen closes. onViewReady wires the two-column grid, its spacing and its click
 * handling to the view model's adapter. onContentReady plays the panel animation and fills the
 * adapter from the static category cache, or on a first visit from a delayed network fetch.
 * animateCollectionView picks shrink or grow from the panel's visibility, and the animatorSet
 * field blocks new toggles while one runs.
 */
package app.ui.collection;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CollectionBaseBinding;
import app.util.EmptyAnimatorListener;
import app.analytics.Analytics;
import app.ui.widget.SpacingItemDecoration;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.collection.CollectionViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

public final class CollectionFragment extends BaseHiltFragment<CollectionBaseBinding, CollectionViewModel> {

    /**
     * Non-null only while a grow or shrink animation runs; animateCollectionView ignores calls
     * until the end listener clears it.
     */
    public AnimatorSet animatorSet;

    public final int layoutResId = R.layout.fragment_collection;

    @Override
    public void onViewReady(View view) {
        // Ties image loads to this fragment's lifecycle through the Glide request manager handed
        // to the adapter.
        getViewModel().adapter.requestManager = com.bumptech.glide.Glide.with(this);
        // Uses the Hilt context wrapper set during attach, with two columns scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(contextWrapper, 2, GridLayoutManager.VERTICAL, false);

        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dataBinding.recyclerView");
        recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setHasFixedSize(true);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(Extensions.dpToPx(8.0F));
        // The adapter is given the decoration's spacing, which is 8 dp converted to pixels.
        getViewModel().adapter.padding = spacingItemDecoration.spacing;
        getBinding().recyclerView.addItemDecoration(spacingItemDecoration);
        // Tapping a card opens that category's list, as handled by CategoryClickHandler.
        getViewModel().adapter.onItemClickListener = new CategoryClickHandler(this);
        // The categories come whole, in one request: the grid has no more to load at its end.
        getViewModel().adapter.setEndReached(true);

        recyclerView = getBinding().recyclerView;
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dataBinding.recyclerView");
        recyclerView.setAdapter(getViewModel().adapter);

        Analytics.Companion.trackScreen(getActivity(), "CollectionFragment");
        // A tap on the root view or on the collection button toggles the panel; when the panel is
        // showing, the toggle shrinks it and then closes the screen.
        view.setOnClickListener(new ClickListener(0, this));

        getBinding().collectionButton.setOnClickListener(new ClickListener(1, this));
    }

    @Override
    public void onContentReady() {
        // Toggles the panel before any data is set: an invisible panel grows, while a visible one
        // shrinks and closes the screen.
        animateCollectionView();
        CollectionViewModel model = getViewModel();
        if (model == null) {
            throw null;
        }
        // Categories are cached statically and only fetched once
        if (!CollectionViewModel.cachedCategories.isEmpty()) {
            // The cache already holds the video entry when the device supports it, so it is passed
            // on as is.
            model.adapter.setData(CollectionViewModel.cachedCategories);
        } else {
            // With an empty cache, the chain waits 100 ms, then builds and runs the request on the
            // io scheduler and delivers on the main thread. It shows loading on subscribe and
            // calls reset when the chain ends by success, error or disposal. The result fills the
            // cache through CategoriesLoadedConsumer, and any error that still reaches the
            // subscriber is dropped. The subscription is kept in the model's disposables.
            model.disposables.add(Single.timer(100, TimeUnit.MILLISECONDS)
                    .flatMap(new CategoryFetchMapper(model))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new LoadingStartConsumer(model))
                    .doFinally(new RefreshAction(model))
                    .subscribe(new CategoriesLoadedConsumer(model), ErrorIgnoringConsumer.INSTANCE));
        }
    }

    @Override
    public void onReleaseResources() {
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public boolean onBackPressed() {
        // Back is routed into the toggle, so from the open panel it shrinks and closes the screen
        // once the animation ends.
        animateCollectionView();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final void onToggleClick(CollectionFragment collectionFragment) {
        collectionFragment.animateCollectionView();
    }

    // Expands the collection panel when it is collapsed, otherwise collapses it into the button
    public final void animateCollectionView() {
        AnimatorSet animation;
        // A running animation makes this call do nothing, so repeated taps during the 200 ms run
        // cannot stack animations.
        if (this.animatorSet == null) {
            LinearLayout linearLayout = getBinding().collectionView;
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "dataBinding.collectionView");
            // Before the panel is laid out its width is 0; returning here avoids dividing by it
            // below.
            if (linearLayout.getWidth() != 0) {
                ImageView imageView = getBinding().collectionButton;
                Intrinsics.checkExpressionValueIsNotNull(imageView, "dataBinding.collectionButton");
                // This is the scale that maps the panel onto the button; for example, a 48 px
                // button over a 240 px panel gives 0.2.
                float scaleX = ((float) imageView.getWidth()) / ((float) getBinding().collectionView.getWidth());
                ImageView imageView2 = getBinding().collectionButton;
                Intrinsics.checkExpressionValueIsNotNull(imageView2, "dataBinding.collectionButton");
                float scaleY = ((float) imageView2.getHeight()) / ((float) getBinding().collectionView.getHeight());
                LinearLayout linearLayout2 = getBinding().collectionView;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "dataBinding.collectionView");
                // Puts the pivot at the panel's bottom-left corner, so the panel shrinks toward
                // that corner and grows from it.
                linearLayout2.setPivotX(0.0f);
                LinearLayout linearLayout3 = getBinding().collectionView;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "dataBinding.collectionView");
                LinearLayout linearLayout4 = getBinding().collectionView;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout4, "dataBinding.collectionView");
                linearLayout3.setPivotY((float) linearLayout4.getHeight());
                LinearLayout linearLayout5 = getBinding().collectionView;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout5, "dataBinding.collectionView");
                // A visible panel shrinks: alpha goes from 1 to 0.5 and scale from 1 down to the
                // button ratio, all together over 200 ms.
                if (!Extensions.isInvisible(linearLayout5)) {
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(getBinding().collectionView, "alpha", 1.0f, 0.5f).setDuration(200L);
                    Intrinsics.checkExpressionValueIsNotNull(fadeOut, "ObjectAnimator.ofFloat(d…f, 0.5f).setDuration(200)");
                    ObjectAnimator shrinkX = ObjectAnimator.ofFloat(getBinding().collectionView, "scaleX", 1.0f, scaleX).setDuration(200L);
                    Intrinsics.checkExpressionValueIsNotNull(shrinkX, "ObjectAnimator.ofFloat(d…nScaleX).setDuration(200)");
                    ObjectAnimator shrinkY = ObjectAnimator.ofFloat(getBinding().collectionView, "scaleY", 1.0f, scaleY).setDuration(200L);
                    Intrinsics.checkExpressionValueIsNotNull(shrinkY, "ObjectAnimator.ofFloat(d…nScaleY).setDuration(200)");
                    AnimatorSet shrink = new AnimatorSet();
                    // Stored like the grow branch, so a tap during the shrink cannot close the screen twice.
                    this.animatorSet = shrink;
                    shrink.playTogether(fadeOut, shrinkX, shrinkY);
                    shrink.addListener(new EmptyAnimatorListener() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (animator != null) {
                                // On end, the panel is hidden, the guard is cleared and the screen
                                // is closed, in that order.
                                LinearLayout linearLayout = CollectionFragment.this.getBinding().collectionView;
                                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "dataBinding.collectionView");
                                Extensions.setInvisible(linearLayout, true);
                                CollectionFragment.this.animatorSet = null;
                                Extensions.closeScreen(CollectionFragment.this, null, null, false, 3);
                                return;
                            }
                            Intrinsics.throwNpe("animation");
                            throw null;
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (animator != null) {
                                View backgroundView = CollectionFragment.this.getBinding().backgroundView;
                                Intrinsics.checkExpressionValueIsNotNull(backgroundView, "dataBinding.backgroundView");
                                // The dim background drops at once when the shrink starts.
                                backgroundView.setAlpha(0.0f);
                                return;
                            }
                            Intrinsics.throwNpe("animation");
                            throw null;
                        }
                    });
                    animation = shrink;
                } else {
                    // An invisible panel grows, reversing the shrink: from the button ratio and
                    // half alpha back to full size and full opacity.
                    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(getBinding().collectionView, "alpha", 0.5f, 1.0f).setDuration(200L);
                    Intrinsics.checkExpressionValueIsNotNull(fadeIn, "ObjectAnimator.ofFloat(d…5f, 1f).setDuration(200)");
                    ObjectAnimator growX = ObjectAnimator.ofFloat(getBinding().collectionView, "scaleX", scaleX, 1.0f).setDuration(200L);
                    Intrinsics.checkExpressionValueIsNotNull(growX, "ObjectAnimator.ofFloat(d…leX, 1f).setDuration(200)");
                    ObjectAnimator growY = ObjectAnimator.ofFloat(getBinding().collectionView, "scaleY", scaleY, 1.0f).setDuration(200L);
                    Intrinsics.checkExpressionValueIsNotNull(growY, "ObjectAnimator.ofFloat(d…leY, 1f).setDuration(200)");
                    AnimatorSet grow = new AnimatorSet();
                    this.animatorSet = grow;
                    grow.playTogether(fadeIn, growX, growY);
                    grow.addListener(new EmptyAnimatorListener() {

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (animator != null) {
                                // The background fades back in over 300 ms, only after the panel
                                // has fully grown.
                                CollectionFragment.this.getBinding().backgroundView.animate().alpha(1.0f).setDuration(300).start();
                                CollectionFragment.this.animatorSet = null;
                                return;
                            }
                            Intrinsics.throwNpe("animation");
                            throw null;
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (animator != null) {
                                LinearLayout linearLayout = CollectionFragment.this.getBinding().collectionView;
                                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "dataBinding.collectionView");
                                // The panel is made visible as the grow starts; otherwise its
                                // scale animation would run unseen.
                                Extensions.setInvisible(linearLayout, false);
                                return;
                            }
                            Intrinsics.throwNpe("animation");
                            throw null;
                        }
                    });
                    animation = grow;
                }
                animation.start();
            }
        }
    }
}
