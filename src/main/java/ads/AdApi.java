package ads;

import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.annotation.Filed;
import com.zh.pocket.base.http.restful.annotation.POST;
import com.zh.pocket.http.bean.response.ADConfigBean;
import com.zh.pocket.http.bean.response.ADInfoBean;

/**
 * <p>
 * 广告相关接口
 */
public interface AdApi {

    /**
     * 上报广告错误
     */
    @POST("ad/error_report")
    YaCall<NullType> reportError(@Filed("request_token") String requestToken,
                                 @Filed("re_request") boolean reRequest,
                                 @Filed("code") int code,
                                 @Filed("message") String msg);

    /**
     * 请求广告
     */
    @POST("ad/info")
    YaCall<ADInfoBean> queryAdInfo(@Filed("adsense_id") String adsenseId,
                                   @Filed("channel") String channel,
                                   @Filed("source") int supplier);

    /**
     * 上报广告点击
     */
    @POST("ad/click")
    YaCall<NullType> reportClick(@Filed("request_token") String requestToken);

    /**
     * 上报激励视频广告播放完毕
     */
    @POST("ad/reward_video_play_complete")
    YaCall<NullType> reportRewardComplete(@Filed("request_token") String requestToken);

    /**
     * 上报全屏视频广告播放完毕
     */
    @POST("ad/full_screen_video_play_complete")
    YaCall<NullType> reportFullscreenComplete(@Filed("request_token") String requestToken);

    /**
     * 上报广告曝光
     */
    @POST("ad/exposure")
    YaCall<NullType> reportExposure(@Filed("request_token") String requestToken);

    /**
     * 从服务器获取广告配置
     */
    @POST("ad/config")
    YaCall<ADConfigBean> fetchAdConfig(@Filed("app_id") String appId);
}
