/*
 * Lazily creates one shared manager. Its factory is built together with the manager, so every
 * getFactory call returns the same InterstitialAdFactoryImpl.
 */
package ads;

/**
 * Holds the one shared InterstitialAdFactoryImpl.
 */
public class InterstitialAdManager {

    private static InterstitialAdManager instance;

    private final InterstitialAdFactory factory = new InterstitialAdFactoryImpl();

    public static InterstitialAdManager getInstance() {
        // The first check skips locking once the instance exists. The second check inside the lock
        // stops two threads that both saw null from creating two managers.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    public InterstitialAdFactory getFactory() {
        return factory;
    }
}
