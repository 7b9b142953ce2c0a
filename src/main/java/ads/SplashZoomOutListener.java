/*
 * Base listener that reports zoom-out as supported and ignores zoom-out events, so subclasses
 * override only the remaining splash callbacks.
 */
package ads;

import com.qq.e.ads.splash.SplashADZoomOutListener;

public abstract class SplashZoomOutListener implements SplashADZoomOutListener {
    @Override
    public void onZoomOut() {

    }

    @Override
    public boolean isSupportZoomOut() {
        return true;
    }

    @Override
    public void onZoomOutPlayFinish() {

    }
}
