/*
 * Holds the target width, height and crop type read by CropBase, and gives Glide the identity it
 * caches by: the disk cache key, equality and hash all come from those three values.
 */
package app.glide.crop;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class CropTransformation extends CropBase {

  public enum CropType {
    TOP,
    CENTER,
    BOTTOM
  }

  public int width;
  public int height;
  public CropType cropType = CropType.CENTER;

  /**
   * Constructor
   *
   * @param width width of final image
   * @param height height of final image
   */
  public CropTransformation(int width, int height, CropType cropType) {
    this.width = width;
    this.height = height;
    this.cropType = cropType;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The key changes whenever width, height or crop type changes, so differently cropped results
    // get separate disk cache entries.
    String cropString = "" + width + height + cropType;
    String id = "jp.wasabeef.glide.transformations.CropTransformation.1" + cropString;
    messageDigest.update(id.getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof CropTransformation) {
      CropTransformation other = (CropTransformation) o;
      return other.width == width && other.height == height && other.cropType == cropType;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the same three fields that equals compares, so equal transformations produce equal
    // hashes.
    int cropHash = width * 100000 - 1462327117;
    cropHash += height * 1000;
    cropHash += cropType.ordinal() * 10;
    return cropHash;
  }

  @Override
  public String toString() {
    return "CropTransformation(width=" + width + ", height=" + height + ", cropType=" + cropType + ")";
  }
}
