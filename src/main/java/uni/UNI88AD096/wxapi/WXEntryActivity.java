/*
 * Inherits all behavior from WXLoginActivity, only placing it under this package and class name.
 */
package uni.UNI88AD096.wxapi;

import uni.UNI88AD096.login.impl.wx.WXLoginActivity;

public class WXEntryActivity extends WXLoginActivity {

}
