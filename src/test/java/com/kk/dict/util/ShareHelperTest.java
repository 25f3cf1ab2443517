/*
 * Tests the two ways ShareHelper attaches an image, from a drawable resource and from a PNG file
 * on disk. Each test checks that the sent intent carries the given title and a stream file that
 * starts with the PNG signature.
 */
package com.kk.dict.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.kk.dict.activity.MainActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * The fixed 8-byte header that every PNG file starts with.
     */
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    /**
     * JUnit creates a new instance for each test, so each test gets its own freshly set-up
     * activity and helper.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShareHelper shareHelper = new ShareHelper(activity);

    /**
     * Reads the stream Uri's path as a local file, so this holds only for file Uris. A file
     * shorter than 8 bytes fails the read-count check.
     */
    private void assertPostedPng(String title) throws Exception {
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(title, sent.getStringExtra(Intent.EXTRA_TITLE));
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        byte[] head = new byte[8];
        InputStream in = new FileInputStream(image.getPath());
        try {
            assertEquals(8, in.read(head));
        } finally {
            in.close();
        }
        assertArrayEquals(PNG_SIGNATURE, head);
    }

    @Test
    public void sharesResourceImage() throws Exception {
        int drawable = activity.getResources().getIdentifier("bottom_spec_360", Constants.RES_TYPE_DRAWABLE, activity.getPackageName());
        shareHelper.shareWithResourceImage(SHARE_MEDIA.QQ, "from resource", "content", drawable, "https://www.gameportal.example/");
        assertPostedPng("from resource");
    }

    @Test
    public void sharesFileImage() throws Exception {
        File file = new File(activity.getFilesDir(), "photo.png");
        OutputStream out = new FileOutputStream(file);
        // An 8 by 8 ARGB bitmap compressed at quality 100 gives a real PNG file for the helper to
        // load.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shareHelper.shareWithFileImage(SHARE_MEDIA.QZONE, "from file", "content", file.getPath(), "https://www.gameportal.example/");
        assertPostedPng("from file");
    }
}
