/*
 * String keys that select a login provider; the source-retained annotation lets lint restrict
 * annotated parameters to these two values.
 */
package uni.UNI88AD096.login.common.def;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({LoginType.WX,
        LoginType.QQ})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
    public static final String WX = "wx_login";
    public static final String QQ = "qq_login";
}
