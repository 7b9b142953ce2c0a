/*
 * Maps a login-type key to its provider.
 */
package uni.UNI88AD096.login.factory;

import uni.UNI88AD096.login.common.def.LoginType;
import uni.UNI88AD096.login.impl.ILogin;
import uni.UNI88AD096.login.impl.wx.WxLogin;

public class SimpleLoginFactory implements ILoginFactory {
    @Override
    public ILogin createPay(String type) {
        switch (type){
            case LoginType.WX:
                // Hands back the shared singleton, not a new instance.
                return WxLogin.getInstance();
            default:
                // QQ and any other key return null, and a null key throws in the string switch.
                return null;
        }
    }
}
