/*
 * A ViewPager adapter base that tracks the page holders in use by position and moves each one to a
 * recycled list when its page is destroyed. getCount follows the item list, and each non-empty
 * append calls notifyDataSetChanged. destroyItem also treats the adapter as a
 * WallpaperPreviewAdapter and resets the removed holder: it disposes it and, for preview holders,
 * cancels animations, restores alpha, empties the video container and clears the image through
 * Glide. Subclasses report each page's type through getPageType.
 */
package app.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.preview.WallpaperPreviewAdapter;


import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.RequestManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ViewPoolPagerAdapter<D, VH extends ViewPoolPagerAdapter.PageHolder> extends PagerAdapter
{
	public List<D> items;

	/**
	 * Holders that destroyItem moved out of active.
	 */
	public final List<VH> recycled;

	/**
	 * Holders of the pages now in the container, keyed by page position.
	 */
	public final HashMap<Integer, VH> active;

	public Function2 <? super Integer, ? super D, Unit> onPageBind;

	public static class PageHolder
	{
		public int index;
		public final View view;

		public PageHolder(View view)
		{
			this.view = view;
		}
	}

	{
		items = new ArrayList<D>();
		recycled = new ArrayList<VH>();
		active = new HashMap<Integer, VH>();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object obj)
	{
		if (obj == null)
		{
			Intrinsics.checkNotNullParameter(null, "obj");
			throw null;
		}
		// An object that is not a PageHolder is ignored: it is neither recycled nor removed from
		// the container.
		PageHolder pageHolder = (PageHolder) (!(obj instanceof PageHolder) ? null : obj);
		if (pageHolder != null)
		{
			// The holder is moved to recycled before its view is detached and reset.
			VH removed = active.remove(Integer.valueOf(position));
			if (removed != null)
			{
				List<VH> recycledList = recycled;
				Intrinsics.checkNotNullExpressionValue(removed, "it");
				recycledList.add(removed);
			}
			container.removeView(pageHolder.view);
			WallpaperPreviewAdapter adapter = (WallpaperPreviewAdapter) this;
			WallpaperPreviewAdapter.BaseViewHolder viewHolder = (WallpaperPreviewAdapter.BaseViewHolder) pageHolder;
			// Any exception during the reset, including the uninitialized request manager error
			// below, is caught and simply ends the method.
			try
			{
				viewHolder.dispose();
				if (!(viewHolder instanceof WallpaperPreviewAdapter.PreviewViewHolder))
				{
					return;
				}
				((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.imageView.animate().cancel();
				ImageView imageView = ((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.imageView;
				Intrinsics.checkNotNullExpressionValue(imageView, "holder.dataBinding.imageView");
				// Alpha goes back to fully opaque because an animation cancelled midway can leave
				// the image or progress bar partly faded.
				imageView.setAlpha(1.0F);
				((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.videoContainer.removeAllViews();
				((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.progressBar.animate().cancel();
				ProgressBar progressBar = ((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.progressBar;
				Intrinsics.checkNotNullExpressionValue(progressBar, "holder.dataBinding.progressBar");
				progressBar.setAlpha(1.0F);
				RequestManager glideRequests = adapter.glideRequests;
				if (glideRequests != null)
				{
					// Clearing the Glide request keeps a pending load from filling the recycled
					// view later, and the drawable is then dropped as well.
					glideRequests.clear(((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.imageView);
					((WallpaperPreviewAdapter.PreviewViewHolder) viewHolder).binding.imageView.setImageDrawable(null);
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("requestManager");
			}
			catch (Exception exception)
			{
				return;
			}
			throw null;
		}
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	public final void addItems(List<? extends D> list)
	{
		if (list == null)
		{
			Intrinsics.checkNotNullParameter(null, "data");
			throw null;
		}
		// An empty list returns early, so no needless notifyDataSetChanged is sent.
		if (list.isEmpty())
			return;
		items.addAll(list);
		notifyDataSetChanged();
	}

	public final void addAll(D... data)
	{
		// Same early return for an empty varargs call.
		if ((data.length == 0 ? 1 : 0) != 0)
			return;
		CollectionsKt.addAll(items, data);
		notifyDataSetChanged();
	}

	public abstract int getPageType(int position);
}
