/*
 * Four int load states, from 0 for idle to 3 for shown, in a source-only annotation that is absent
 * at runtime.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告加载状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdLoadState {

    int STATE_IDLE = 0;

    int STATE_LOADING = 1;

    int STATE_LOADED = 2;

    int STATE_SHOWN = 3;
}
