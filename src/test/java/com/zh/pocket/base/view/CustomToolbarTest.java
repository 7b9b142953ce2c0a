/*
 * Tests CustomToolbar built from an attribute set. Its child views are created only by a measure
 * with a non-zero height, and they then take the title, left and right texts, the colours, the
 * icon and the padding from the attributes. Icons are sized to the toolbar's height, left and
 * right clicks reach their listeners, and views set from code follow the same size and colour
 * rules.
 */
package com.zh.pocket.base.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.zh.pocket.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomToolbarTest {

    /**
     * Builds an EXACTLY measure spec, so the toolbar gets exactly the given size.
     */
    private static int exactly(int px) {
        return View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void appliesAttributesAfterMeasureAndCallsClickListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctTitleText, "Title")
                .addAttribute(R.attr.ctLeftText, "Back")
                .addAttribute(R.attr.ctRightText, "Save")
                .addAttribute(R.attr.ctTitleTextColor, "#ff0000ff")
                .addAttribute(R.attr.ctRightTextColor, "#ff00ff00")
                .addAttribute(R.attr.ctRightRes, "@drawable/le_def_img")
                .addAttribute(R.attr.ctLeftViewPadding, "7px")
                .build();
        CustomToolbar toolbar = new CustomToolbar(activity, attrs);

        // nothing is created until a measure gives a height
        toolbar.measure(exactly(320), exactly(0));
        assertEquals(0, toolbar.getChildCount());
        toolbar.measure(exactly(320), exactly(48));
        // After a 48 px measure the four children exist and carry the attribute values.
        assertEquals(4, toolbar.getChildCount());
        assertEquals("Title", toolbar.getTitleTv().getText().toString());
        assertEquals(0xff0000ff, toolbar.getTitleTv().getCurrentTextColor());
        assertEquals("Back", toolbar.getLeftTv().getText().toString());
        // No left text colour attribute was given, so the left text uses the default 0xff333333.
        assertEquals(0xff333333, toolbar.getLeftTv().getCurrentTextColor());
        assertEquals(7, toolbar.getLeftTv().getPaddingLeft());
        assertEquals(0xff00ff00, toolbar.getRightTv().getCurrentTextColor());
        assertEquals(R.drawable.le_def_img, shadowOf(toolbar.getRightIv().getDrawable()).getCreatedFromResId());
        // The right icon's width equals the measured height of 48 px.
        assertEquals(48, toolbar.getRightIv().getLayoutParams().width);

        List<String> clicks = new ArrayList<>();
        toolbar.setOnClickLeftListener(() -> clicks.add("left"));
        toolbar.setOnClickRightListener(() -> clicks.add("right"));
        toolbar.getLeftTv().performClick();
        toolbar.getRightTv().performClick();
        // The right text and the right icon both call the right listener.
        toolbar.getRightIv().performClick();
        assertEquals(List.of("left", "right", "right"), clicks);
    }

    @Test
    public void viewsSetFromCodeKeepTheSizeAndColourRules() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomToolbar toolbar = new CustomToolbar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctTitleTextColor, "#ff0000ff")
                .build());
        // an icon set before the first measure gets the toolbar's height once it is known
        toolbar.setLeftIv(R.drawable.le_def_img);
        toolbar.measure(exactly(320), exactly(48));
        assertEquals(48, toolbar.getLeftIv().getLayoutParams().width);
        // a title set later still takes the configured colour
        toolbar.setTitleText("Later");
        assertEquals(0xff0000ff, toolbar.getTitleTv().getCurrentTextColor());
    }
}
