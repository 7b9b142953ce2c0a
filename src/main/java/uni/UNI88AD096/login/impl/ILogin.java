/*
 * Login provider contract: starts login from an Activity and reports through the callback.
 */
package uni.UNI88AD096.login.impl;

import android.app.Activity;

import uni.UNI88AD096.login.callback.LoginCallback;

public interface ILogin {
    void login(Activity activity, LoginCallback callback);
}
