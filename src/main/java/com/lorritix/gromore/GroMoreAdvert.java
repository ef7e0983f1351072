/*
 * Wraps the TTAdSdk rewarded-video flow in three calls that must run in order. init configures the
 * SDK with mediation turned on and starts it. load requests one rewarded video for an ad slot and
 * keeps the returned ad object. show attaches an interaction listener to that stored ad and plays
 * it. Results come back through WelneViaListener: init and load report completion or an error
 * code, while show reports each playback event as a short string and delivers the reward as a JSON
 * string. The flags and the stored ad are instance state, so one GroMoreAdvert has to serve all
 * three calls.
 */
package com.lorritix.gromore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.zhuziplay.common.WelneViaListener;
import com.zhuziplay.common.helper.JSONHelper;

public class GroMoreAdvert {
    private static final String TAG = "GroMoreAdvert";
    /**
     * Keeps TTAdSdk.start from being issued twice while a start is pending or has succeeded; the
     * fail callback clears it.
     */
    private boolean isStart = false;
    /**
     * Set before the SDK is configured, so every later init call returns at once, whatever the
     * outcome of the first start.
     */
    private boolean isInit = false;
    /**
     * True only after the start callback reported success, and cleared again by the fail callback.
     */
    private boolean isStartSuccess = false;

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * The ad that show plays. Both load callbacks write it, so when the cached ad arrives it
     * replaces the loaded one. It stays null until the first load succeeds.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    public void init(Context context, final String appId, final WelneViaListener<Void> listener) {
        if (isInit) {
            return;
        }
        isInit = true;
        // GroMore 版本初始化
        TTAdConfig ttAdConfig = new TTAdConfig.Builder().appId(appId)
                .useMediation(true).supportMultiProcess(false).build();
        // Passes the application context, so the SDK gets the process-wide context even when init
        // is called with an Activity.
        TTAdSdk.init(context.getApplicationContext(), ttAdConfig);
        // The caller's listener is handed to start, so init's caller learns the start outcome and
        // gets no separate init result.
        start(listener);
    }

    private void start(final WelneViaListener<Void> listener) {
        if (isStart) {
            return;
        }
        isStart = true;
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                isStartSuccess = true;
                if (listener != null) {
                    listener.onComplete(null);
                }
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int code, String msg) {
                // Clearing isStart lets a later start call pass its guard.
                isStart = false;
                isStartSuccess = false;
                if (listener != null) {
                    listener.onError(code, msg);
                }
                Log.i(TAG, "fail:  code = " + code + " msg = " + msg);
            }
        });
    }

    /**
     * Builds a slot with code id adId and orientation 1, and attaches extraParams under the key
     * "defaultExtra". The listener gets onComplete as soon as the ad object arrives, which can
     * come before caching finishes.
     */
    public void load(final Context context,  String adId, String extraParams, final WelneViaListener<Void> listener) {
        // 创建广告请求参数 AdSlot
        // 注意广告场景化的请求需要使用 setMediationAdSlot 配置相应的场景化参数
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setRewardName("rewardName") //奖励的名称
                .setRewardAmount(100)  //奖励的数量
                .setExtraObject("defaultExtra", extraParams)
                .build();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告 id
                .setOrientation(1) //设置方向
                .setMediationAdSlot(mediationAdSlot) //场景化广告信息设置
                .build();

        TTAdSdk
                .getAdManager()
                .createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        Log.i(TAG, "load fail: errCode: " + errCode + ", errMsg: " + errMsg);
                        if (listener != null) {
                            listener.onError(errCode, errMsg);
                        }
                    }

                    //视频广告加载完成回调
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        Log.i(TAG, "load success");
                        // Stored here so show can run right after onComplete, without waiting for
                        // the cache callback.
                        mTTRewardVideoAd = ad;
                        if (listener != null) {
                            listener.onComplete(null);
                        }
                    }

                    //视频广告缓存完成回调
                    @Override
                    public void onRewardVideoCached() {
                        Log.i(TAG, "cached success");
                    }

                    //视频广告缓存完成回调，保存广告对象用于 show
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        Log.i(TAG, "cached success 2");
                        // Overwrites the ad from onRewardVideoAdLoad with the cached instance.
                        mTTRewardVideoAd = ad;
                    }
                });
    }

    /**
     * Needs an earlier successful load. Without a stored ad it only logs and returns, and the
     * listener is never called.
     */
    public void show(Activity activity, final WelneViaListener<String> listener) {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        //设置广告互动监听回调
        mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Each playback event except a video error goes to onComplete with a fixed tag
                // (AdShow, AdVideoBarClick, AdClose, VideoComplete, SkippedVideo), so a single
                // show produces several onComplete calls on the same listener.
                Log.i(TAG, "show");
                if (listener != null) {
                    listener.onComplete("AdShow");
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "click");
                if (listener != null) {
                    listener.onComplete("AdVideoBarClick");
                }
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "close");
                if (listener != null) {
                    listener.onComplete("AdClose");
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete");
                if (listener != null) {
                    listener.onComplete("VideoComplete");
                }
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "onVideoError");
                if (listener != null) {
                    // Video errors are the only playback event sent to onError, always with code
                    // -1.
                    listener.onError(-1, "VideoError");
                }
            }

            //奖励发放回调，isRewardValid：是否有效，
            // rewardType：奖励类型，extraInfo：额外信息
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "onRewardArrived");
                // For example, a valid reward of type 0 whose extra is "abc" yields the fields
                // stated=RewardArrived, is_reward_valid=true, reward_type=0 and extra_info="abc".
                JSONHelper info = new JSONHelper();
                info.put("stated", "RewardArrived");
                info.put("is_reward_valid", isRewardValid);
                info.put("reward_type", rewardType);
                if (extraInfo != null) {
                    // Reads the same "defaultExtra" key that load set through setExtraObject. It
                    // falls back to an empty string when the key or the whole bundle is missing.
                    info.put("extra_info", extraInfo.getString("defaultExtra", ""));
                } else {
                    info.put("extra_info", "");
                }
                if (listener != null) {
                    listener.onComplete(info.toString());
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                // Only logs, so the reward is reported solely through onRewardArrived.
                Log.i(TAG, "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "onSkippedVideo");
                if (listener != null) {
                    listener.onComplete("SkippedVideo");
                }
            }
        });
        // The listener is attached before playback starts, so the first events of this show reach
        // it.
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }
}
