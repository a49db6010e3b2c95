/*
 * Lists other apps in a two-column grid. When the adapter has items, onContentViewCreated shows
 * the grid and divider, caps the grid height and sets ItemClickHandler, which opens the tapped
 * item's URL and dismisses. With no items, only the title changes, to the app name at 20 sp. Both
 * buttons go through MoreAppClickListener: the yes button runs onDismissListener before
 * dismissing, and the no button only dismisses.
 */
package app.ui.dialog;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import app.base.adapter.BindingAdapter;
import app.binding.MoreAppItemBinding;
import app.device.DeviceMetrics;
import app.ui.dialog2.BaseDialogFragment;
import app.util.UrlOpener;

import c.g.b.e.e.a.Extensions;

import com.google.android.material.button.MaterialButton;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.data.model.MoreAppModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoreAppDialog extends BaseDialogFragment {
    public Function0<Unit> onDismissListener;
    /**
     * Resolved through requireContext only on the first getValue, which ItemBinder triggers while
     * binding the first row. The constructor runs before any context exists, so it only builds the
     * lazy.
     */
    public final Lazy textColor;
    /**
     * Every view type gets item_more_app_dialog from MoreAppLayoutProvider, and ItemBinder fills
     * each row.
     */
    public final BindingAdapter<MoreAppModel, MoreAppItemBinding> adapter;
    /**
     * 90 dp per item, used only in the height estimate below and not in the grid layout.
     */
    public final float itemWidthDp;
    public final int spanCount;
    public static final MoreAppDialogCompanion Companion = new MoreAppDialogCompanion((DefaultConstructorMarker) null);

    @Override
    public void onContentViewCreated(View view) {

        MaterialButton dialogConfirmBtnYes = view.findViewById(ViewIds.dialogConfirmBtnYes);
        dialogConfirmBtnYes.setOnClickListener(new MoreAppClickListener(0, this));
        view.findViewById(ViewIds.dialogConfirmBtnNo).setOnClickListener(new MoreAppClickListener(1, this));
        // With no items, neither the grid nor lineView gets setGone with false, so they keep
        // whatever state the layout gives them.
        if (!this.adapter.items.isEmpty()) {
            RecyclerView recyclerView = view.findViewById(ViewIds.dialogMoreAppRecycleView);

            Extensions.setGone(recyclerView, false);
            View lineView = view.findViewById(ViewIds.lineView);

            Extensions.setGone(lineView, false);
            GridLayoutManager manager = new GridLayoutManager(view.getContext(), this.spanCount, RecyclerView.VERTICAL, false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(manager);
            // The click handler is set before setAdapter, so it is in place before any row is
            // bound.
            this.adapter.onItemClickListener = new ItemClickHandler();

            // the list is capped at 40% of the screen height (two items per row)
            int maxHeight = DeviceMetrics.getDisplayHeight() * 40 / 100;
            // The estimate converts 90 dp to pixels, multiplies by the item count, halves and
            // rounds up. For 10 items at density 3 that is 10 * 270 / 2 = 1350 px. On a 2000 px
            // tall screen the cap is 800, so the grid is set to 800 px. If the estimate fits, the
            // layout height stays.
            if ((float) Math.ceil(this.adapter.items.size() * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.itemWidthDp, DeviceMetrics.getDisplayMetrics()) / 2.0F) > maxHeight) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = maxHeight;
                recyclerView.setLayoutParams(layoutParams);
            }

            recyclerView.setAdapter(this.adapter);
        } else {

            TextView dialogMoreAppTitle = view.findViewById(ViewIds.dialogMoreAppTitle);
            dialogMoreAppTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);

            dialogMoreAppTitle.setText(R.string.app_name);
        }
    }

    public MoreAppDialog() {
        super();
        this.textColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public Integer invoke() {
                return androidx.core.content.ContextCompat.getColor(MoreAppDialog.this.requireContext(), R.color.textColorPrimary);
            }
        });
        this.adapter = new BindingAdapter<>(MoreAppLayoutProvider.INSTANCE, new ItemBinder());
        this.itemWidthDp = 90.0F;
        // The height estimate divides by a literal 2 rather than by this field.
        this.spanCount = 2;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_more_app;
    }

    @Override
    public void onDialogStart() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 85% of the screen, so 1080 px gives 918 px. The height wraps the content.
        this.setDialogSize(DeviceMetrics.getDisplayWidth() * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static final class MoreAppDialogCompanion {
        public MoreAppDialogCompanion(DefaultConstructorMarker marker) {
        }
    }

    private final class ItemBinder
            extends Lambda
            implements Function2 {
        ItemBinder() {
            super(2);
        }

        @Override
        public Object invoke(Object binding, Object model) {
            this.invoke((MoreAppItemBinding) binding, (MoreAppModel) model);
            return Unit.INSTANCE;
        }

        /**
         * Binds the model to the row and recolours the title on every bind, reusing the single
         * value textColor resolved.
         */
        public final void invoke(MoreAppItemBinding binding, MoreAppModel model) {
            binding.setMoreApp(model);
            TextView title = binding.title;
            title.setTextColor(((Number) MoreAppDialog.this.textColor.getValue()).intValue());
        }
    }

    private final class ItemClickHandler
            extends Lambda
            implements Function2 {
        ItemClickHandler() {
            super(2);
        }

        @Override
        public Object invoke(Object position, Object data) {
            this.invoke(((Number) position).intValue(), (MoreAppModel) data);
            return Unit.INSTANCE;
        }

        /**
         * Null data throws before anything opens. Otherwise the item URL is opened and
         * dismiss() follows.
         */
        public final void invoke(int position, MoreAppModel data) {
            if (data == null) {
                Intrinsics.checkNotNullParameter(null, "data");
                throw null;
            } else {
                UrlOpener.open(data.getUrl());
                MoreAppDialog.this.dismiss();
            }
        }
    }
}
