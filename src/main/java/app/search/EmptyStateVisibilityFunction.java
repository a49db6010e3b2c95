/*
 * Kotlin function object for the search screen. Given an integer, it decides whether textWarning
 * should be gone and passes that flag to Extensions.setGone. It reads the recycler view only when
 * the integer is zero or negative.
 */
package app.search;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchFragmentBinding;

import c.g.b.e.e.a.Extensions;

import kotlin.Unit;

public final class EmptyStateVisibilityFunction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Integer, Unit> {
        /**
         * Bindings are fetched through this fragment on every call, so it must have a live binding
         * when invoked.
         */
        public final SearchFragment fragment;

        /**
         * The warning can show only when position is 0 or below and isInvisible on the recycler view is
         * false. For example, 3 hides it, and 0 defers to isInvisible.
         */
        @Override
        public Unit invoke(Integer value) {
            int position = value.intValue();
            TextView warningView = fragment.getBinding().textWarning;
            Intrinsics.checkExpressionValueIsNotNull(warningView, "dataBinding.textWarning");
            boolean hidden;
            if (position <= 0) {
                RecyclerView recyclerView = fragment.getBinding().recyclerView;
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dataBinding.recyclerView");
                // In this branch hidden simply equals the recycler view's isInvisible result.
                if (!Extensions.isInvisible(recyclerView)) {
                    hidden = false;
                } else {
                    hidden = true;
                }
            } else {
                hidden = true;
            }

            Extensions.setGone(warningView, hidden);
            return Unit.INSTANCE;
        }

        public EmptyStateVisibilityFunction(SearchFragment searchFragment) {
            // The arity 1 passed to Lambda matches the single parameter of Function1.
            super(1);
            fragment = searchFragment;
        }
}
