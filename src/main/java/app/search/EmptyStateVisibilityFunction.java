package app.search;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchFragmentBinding;

import c.g.b.e.e.a.or1;

import i.s_2;

public final class EmptyStateVisibilityFunction extends i.z.c.j implements i.z.b.l_2<Integer, s_2> {
        public final SearchFragment fragment;

        /**
         * The warning can show only when position is 0 or below and P3 on the recycler view is
         * false. For example, 3 hides it, and 0 defers to P3.
         */
        @Override
        public Object e(Object value) {
            int position = ((Number) value).intValue();
            TextView warningView = ((SearchFragmentBinding) fragment.getBinding()).textWarning;
            i.z.c.i_2.b(warningView, "dataBinding.textWarning");
            boolean hidden;
            if (position <= 0) {
                RecyclerView recyclerView = ((SearchFragmentBinding) fragment.getBinding()).recyclerView;
                i.z.c.i_2.b(recyclerView, "dataBinding.recyclerView");
                if (!or1.P3(recyclerView)) {
                    hidden = false;
                } else {
                    hidden = true;
                }
            } else {
                hidden = true;
            }

            or1.R5(warningView, hidden);
            return s_2.a;
        }

        public EmptyStateVisibilityFunction(SearchFragment searchFragment) {
            super(1);
            fragment = searchFragment;
        }
}
