package ads;

/**
 * <p>
 * 激励广告接口
 */
public interface IRewardAd {
    /**
     * 销毁
     */
    void destroy();

    /**
     * 获取过期时间
     */
    long getExpireTimestamp();

    /**
     * 是否已经展示过
     */
    boolean hasShown();

    /**
     * 加载广告
     */
    void loadAD();

    /**
     * 展示广告
     */
    void showAD();

}
