package app.util;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageLoadCallback implements RequestListener {

  public abstract void onComplete();

  // Load failed: reports completion and leaves the target to Glide.
  @Override
  public boolean onLoadFailed(GlideException e, Object model, Target target,
      boolean isFirstResource) {
    onComplete();
    return false;
  }

  // Resource ready: reports completion and leaves the target to Glide.
  @Override
  public boolean onResourceReady(Object resource, Object model, Target target,
      DataSource dataSource, boolean isFirstResource) {
    // The resource is cast to Drawable, so any other type throws. A null resource throws before
    // onComplete runs.
    if ((Drawable) resource == null) {
      Intrinsics.checkNotNullParameter(null, "resource");
      throw null;
    }

    onComplete();
    return false;
  }
}
