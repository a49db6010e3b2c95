/*
 * A RecyclerView adapter that inflates each row with data binding, using the view type as the
 * layout resource to inflate. getItemViewType asks viewTypeProvider for that type, and
 * onCreateViewHolder inflates it into a BindingHolder. onBindViewHolder then passes the holder's
 * binding and the item at that position to onBindListener, and attaches an ItemClickListener while
 * clickable. replaceItems swaps the whole item list, and the callbacks are dropped once the
 * adapter leaves its RecyclerView.
 */
package app.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;

public class BindingAdapter<D, V extends ViewDataBinding> extends RecyclerView.Adapter
{
	public List<D> items;

	/**
	 * Read at each bind, so a change reaches a row only when that row is bound again.
	 */
	public boolean clickable;

	public Function1 <? super Integer, Integer> viewTypeProvider;

	public Function2 <? super V, ? super D, Unit> onBindListener;

	public Function2 <? super Integer, ? super D, Unit> onItemClickListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (parent == null)
		{
			Intrinsics.checkNotNullParameter(null, "parent");
			throw null;
		}
		// The view type is passed as the layout resource id, so viewTypeProvider must return
		// layout ids. The view is not attached to parent because RecyclerView adds it itself.
		ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026 viewType, parent, false)");
		return new BindingHolder<>(binding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// Holders are expected to come from onCreateViewHolder; any other ViewHolder class fails
		// here with ClassCastException.
		BindingHolder<D, V> bindingHolder = (BindingHolder<D, V>) holder;
		if (bindingHolder == null)
		{
			Intrinsics.checkNotNullParameter(null, "holder");
			throw null;
		}
		D item = items.get(position);
		bindingHolder.bind(item);
		Function2 <? super V, ? super D, Unit> listener = onBindListener;
		if (listener != null)
		{
			Unit result = (Unit) listener.invoke(bindingHolder.binding, item);
		}
		// A holder bound while not clickable loses any listener from an earlier bind.
		bindingHolder.itemView.setOnClickListener(clickable ? new ItemClickListener(this, position) : null);
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView)
	{
		// The callbacks are cleared so the adapter no longer holds what they capture. If it is
		// attached again, it binds without them until they are set again.
		onItemClickListener = null;
		onBindListener = null;
		viewTypeProvider = null;
	}

	@Override
	public int getItemViewType(int position)
	{
		Function1 <? super Integer, Integer> provider = viewTypeProvider;
		if (provider != null)
		{
			Integer integer = (Integer) provider.invoke(position);
			if (integer != null)
				return integer;
		}
		// Falls back to 1 when no provider is set or the provider returns null.
		return 1;
	}

	public final void replaceItems(List<? extends D> list)
	{
		// The new elements are copied into the adapter's own list, and notifyDataSetChanged
		// rebinds every row.
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	public BindingAdapter(Function1 <? super Integer, Integer> viewTypeProvider, Function2 <? super V, ? super D, Unit> onBindListener)
	{
		this.viewTypeProvider = viewTypeProvider;
		this.onBindListener = onBindListener;
		items = new ArrayList<>();
		clickable = true;
	}

	public static class BindingHolder<D, V extends ViewDataBinding> extends RecyclerView.ViewHolder
	{
		public final V binding;

		public BindingHolder(V binding)
		{
			super(binding.getRoot());
			this.binding = binding;
		}

		/**
		 * Only rejects a null item; filling the views is left to onBindListener.
		 */
		public void bind(D data)
		{
			if (data == null)
			{
				Intrinsics.checkNotNullParameter(null, "data");
				throw null;
			}
		}
	}
}
