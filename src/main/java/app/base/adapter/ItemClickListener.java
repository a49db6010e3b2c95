package app.base.adapter;

import android.view.View;

import i.s_2;
import i.z.b.p_2;

/**
 * Reads the adapter's listener at click time and the item at the position fixed when the row was
 * bound.
 */
public final class ItemClickListener implements View.OnClickListener
{
	public final BindingAdapter adapter;
	public final int position;

	@Override
	public final void onClick(View it)
	{
		p_2 listener = adapter.onItemClickListener;
		if (listener != null)
		{
			s_2 result = (s_2) listener.f(position, adapter.items.get(position));
		}
	}

	public ItemClickListener(BindingAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
}
