/*
 * Checks ImageLoaderHelper before and after an image loader is set. After init(null), the short
 * display overload fails with a NullPointerException and the full overload with an
 * IllegalStateException. Once LESdk.setImageLoader installs a GlideImageLoader, displaying a
 * drawable resource shows the placeholder first and then the decoded 48 px image.
 */
package com.zh.pocket.base.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zh.pocket.base.LESdk;
import com.zh.pocket.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void displayLoadsThroughGlideAfterInit() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        // The 48 by 48 px layout params give the request its target size, which the final width
        // check expects.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        ImageLoaderHelper.init(null);
        // the short overloads read the missing config first; the full one reports it
        assertThrows(NullPointerException.class, () -> ImageLoaderHelper.display(activity, imageView, "x"));
        assertThrows(IllegalStateException.class, () -> ImageLoaderHelper.display(activity, imageView, "x", 0, 0));

        LESdk.setImageLoader(new GlideImageLoader());
        ImageLoaderHelper.display(activity, imageView, R.drawable.le_background_circle);
        assertEquals(R.drawable.le_def_img, shadowOf(imageView.getDrawable()).getCreatedFromResId());
        // Glide decodes on its own threads, then sets the 48 px image (the placeholder is 32 px)
        long deadline = System.currentTimeMillis() + 10_000;
        Drawable shown = imageView.getDrawable();
        // Polls for up to ten seconds and idles the main looper between sleeps, so Glide's result
        // can be delivered there.
        while (shown.getIntrinsicWidth() != 48 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shown = imageView.getDrawable();
        }
        assertEquals(48, shown.getIntrinsicWidth());
    }
}
