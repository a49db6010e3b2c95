/*
 * Checks under Robolectric that the generated data binding classes are wired to their layouts.
 * Inflating through a binding class and binding an already inflated view must both give the
 * generated Impl class, with its views set and the binding stored on the root.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.binding.ItemCollectionViewBinding;
import app.binding.ItemCollectionViewBindingImpl;
import app.binding.SplashFragmentBinding;
import app.binding.SplashFragmentBindingImpl;

import com.dordario.girl.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /** A row inflated through its binding gets the mapped binding class, its views by id, and is found again from its root. */
    @Test
    public void inflateMakesTheLayoutsBinding() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The FrameLayout only supplies layout params, since attachToParent is false.
        ItemCollectionViewBinding binding = ItemCollectionViewBinding.inflate(inflater, new FrameLayout(RuntimeEnvironment.getApplication()), false);
        assertTrue(binding instanceof ItemCollectionViewBindingImpl);
        assertNotNull(binding.imageView);
        assertNotNull(binding.titleTv);
        assertNotNull(binding.iconVideoCategory);
        // getBinding on the root must find the very instance that was created, not a new one.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    /** A fragment's plainly inflated view is bound from its root tag, once (DataBindingFragment's path). */
    @Test
    public void bindUsesTheRootTag() {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.fragment_splash, null);
        SplashFragmentBinding binding = DataBindingUtil.bind(view);
        assertTrue(binding instanceof SplashFragmentBindingImpl);
        assertNotNull(binding.titleTv);
        // A second bind on the same view must return the first binding instead of creating
        // another.
        assertSame(binding, DataBindingUtil.bind(view));
    }
}
