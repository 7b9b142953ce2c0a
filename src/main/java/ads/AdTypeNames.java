/*
 * Source-only string service types; AdBaseLoader.getServiceType returns AD_TYPE.
 */
package ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdTypeNames {

    String AD_TYPE = "ad";
    String GAME_TYPE = "game";
}
