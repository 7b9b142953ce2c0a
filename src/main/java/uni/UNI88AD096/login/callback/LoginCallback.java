package uni.UNI88AD096.login.callback;

/**
 * 登录结果回调
 */
public interface LoginCallback {

    /**
     * 授权成功
     *
     * @param code 微信返回的授权code，由服务端换取access_token
     */
    void onSuccess(String code);

    /**
     * 用户取消授权
     */
    void onCancel();

    /**
     * 授权失败
     *
     * @param code    错误码（微信的errCode）
     * @param message 错误信息
     */
    void onFailure(int code, String message);
}
