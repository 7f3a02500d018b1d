// Stand-in for Umeng share's UMImage (com.umeng.socialize), not served by the registry: an image to
// share, from a URL or a drawable resource, with its compression settings.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle { SCALE, QUALITY }

    private final String url;
    private final int resId;
    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The image's URL, or null for a resource image. */
    public String getUrl() { return url; }

    /** The image's drawable resource, or 0 for a URL image. */
    public int getResId() { return resId; }

    @Override
    public String toString() {
        return "UMImage{" + (url != null ? url : "res:" + resId) + "}";
    }
}
