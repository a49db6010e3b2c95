package app.util;

import android.graphics.drawable.Drawable;

import c.e.a.m.u.r_2;
import c.e.a.q.l.i_2;

public abstract class ImageLoadCallback implements c.e.a.q.g {

  public abstract void onComplete();

  // Load failed: reports completion and leaves the target to Glide.
  @Override
  public boolean d(r_2 e, Object model, i_2 target,
      boolean isFirstResource) {
    onComplete();
    return false;
  }

  // Resource ready: reports completion and leaves the target to Glide.
  @Override
  public boolean g(Object resource, Object model, i_2 target,
      c.e.a.m.a dataSource, boolean isFirstResource) {
    // The resource is cast to Drawable, so any other type throws. A null resource throws before
    // onComplete runs.
    if ((Drawable) resource == null) {
      i.z.c.i_2.g("resource");
      throw null;
    }

    onComplete();
    return false;
  }
}
