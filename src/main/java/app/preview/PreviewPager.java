/*
 * Builds a ViewPager2 that shows two fixed preview pages, items 0 and 1, through a BindingAdapter
 * whose layouts come from PreviewLayoutMapper. Item clicks are forwarded to the listener passed
 * in. All setup happens in the constructor.
 */
package app.preview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.base.adapter.BindingAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class PreviewPager {
    public BindingAdapter<Integer, ViewDataBinding> adapter;
    public final Context context;
    public final Function2<Integer, Integer, Unit> listener;
    public ViewPager2 viewPager;

    public PreviewPager(Context context, Function2<? super Integer, ? super Integer, Unit> onItemClickListener) {
        this.context = context;
        this.listener = (Function2<Integer, Integer, Unit>) onItemClickListener;
        this.viewPager = new ViewPager2(this.context);
        this.adapter = new BindingAdapter<>(PreviewLayoutMapper.instance, null);
        ViewGroup pager = this.viewPager;
        // -1 is MATCH_PARENT for both width and height.
        pager.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        BindingAdapter<Integer, ViewDataBinding> bindingAdapter = this.adapter;
        bindingAdapter.onItemClickListener = this.listener;
        this.viewPager.setAdapter(bindingAdapter);
        bindingAdapter = this.adapter;
        Integer[] integers = {0, 1};
        // Items are added after setAdapter, so the notify call that follows is what makes the
        // pager show them.
        CollectionsKt.addAll(bindingAdapter.items, integers);
        // Notify the adapter's observers that its data changed.
        bindingAdapter.notifyDataSetChanged();
    }
}
