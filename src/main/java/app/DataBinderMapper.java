/*
 * Resolves data-binding classes for twenty layouts, in both directions. getDataBinder turns a
 * layout id into a small case number through layoutIds. It then checks the root view's tag against
 * the one tag that layout expects and constructs the matching binding. getLayoutId goes the other
 * way, from tag to layout id, through LayoutIdLookup. All three tables are fixed static data and
 * must stay in step. Unknown layouts come back as null.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CollectionBinding;
import app.binding.DetailsBinding;
import app.binding.FeedbackBindingImpl;
import app.binding.FragmentMainBindingImpl;
import app.binding.FrameViewBinding;
import app.binding.ItemCollectionViewBindingImpl;
import app.binding.ItemMainRecyclerViewBindingImpl;
import app.binding.LockScreenBinding;
import app.binding.MoreAppItemBindingImpl;
import app.binding.MoreAppItemViewBinding;
import app.binding.NativeAdBindingImpl;
import app.binding.NativeAdDetailBindingImpl;
import app.binding.PagerItemVideoBinding;
import app.binding.PlaylistBinding;
import app.binding.PostLayoutBinding;
import app.binding.SearchFragmentBindingImpl;
import app.binding.SplashFragmentBindingImpl;
import app.binding.ViewerBinding;
import app.binding.WallpaperPreviewBindingImpl;
import app.binding.WallpaperSetupBindingImpl;

import com.dordario.girl.wallpapers.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each known layout resource to the binding class built for its inflated view, and tag
 * strings back to layout ids. The pairing lives only in the switch in getDataBinder, and several binding names
 * differ from their layout names: activity_main builds FrameViewBinding.
 */
public class DataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Case numbers start at 1 because SparseIntArray.get returns 0 for an unknown key, and both
   * getDataBinder methods treat 0 as no match. Keep every constant positive and distinct.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTCOLLECTION = 2;

  private static final int LAYOUT_FRAGMENTDETAIL = 3;

  private static final int LAYOUT_FRAGMENTEDITOR = 4;

  private static final int LAYOUT_FRAGMENTLISTWALLPAPER = 5;

  private static final int LAYOUT_FRAGMENTMAIN = 6;

  private static final int LAYOUT_FRAGMENTPLAYLIST = 7;

  private static final int LAYOUT_FRAGMENTREQUEST = 8;

  private static final int LAYOUT_FRAGMENTSEARCH = 9;

  private static final int LAYOUT_FRAGMENTSPLASH = 10;

  private static final int LAYOUT_ITEMCOLLECTIONVIEW = 11;

  private static final int LAYOUT_ITEMMAINRECYCLERVIEW = 12;

  private static final int LAYOUT_ITEMMOREAPP = 13;

  private static final int LAYOUT_ITEMMOREAPPDIALOG = 14;

  private static final int LAYOUT_ITEMPOST = 15;

  private static final int LAYOUT_ITEMVIEWPAGERDETAILS = 16;

  private static final int LAYOUT_LAYOUTPREVIEW = 17;

  private static final int LAYOUT_NATIVEADUNIFIED = 18;

  private static final int LAYOUT_NATIVEADUNIFIEDDETAIL = 19;

  private static final int LAYOUT_PREVIEWLAYOUTLOCKSCREEN = 20;

  // Maps layout resource ids to the binding cases used below.
  public static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    // Each layout added here needs a matching case in getDataBinder and a tag entry in LayoutIdLookup. The
    // capacity of 20 matches the current entry count.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.fragment_collection, LAYOUT_FRAGMENTCOLLECTION);
    layoutIds.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    layoutIds.put(R.layout.fragment_editor, LAYOUT_FRAGMENTEDITOR);
    layoutIds.put(R.layout.fragment_list_wallpaper, LAYOUT_FRAGMENTLISTWALLPAPER);
    layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(R.layout.fragment_playlist, LAYOUT_FRAGMENTPLAYLIST);
    layoutIds.put(R.layout.fragment_request, LAYOUT_FRAGMENTREQUEST);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIds.put(R.layout.item_collection_view, LAYOUT_ITEMCOLLECTIONVIEW);
    layoutIds.put(R.layout.item_main_recycler_view, LAYOUT_ITEMMAINRECYCLERVIEW);
    layoutIds.put(R.layout.item_more_app, LAYOUT_ITEMMOREAPP);
    layoutIds.put(R.layout.item_more_app_dialog, LAYOUT_ITEMMOREAPPDIALOG);
    layoutIds.put(R.layout.item_post, LAYOUT_ITEMPOST);
    layoutIds.put(R.layout.item_view_pager_details, LAYOUT_ITEMVIEWPAGERDETAILS);
    layoutIds.put(R.layout.layout_preview, LAYOUT_LAYOUTPREVIEW);
    layoutIds.put(R.layout.native_ad_unified, LAYOUT_NATIVEADUNIFIED);
    layoutIds.put(R.layout.native_ad_unified_detail, LAYOUT_NATIVEADUNIFIEDDETAIL);
    layoutIds.put(R.layout.preview_layout_lock_screen, LAYOUT_PREVIEWLAYOUTLOCKSCREEN);
  }

  /**
   * Adds one more mapper, from the data binding base adapters library, so bindings it knows are
   * resolved alongside these.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view. Trace: a view inflated from fragment_request with
   * tag layout/fragment_request_0 maps to case 8 and yields FeedbackBindingImpl, which
   * RequestFragment works with as FeedbackBinding. An unknown layout id gives null. A known id
   * with no tag, or with the wrong tag, throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for any id not put in the static block, and that skips straight
    // to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every known layout needs a tag. A view inflated without data-binding markup has none and
      // is rejected here, before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout. Any other value, even a valid tag for
      // a different layout, throws IllegalArgumentException naming the expected layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new FrameViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTION: {
          if ("layout/fragment_collection_0".equals(tag)) {
            return new CollectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection is invalid. Received: " + tag);
        }
        // fragment_detail builds DetailsBinding and fragment_collection builds CollectionBinding.
        // Neither class carries the Impl suffix that most other cases use.
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new DetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTEDITOR: {
          if ("layout/fragment_editor_0".equals(tag)) {
            return new ViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editor is invalid. Received: " + tag);
        }
        // fragment_list_wallpaper and fragment_playlist are crossed relative to their names: the
        // first builds PlaylistBinding, the second WallpaperSetupBindingImpl. Check the class, not
        // the layout name, before editing either case.
        case LAYOUT_FRAGMENTLISTWALLPAPER: {
          if ("layout/fragment_list_wallpaper_0".equals(tag)) {
            return new PlaylistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_wallpaper is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTPLAYLIST: {
          if ("layout/fragment_playlist_0".equals(tag)) {
            return new WallpaperSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playlist is invalid. Received: " + tag);
        }
        // fragment_request builds FeedbackBindingImpl, the binding behind the layout id that
        // RequestFragment returns.
        case LAYOUT_FRAGMENTREQUEST: {
          if ("layout/fragment_request_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new SplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMCOLLECTIONVIEW: {
          if ("layout/item_collection_view_0".equals(tag)) {
            return new ItemCollectionViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_view is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMAINRECYCLERVIEW: {
          if ("layout/item_main_recycler_view_0".equals(tag)) {
            return new ItemMainRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_recycler_view is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMMOREAPP: {
          if ("layout/item_more_app_0".equals(tag)) {
            return new MoreAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_app is invalid. Received: " + tag);
        }
        // item_more_app and item_more_app_dialog map to different classes, MoreAppItemBindingImpl
        // and MoreAppItemViewBinding. Swapping their tags would build the wrong binding over the
        // view.
        case LAYOUT_ITEMMOREAPPDIALOG: {
          if ("layout/item_more_app_dialog_0".equals(tag)) {
            return new MoreAppItemViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more_app_dialog is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMPOST: {
          if ("layout/item_post_0".equals(tag)) {
            return new PostLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_post is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMVIEWPAGERDETAILS: {
          if ("layout/item_view_pager_details_0".equals(tag)) {
            return new PagerItemVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_pager_details is invalid. Received: " + tag);
        }
        // layout_preview builds LockScreenBinding, while preview_layout_lock_screen builds
        // WallpaperPreviewBindingImpl, again crossed relative to their names.
        case LAYOUT_LAYOUTPREVIEW: {
          if ("layout/layout_preview_0".equals(tag)) {
            return new LockScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preview is invalid. Received: " + tag);
        }
        case LAYOUT_NATIVEADUNIFIED: {
          if ("layout/native_ad_unified_0".equals(tag)) {
            return new NativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_unified is invalid. Received: " + tag);
        }
        case LAYOUT_NATIVEADUNIFIEDDETAIL: {
          if ("layout/native_ad_unified_detail_0".equals(tag)) {
            return new NativeAdDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_unified_detail is invalid. Received: " + tag);
        }
        case LAYOUT_PREVIEWLAYOUTLOCKSCREEN: {
          if ("layout/preview_layout_lock_screen_0".equals(tag)) {
            return new WallpaperPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_layout_lock_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is missing from layoutIds. Each of the twenty cases above either
    // returns a binding or throws.
    return null;
  }

  /**
   * Variant for layouts whose root is several views. A null or empty array returns null first, so
   * reading views[0] below cannot go out of bounds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; later views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A known layout whose first view has a tag therefore gets null,
      // while one whose first view lacks a tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Resolves a tag to its layout resource id, using 0 for no match, the same sentinel as
   * layoutIds. Example: layout/item_post_0 gives R.layout.item_post, while layout/item_post_1 or
   * null gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdByTag.get(tag);
    // Unboxing happens only after the null check, so a missing key returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key must equal its case's tag exactly, including the
   * "layout/" prefix and "_0" suffix.
   */
  public static class LayoutIdLookup {

    /**
     * Filled once in the static block below. No code here changes it afterwards, but it is public
     * and mutable.
     */
    public static final HashMap<String, Integer> layoutIdByTag;

    static {
      // An initial capacity of 20 gives a 32-bucket table with a resize threshold of 24 at the
      // default 0.75 load factor, so all twenty entries fit without rehashing.
      layoutIdByTag = new HashMap<String, Integer>(20);
      layoutIdByTag.put("layout/activity_main_0", R.layout.activity_main);
      layoutIdByTag.put("layout/fragment_collection_0", R.layout.fragment_collection);
      layoutIdByTag.put("layout/fragment_detail_0", R.layout.fragment_detail);
      layoutIdByTag.put("layout/fragment_editor_0", R.layout.fragment_editor);
      layoutIdByTag.put("layout/fragment_list_wallpaper_0", R.layout.fragment_list_wallpaper);
      layoutIdByTag.put("layout/fragment_main_0", R.layout.fragment_main);
      layoutIdByTag.put("layout/fragment_playlist_0", R.layout.fragment_playlist);
      layoutIdByTag.put("layout/fragment_request_0", R.layout.fragment_request);
      layoutIdByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdByTag.put("layout/fragment_splash_0", R.layout.fragment_splash);
      layoutIdByTag.put("layout/item_collection_view_0", R.layout.item_collection_view);
      layoutIdByTag.put("layout/item_main_recycler_view_0", R.layout.item_main_recycler_view);
      layoutIdByTag.put("layout/item_more_app_0", R.layout.item_more_app);
      layoutIdByTag.put("layout/item_more_app_dialog_0", R.layout.item_more_app_dialog);
      layoutIdByTag.put("layout/item_post_0", R.layout.item_post);
      layoutIdByTag.put("layout/item_view_pager_details_0", R.layout.item_view_pager_details);
      layoutIdByTag.put("layout/layout_preview_0", R.layout.layout_preview);
      layoutIdByTag.put("layout/native_ad_unified_0", R.layout.native_ad_unified);
      layoutIdByTag.put("layout/native_ad_unified_detail_0", R.layout.native_ad_unified_detail);
      layoutIdByTag.put("layout/preview_layout_lock_screen_0", R.layout.preview_layout_lock_screen);
    }
  }
}
