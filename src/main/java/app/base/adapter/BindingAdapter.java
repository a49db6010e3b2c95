package app.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import i.s_2;
import i.z.b.l_2;
import i.z.b.p_2;
import i.z.c.i_2;

import java.util.ArrayList;
import java.util.List;

import o.l.f;

/**
 * Uses each view type directly as the layout resource to inflate, with a data binding per row.
 */
public class BindingAdapter<D, V extends ViewDataBinding> extends RecyclerView.Adapter
{
	public List<D> items;

	public boolean clickable;

	public l_2 <? super Integer, Integer> viewTypeProvider;

	public p_2 <? super V, ? super D, s_2> onBindListener;

	public p_2 <? super Integer, ? super D, s_2> onItemClickListener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		if (parent == null)
		{
			i_2.g("parent");
			throw null;
		}
		// viewType is passed as the layout id, so getItemViewType and viewTypeProvider must return
		// layout resources.
		ViewDataBinding binding = f.c(LayoutInflater.from(parent.getContext()), viewType, parent, false, f.b);
		i_2.b(binding, "DataBindingUtil.inflate(\u2026 viewType, parent, false)");
		return new BindingHolder<>(binding);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		BindingHolder<D, V> bindingHolder = (BindingHolder<D, V>) holder;
		if (bindingHolder == null)
		{
			i_2.g("holder");
			throw null;
		}
		// Null items are rejected by bind.
		D item = items.get(position);
		// The holder's own bind runs before onBindListener, so the listener can override what bind
		// set.
		bindingHolder.bind(item);
		p_2 <? super V, ? super D, s_2> listener = onBindListener;
		if (listener != null)
		{
			s_2 result = (s_2) listener.f(bindingHolder.binding, item);
		}
		// A holder bound while not clickable keeps any listener from an earlier bind.
		if (clickable)
			bindingHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView)
	{
		// After detach the callbacks are gone: binds skip onBindListener, clicks do nothing, and
		// view type falls back to 1 until they are set again.
		onItemClickListener = null;
		onBindListener = null;
		viewTypeProvider = null;
	}

	@Override
	public int getItemViewType(int position)
	{
		l_2 <? super Integer, Integer> provider = viewTypeProvider;
		if (provider != null)
		{
			Integer integer = (Integer) provider.e(position);
			if (integer != null)
				return integer;
		}
		// Default when there is no provider or it returns null.
		return 1;
	}

	/**
	 * Passing the items list itself empties it, because clear runs before addAll.
	 */
	public final void replaceItems(List<? extends D> list)
	{
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	public BindingAdapter(l_2 <? super Integer, Integer> viewTypeProvider, p_2 <? super V, ? super D, s_2> onBindListener)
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

		public void bind(D data)
		{
			if (data == null)
			{
				i_2.g("data");
				throw null;
			}
		}
	}
}
