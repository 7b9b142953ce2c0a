package ads;

import com.zh.pocket.base.http.impl.NullType;
import com.zh.pocket.base.http.restful.YaCall;
import com.zh.pocket.base.http.restful.annotation.Field;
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
    YaCall<NullType> reportError(@Field("request_token") String requestToken,
                                 @Field("re_request") boolean reRequest,
                                 @Field("code") int code,
                                 @Field("message") String msg);

    /**
     * 请求广告
     */
    @POST("ad/info")
    YaCall<ADInfoBean> queryAdInfo(@Field("adsense_id") String adsenseId,
                                   @Field("channel") String channel,
                                   @Field("source") int supplier);

    /**
     * 上报广告点击
     */
    @POST("ad/click")
    YaCall<NullType> reportClick(@Field("request_token") String requestToken);

    /**
     * 上报激励视频广告播放完毕
     */
    @POST("ad/reward_video_play_complete")
    YaCall<NullType> reportRewardComplete(@Field("request_token") String requestToken);

    /**
     * 上报全屏视频广告播放完毕
     */
    @POST("ad/full_screen_video_play_complete")
    YaCall<NullType> reportFullscreenComplete(@Field("request_token") String requestToken);

    /**
     * 上报广告曝光
     */
    @POST("ad/exposure")
    YaCall<NullType> reportExposure(@Field("request_token") String requestToken);

    /**
     * 从服务器获取广告配置
     */
    @POST("ad/config")
    YaCall<ADConfigBean> fetchAdConfig(@Field("app_id") String appId);
}
