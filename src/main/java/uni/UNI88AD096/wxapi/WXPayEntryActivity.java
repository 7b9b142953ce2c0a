package uni.UNI88AD096.wxapi;

import uni.UNI88AD096.login.impl.wx.WXLoginActivity;

/**
 * WeChat's SDK hands pay results to this activity, found by its wxapi package and exact class name.
 */
public class WXPayEntryActivity extends WXLoginActivity {

}
