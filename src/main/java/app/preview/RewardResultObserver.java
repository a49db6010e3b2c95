/*
 * LiveData observer that calls DetailFragment.showRewardAd on every change, whatever Boolean value
 * arrives, including false.
 */
package app.preview;

import androidx.lifecycle.Observer;

public final class RewardResultObserver<T> implements Observer<Boolean> {
    public final DetailFragment fragment;

    public RewardResultObserver(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public void onChanged(Boolean it) {
        DetailFragment.showRewardAd(this.fragment);
    }
}
