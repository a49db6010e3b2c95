/*
 * Binds category items into a grid of image cards. Each bind picks a random translucent
 * background. For the video category it shows the local live-wallpaper drawable and title; for
 * other categories it loads the category's image from the image host with the adapter's Glide
 * request manager and options. The video badge shows only on the video item. Recycled holders have
 * their pending image request cleared, so a late load cannot land in a reused view.
 */
package app.ui.collection;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemCollectionViewBinding;
import app.config.ApiConstants.ApiEndpoints;
import app.base.adapter.BindingAdapter;
import app.base.adapter.LoadMoreGridAdapter;

import c.g.b.e.e.a.Extensions;

import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.CategoryModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class CategoryAdapter extends LoadMoreGridAdapter<CategoryModel> {
    /**
     * One generator serves all binds, and colors are not tied to position, so the same item can
     * get a new color whenever it is rebound.
     */
    public final Random random = new Random();
    public float aspectRatio = 1.5217391F;

    public static final class CategoryViewHolder extends BindingAdapter.BindingHolder<CategoryModel, ItemCollectionViewBinding> {
        public CategoryViewHolder(ItemCollectionViewBinding itemCollectionViewBinding) {
            super(itemCollectionViewBinding);
        }
    }

    @Override
    public float getAspectRatio() {
        return this.aspectRatio;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryModel categoryModel = (CategoryModel) this.items.get(position);
            boolean isVideo = categoryModel.isVideo();
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            View view = ((ItemCollectionViewBinding) categoryViewHolder.binding).imageView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.dataBinding.imageView");
            // Random translucent background behind the image
            view.setBackgroundColor(Color.argb(180, this.random.nextInt(256), this.random.nextInt(256), this.random.nextInt(256)));
            if (isVideo) {
                // Cancels any network load still bound to this reused ImageView, which would
                // otherwise replace the live-wallpaper drawable when it completes.
                getRequestManager().clear(((ItemCollectionViewBinding) categoryViewHolder.binding).imageView);
                ((ItemCollectionViewBinding) categoryViewHolder.binding).imageView.setImageResource(R.drawable.bg_cate_live_wallpaper);
                ((ItemCollectionViewBinding) categoryViewHolder.binding).titleTv.setText(R.string.live_wallpaper);
            } else {
                // The model's url is appended straight to the image host, so it is a path relative
                // to that host.
                getRequestManager().load(ApiEndpoints.INSTANCE.getImageHost() + categoryModel.getUrl())
                        .apply(this.requestOptions).into(((ItemCollectionViewBinding) categoryViewHolder.binding).imageView);
                TextView textView = ((ItemCollectionViewBinding) categoryViewHolder.binding).titleTv;
                Intrinsics.checkExpressionValueIsNotNull(textView, "holder.dataBinding.titleTv");
                textView.setText(categoryModel.getName());
            }
            ImageView imageView = ((ItemCollectionViewBinding) categoryViewHolder.binding).iconVideoCategory;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.dataBinding.iconVideoCategory");
            // setGone receives true for non-video items and hides the badge there, so only the
            // video category shows it.
            Extensions.setGone(imageView, !isVideo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        ItemCollectionViewBinding inflate = ItemCollectionViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "ItemCollectionViewBindin….context), parent, false)");
        return new CategoryViewHolder(inflate);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // A null holder throws. Otherwise only category holders are cleared, and any exception
        // raised while clearing is swallowed.
        if (holder != null) {
            try {
                if (holder instanceof CategoryViewHolder) {
                    getRequestManager().clear(((ItemCollectionViewBinding) ((CategoryViewHolder) holder).binding).imageView);
                    ((ItemCollectionViewBinding) ((CategoryViewHolder) holder).binding).imageView.setImageDrawable(null);
                    return;
                }
                return;
            } catch (Exception unused) {
                return;
            }
        } else {
            Intrinsics.throwNpe("holder");
            throw null;
        }
    }
}
