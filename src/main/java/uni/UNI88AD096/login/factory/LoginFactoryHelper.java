/*
 * Lazily created process-wide holder for the active login factory, which defaults to the simple
 * factory and can be replaced at runtime.
 */
package uni.UNI88AD096.login.factory;

public class LoginFactoryHelper {

    private static volatile LoginFactoryHelper sInstance = null;

    public static LoginFactoryHelper getInstance() {
        // Double-checked locking: the volatile field ensures other threads see a fully constructed
        // instance, and the inner check stops a second construction.
        if (sInstance == null) {
            synchronized (LoginFactoryHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginFactoryHelper();
                }
            }
        }
        return sInstance;
    }

    private ILoginFactory mLoginFactory;

    private LoginFactoryHelper() {
        mLoginFactory = new SimpleLoginFactory();
    }

    public void setPayFactory(ILoginFactory loginFactory) {
        this.mLoginFactory = loginFactory;
    }

    public ILoginFactory getPayFactory() {
        return mLoginFactory;
    }
}
