/*
 * Immutable record of an image's URI, pixel width and height, transparency flag and rotation. The
 * constructor throws NullPointerException for a null URI.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public class ImageInfo {

  public final Uri uri;

  public final int width;

  public final int height;

  public final boolean transparent;

  public final int rotation;

  @Deprecated
  public ImageInfo(Uri uri, int width, int height, boolean transparent, int rotation) {
    Objects.requireNonNull(uri);
    this.uri = uri;
    this.width = width;
    this.height = height;
    this.transparent = transparent;
    this.rotation = rotation;
  }
}
