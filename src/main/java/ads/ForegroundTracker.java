/*
 * Tracks which activities exist and whether the app has any started activity, so callers can find
 * the top activity and hear about foreground and background switches. register must be called with
 * the Application before anything is tracked; until then the activity list stays empty and no
 * listener is notified. Lifecycle callbacks push activities on creation, drop them on destruction,
 * and count starts minus stops; reaching zero or leaving it flips the foreground flag and passes
 * the new value to every registered listener.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 应用程序前台后台切换监控器
 */
public class ForegroundTracker {

    public interface ForegroundListener {
        void onBackgroundChanged(boolean foreground);
    }

    /**
     * Single shared instance, created on the first getInstance call inside a class-level lock.
     */
    private static ForegroundTracker instance;

    /**
     * Weak references in creation order; the last entry is treated as the top activity.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final List<ForegroundListener> listeners = new ArrayList<>();
    private int startedCount = 0;
    /**
     * Starts true, so the first activity start after register notifies nobody; only a drop to zero
     * and a later return produce events.
     */
    private boolean foreground = true;


    public static ForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 获取顶部的Activity
     *
     * @param check 是否验证已结束的Activity
     */
    public Activity getTopActivity(boolean check) {
        if (activities.isEmpty()) {
            return null;
        }
        WeakReference<Activity> ref = activities.get(activities.size() - 1);
        Activity activity = ref.get();
        // With check true, a finishing top activity, or on API 17 and above a destroyed one, is
        // removed and the search repeats on the next one down, returning null once the list is
        // empty.
        if (check && (activity.isFinishing() ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            activities.remove(ref);
            return getTopActivity(true);
        }
        return activity;
    }

    /**
     * 加入监听
     *
     * @param listener 监听
     */
    public void addListener(ForegroundListener listener) {
        // Duplicates by equals are ignored, so a listener added twice is still notified once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除监听
     *
     * @param listener 监听
     */
    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * 注册
     *
     * @param application 程序context
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                if (!foreground && startedCount > 0) {
                    foreground = true;
                    notifyListeners(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: two started activities give a count of 2; stopping one leaves 1 with no
                // event; stopping the second reaches 0 and reports false; starting any activity
                // again gives 1 and reports true.
                startedCount--;
                if (startedCount <= 0 && foreground) {
                    foreground = false;
                    notifyListeners(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (WeakReference<Activity> ref :
                        activities) {
                    // Only the first entry for this activity is removed, and the break ends the
                    // loop right after removing from the list being iterated.
                    if (ref != null && ref.get() == activity) {
                        activities.remove(ref);
                        break;
                    }
                }
            }
        });

    }

    /**
     * 通知监听者前后台状态发生变化
     *
     * @param foreground 为 true 时应用回到前台，为 false 时应用进入后台
     */
    private void notifyListeners(boolean foreground) {
        for (ForegroundListener listener :
                listeners) {
            listener.onBackgroundChanged(foreground);
        }
    }
}
