/*
 * Splash ad for the game service: it reuses the library's SplashAD unchanged, except that
 * getServiceType returns AdTypeNames.GAME_TYPE.
 */
package ads;

import android.app.Activity;

import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;

public class GameSplashAd extends SplashAD {
    public GameSplashAd(Activity activity) {
        super(activity);
    }

    public GameSplashAd(Activity activity, SplashADListener listener) {
        super(activity, listener);
    }

    @Override
    public String getServiceType() {
        return AdTypeNames.GAME_TYPE;
    }
}
