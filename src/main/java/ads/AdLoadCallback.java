/*
 * Two-outcome callback with no arguments, so a failure carries no cause.
 */
package ads;

/**
 * 广告配置加载回调
 */
public interface AdLoadCallback {
    void onSuccess();

    void onFailed();
}
