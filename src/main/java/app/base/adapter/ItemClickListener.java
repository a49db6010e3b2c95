/*
 * A click handler that BindingAdapter attaches to a row. On each click it reads the adapter's
 * onItemClickListener and passes it the bound position and the item at that position.
 */
package app.base.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemClickListener implements View.OnClickListener
{
	public final BindingAdapter adapter;
	public final int position;

	@Override
	public final void onClick(View it)
	{
		Function2 listener = adapter.onItemClickListener;
		if (listener != null)
		{
			Unit result = (Unit) listener.invoke(position, adapter.items.get(position));
		}
	}

	public ItemClickListener(BindingAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
}
