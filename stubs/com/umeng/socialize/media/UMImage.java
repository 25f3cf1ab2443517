// Stand-in for the Umeng social-share SDK, which no registry serves: only what this app calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An image to share, given as a bitmap or as a URL.
 */
public class UMImage {

    private final Context context;
    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.bitmap = null;
        this.url = url;
    }

    /**
     * A URL image as its URL; a bitmap written to a PNG in the app's cache folder, as its file
     * Uri. Null when there is neither.
     */
    public Uri toUri() throws IOException {
        if (bitmap == null) {
            return url == null ? null : Uri.parse(url);
        }
        File file = new File(context.getCacheDir(), "share_image.png");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
