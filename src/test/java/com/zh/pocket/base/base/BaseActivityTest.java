/*
 * Exercises BaseActivity and BaseFragment through a minimal host activity and a page fragment.
 * Starting the activity adapts the display density to the screen width, showFragment and
 * hideFragment toggle a fragment in a container, and finishing the only fragment finishes the
 * activity. PageFragment counts its initView and initData calls, so the test can see that showing
 * a hidden fragment again does not initialise it again. A second test drives CustomFragmentManager
 * through an anonymous subclass whose show method calls showFragment.
 */
package com.zh.pocket.base.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;

import com.zh.pocket.base.utils.CustomFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class HostActivity extends BaseActivity {
        @Override
        protected int getLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }
    }

    public static class PageFragment extends BaseFragment {
        /**
         * views counts initView calls and datas counts initData calls.
         */
        int views, datas;

        @Override
        protected int getLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
            views++;
        }

        @Override
        protected void initData() {
            datas++;
        }
    }

    @Test
    public void showsAndHidesFragmentsWithAdaptedDensity() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The density is scaled so the screen is 360 density units wide; for example, 720 px wide
        // gives a density of 2.0 and a densityDpi of 320.
        assertEquals(metrics.widthPixels / 360f, metrics.density, 0.0001f);
        assertEquals((int) (metrics.density * 160), metrics.densityDpi);
        // The application's resources get the same density as the activity's resources.
        assertEquals(metrics.density, activity.getApplication().getResources().getDisplayMetrics().density, 0.0001f);

        PageFragment page = new PageFragment();
        activity.showFragment(android.R.id.content, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isVisible());
        assertEquals(1, page.views);
        // The clock moves 200 ms before the initData count is checked, which gives a delayed call
        // time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, page.datas);

        activity.hideFragment(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isHidden());
        activity.showFragment(android.R.id.content, page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.isVisible());
        // Showing the hidden fragment again does not repeat initData.
        assertEquals(1, page.datas);

        // the only fragment on the back stack finishing closes the activity
        assertFalse(activity.isFinishing());
        page.finishFragment();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customFragmentManagerClosesTheActivityWithItsLastFragment() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        var pages = new CustomFragmentManager(activity) {
            void show(Fragment fragment) {
                showFragment(android.R.id.content, fragment);
            }
        };
        PageFragment first = new PageFragment();
        PageFragment second = new PageFragment();
        pages.show(first);
        pages.show(second);
        shadowOf(Looper.getMainLooper()).idle();

        second.finishFragment();
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the top fragment removes it, and the activity keeps running because the first
        // fragment is still there.
        assertFalse(second.isAdded());
        assertFalse(activity.isFinishing());
        first.finishFragment();
        assertTrue(activity.isFinishing());
    }
}
