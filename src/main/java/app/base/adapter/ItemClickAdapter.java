/*
 * A base RecyclerView adapter that keeps an item list and forwards a tapped row's view, position
 * and item to onItemClickListener. Subclasses create the holders, and this bind step sets or
 * clears each row's click listener according to isClickable, which they may override.
 */
package app.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemClickAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public List<D> items = new ArrayList<>();

	public boolean clickable = true;
	public Function3 <? super View, ? super Integer, ? super D, Unit> onItemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder == null)
		{
			Intrinsics.checkNotNullParameter(null, "holder");
			throw null;
		}
		// Only sets a listener while clickable; a recycled holder bound while not clickable loses
		// any listener from an earlier bind.
		if (isClickable())
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View view)
				{
					// The listener field is read at click time, so one assigned after binding
					// still gets clicks. The position stays the one captured when the row was
					// bound.
					Function3 <? super View, ? super Integer, ? super D, Unit> listener = onItemClickListener;
					if (listener != null)
					{
						View itemView = holder.itemView;
						Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
						Unit result = (Unit) listener.invoke(itemView, position, items.get(position));
					}
				}
			});
		else
			holder.itemView.setOnClickListener(null);
	}

	public final boolean isEmpty()
	{
		return items.isEmpty();
	}

	public boolean isClickable()
	{
		return clickable;
	}
}
