package app.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import i.s_2;
import i.z.b.q_2;
import i.z.c.i_2;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemClickAdapter<D> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	public List<D> items = new ArrayList<>();

	public boolean clickable = true;
	public q_2 <? super View, ? super Integer, ? super D, s_2> onItemClickListener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder == null)
		{
			i_2.g("holder");
			throw null;
		}
		// Only sets a listener while clickable; a recycled holder bound while not clickable keeps
		// any listener from an earlier bind.
		if (isClickable())
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View view)
				{
					// Read at click time, so a listener set after binding still applies; null
					// ignores the click.
					q_2 <? super View, ? super Integer, ? super D, s_2> listener = onItemClickListener;
					if (listener != null)
					{
						View itemView = holder.itemView;
						i_2.b(itemView, "holder.itemView");
						// Uses the position captured at bind, so items must be rebound after the
						// list changes.
						s_2 result = (s_2) listener.d(itemView, position, items.get(position));
					}
				}
			});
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
