/*
 * Lazily creates one shared AdManager using double-checked locking on the class. The instance owns
 * one DefaultAdProviderFactory for native ads and one SplashAdFactoryImpl, both built with it.
 */
package ads;

/**
 * 广告SDK入口类
 */
public class AdManager {

    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 广告提供者
     */
    public final AdProviderFactory factory;

    /**
     * The constructor is public, so each extra manager a caller creates gets its own factories.
     */
    public AdManager() {
        factory = new DefaultAdProviderFactory();
    }

    public AdProviderFactory getFactory() {
        return factory;
    }

    /**
     * 开屏广告提供者
     */
    public final SplashAdFactory adFactory = new SplashAdFactoryImpl();

    public SplashAdFactory getAdFactory() {
        return adFactory;
    }
}
