/*
 * Decodes images into bitmaps scaled down by a power-of-two sample size, from a content uri or a
 * file path. Both paths read the image's size in a bounds-only pass, double the sample size while
 * half the image still covers the request at that size, then decode for real. loadUri answers null
 * on any failure, while loadFile throws.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.device.DeviceMetrics;


import com.dordario.girl.wallpapers.App;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

public final class BitmapDecoder {

  public static final BitmapDecoder INSTANCE = new BitmapDecoder();

  // Decodes the image behind the uri, downsampled by powers of two towards the requested size.
  // Bits 2 and 4 of defaults replace the requested width and height by the display size.
  // Returns null when the image can't be read.
  public static Bitmap loadUri(
      BitmapDecoder bitmapLoader, Uri uri, int reqWidth, int reqHeight, int defaults) {
    // Defaults 6 sets both bits, so on a 1080x1920 display any passed size becomes 1080x1920.
    if ((defaults & 2) != 0) {
      reqWidth = DeviceMetrics.instance.getDisplayWidth();
    }
    if ((defaults & 4) != 0) {
      reqHeight = DeviceMetrics.instance.getDisplayHeight();
    }

    // Declared outside the try so the finally block can close the first stream whatever path is
    // taken.
    InputStream inputStream = null;
    InputStream secondStream = null;
    try {
      // openInputStream throws FileNotFoundException for a uri that can't be opened, which ends in
      // the catch below and gives null.
      inputStream = App.getInstance().getContentResolver().openInputStream(uri);
      // A second stream is opened because the bounds-only decode consumes the first one. The
      // pixels are then read from a fresh stream.
      secondStream = App.getInstance().getContentResolver().openInputStream(uri);
      // If the second stream can't be opened, no decode happens and null is returned.
      if (secondStream != null) {
        Bitmap bitmap;
        try {
          BitmapFactory.Options options = new BitmapFactory.Options();
          boolean inJustDecodeBounds = true;
          options.inJustDecodeBounds = inJustDecodeBounds;
          BitmapFactory.decodeStream(inputStream, null, options);
          Number heightNumber = options.outHeight;
          Number widthNumber = options.outWidth;
          int outHeight = heightNumber.intValue();
          int outWidth = widthNumber.intValue();

          int inSampleSize = 1;

          // For 4000x3000 with a request of 1000x1000: halves are 2000x1500. Size 1 passes and
          // doubles to 2. At 2, 750 < 1000, so it stops. The decode is about 2000x1500, so both
          // sides stay at or above the request.
          if (outHeight > reqHeight || outWidth > reqWidth) {
            // A second case: 1200x800 against 1000x1000 enters the branch, but the halves 600x400
            // already fall short, so the image decodes at full size.
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;

            // Both requested sizes must be above zero. With 0 the test never fails, and the loop
            // only ends on overflow.
            while ((halfHeight / inSampleSize) >= reqHeight
                && (halfWidth / inSampleSize) >= reqWidth) {
              inSampleSize *= 2;
            }
          }
          options.inSampleSize = inSampleSize;

          // Must be cleared before the real decode, or it would again fill only the bounds and
          // return a null bitmap.
          options.inJustDecodeBounds = false;
          // Null when the data can't be decoded, and that null is returned as is.
          bitmap = BitmapFactory.decodeStream(secondStream, null, options);

        } catch (Throwable throwable) {
          // Closes the second stream and attaches any close failure to the thrown one. An
          // Exception then lands in the outer catch and gives null, while an Error such as
          // OutOfMemoryError passes on to the caller after the finally runs.
          CloseableKt.closeFinally(secondStream, throwable);
          throw throwable;
        }
        CloseableKt.closeFinally(secondStream, null);
        return bitmap;
      }

    } catch (Exception exception) {
      // a failed load yields null
    } finally {
      // Only the first stream is closed here. The second stream is handed to CloseableKt.closeFinally on both the
      // success and the failure path.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (Exception closeException) {
          // ignored
        }
      }
    }
    // Reached when the second stream was null or an Exception was caught.
    return null;
  }


  // Same as loadUri, for a file path.
  public static Bitmap loadFile(
      BitmapDecoder loader, String filePath, int reqWidth, int reqHeight, int defaults) {
    if ((defaults & 2) != 0) {
      reqWidth = DeviceMetrics.instance.getDisplayWidth();
    }
    if ((defaults & 4) != 0) {
      reqHeight = DeviceMetrics.instance.getDisplayHeight();
    }

    // A null path throws NullPointerException naming filePath, from the Kotlin check.
    if (filePath == null) {
      Intrinsics.checkNotNullParameter(null, "filePath");
      throw null;
    }

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // A bounds-only pass reads the dimensions without allocating pixels, and the sample size is
    // chosen from them.
    BitmapFactory.decodeFile(filePath, options);

    Number heightNumber = options.outHeight;
    Number widthNumber = options.outWidth;
    int outHeight = heightNumber.intValue();
    int outWidth = widthNumber.intValue();

    int inSampleSize = 1;
    if (outHeight > reqHeight || outWidth > reqWidth) {
      int halfHeight = outHeight / 2;
      int halfWidth = outWidth / 2;

      while ((halfHeight / inSampleSize) >= reqHeight
          && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }
    options.inSampleSize = inSampleSize;

    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
    // Throws NullPointerException when the file can't be decoded, so unlike loadUri this never
    // returns null.
    Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeFile(filePath, this)");
    return bitmap;
  }
}
