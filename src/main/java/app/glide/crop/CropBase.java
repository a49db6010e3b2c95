/*
 * Scales a bitmap so it covers a target size and crops it, keeping the top, center or bottom band,
 * as a Glide transformation. transform resolves the output size from the request and from the
 * width, height and crop type held on the CropTransformation. It then draws the source into a
 * pooled bitmap through a canvas and returns the result.
 */
package app.glide.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

public abstract class CropBase implements Transformation<Bitmap> {

  @Override
  public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
    if (!Util.isValidDimensions(outWidth, outHeight)) {
      throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
          + " or height: " + outHeight
          + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
    Bitmap toTransform = resource.get();

    // Integer.MIN_VALUE stands for the original size
    if (outWidth == Integer.MIN_VALUE) {
      outWidth = toTransform.getWidth();
    }
    if (outHeight == Integer.MIN_VALUE) {
      outHeight = toTransform.getHeight();
    }

    CropTransformation cropTransform = (CropTransformation) this;
    Context appContext = context.getApplicationContext();

    // A size of 0 falls back to the source size, which is then kept on the transformation
    int width = cropTransform.width == 0 ? toTransform.getWidth() : cropTransform.width;
    cropTransform.width = width;
    int height = cropTransform.height == 0 ? toTransform.getHeight() : cropTransform.height;
    cropTransform.height = height;

    Bitmap.Config config =
        toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
    Bitmap bitmap = bitmapPool.get(width, height, config);
    bitmap.setHasAlpha(true);

    // The larger ratio makes the scaled image cover both sides, so one side overflows and is cut
    // off. For example, a 200x100 source into 100x100 gives scale = max(0.5, 1.0) = 1, so the
    // image is drawn 200 wide at left = -50, trimming 50 px on each side.
    float scale = Math.max((float) width / toTransform.getWidth(),
        (float) height / toTransform.getHeight());
    float scaledWidth = scale * toTransform.getWidth();
    float scaledHeight = scale * toTransform.getHeight();
    float left = (width - scaledWidth) / 2;

    float top;
    // Only the vertical offset depends on the crop type, while horizontal overflow is always split
    // evenly. For example, 100x200 into 100x100 gives top 0 for TOP, -50 for CENTER and -100 for
    // BOTTOM.
    switch (cropTransform.cropType) {
      case TOP:
        top = 0;
        break;
      case BOTTOM:
        top = height - scaledHeight;
        break;
      case CENTER:
      default:
        top = (height - scaledHeight) / 2;
        break;
    }

    RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

    // Copying the density keeps the cropped bitmap shown at the same scale as the source.
    bitmap.setDensity(toTransform.getDensity());
    Canvas canvas = new Canvas(bitmap);
    canvas.drawBitmap(toTransform, null, targetRect, null);

    // If the pool hands back the source bitmap itself, the original resource is returned;
    // otherwise the new bitmap is wrapped so that it goes back to the pool when released.
    return toTransform.equals(bitmap) ? resource : BitmapResource.obtain(bitmap, bitmapPool);
  }

}
