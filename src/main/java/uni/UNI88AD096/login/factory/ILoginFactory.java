/*
 * Contract for turning a login-type key into a login implementation.
 */
package uni.UNI88AD096.login.factory;

import uni.UNI88AD096.login.common.def.LoginType;
import uni.UNI88AD096.login.impl.ILogin;

public interface ILoginFactory {
    ILogin createPay(@LoginType String type);
}
