/*
 * Lazily creates one shared holder whose provider is a RewardVideoAdFactory, exposed as a
 * RewardAdFactory; getInstance checks for null twice, the second time under the class lock.
 */
package ads;

public class AdProviderHolder {

    public final RewardAdFactory provider;
    public static AdProviderHolder instance;
    public AdProviderHolder() {
        provider = new RewardVideoAdFactory();
    }
    public static AdProviderHolder getInstance(){
        if (instance == null) {
            synchronized (AdProviderHolder.class) {
                if (instance == null) {
                    instance = new AdProviderHolder();
                }
            }
        }
        return instance;
    }

    public RewardAdFactory getProvider() {
        return provider;
    }
}
