/*
 * Loads a rewarded video through the UBiX SDK on a pool thread, shows it on the UI thread and
 * forwards the SDK's events to the mediation base class callbacks. The manager field made in load
 * is read by showAd, isReadyCondition, onDestroy and receiveBidResult. Until load has run, each of
 * these does nothing or defers to the base class. Instance flags keep close, skip and destroy
 * handling from repeating. A reward is reported as verified whenever the SDK signals
 * onVideoRewarded.
 */
package com.evvolin.gm.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.video.UBiXRewardInfo;
import com.evvolin.ssp.open.video.UBiXRewardVideoAdListener;
import com.evvolin.ssp.open.video.UBiXRewardVideoManager;

import java.util.Map;

/**
 * GroMore 聚合自定义激励视频适配器，对接 UBiX SDK
 */
public class MerakCustomRewardVideoAdapter extends MediationCustomRewardVideoLoader {


    @Override
    public void showAd(final Activity activity) {

        // Showing must happen on the UI thread; if load has not made a manager yet, the call does
        // nothing.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (rewardVideoManager != null) {
                    rewardVideoManager.showRewardVideo(activity);
                }
            }
        });


    }

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Unlike the banner, no sub type is checked, and each load replaces the earlier
                // manager.
                rewardVideoManager = UBiXAdManager.createRewardVideoAd();
                rewardVideoManager.loadRewardVideoAd(context.getApplicationContext(), mediationCustomServiceConfig.getADNNetworkSlotId(), new UBiXRewardVideoAdListener() {
                    // Kept per listener, so every load starts as not loaded, whatever an earlier
                    // load did.
                    private boolean hasLoaded = false;

                    @Override
                    public void onAdLoadSucceed() {
                        hasLoaded = true;
                        Log.i(getClass().getName(), "onVideoLoadSucceed");
                        // Bidding type 1 sends the SDK's price with the success; any other type
                        // reports success without a price.
                        if (isClientBidding()) {
                            callLoadSuccess(rewardVideoManager.getPrice());
                        } else {
                            callLoadSuccess();
                        }

                    }

                    @Override
                    public void onError(AdError adError) {
                        Log.i(getClass().getName(), "onError errorCode=" + adError.getErrorCode() + ",ErrorMessage=" + adError.getErrorMessage());
                        // An error before the load succeeded is a load failure; later ones are
                        // play errors.
                        if (hasLoaded) {
                            callRewardVideoError();
                        } else {
                            callLoadFail(adError.getErrorCode(), adError.getErrorMessage());
                        }

                    }

                    @Override
                    public void onVideoCached() {
                        Log.i(getClass().getName(), "onVideoCached");
                        callAdVideoCache();

                    }

                    @Override
                    public void onAdClosed() {
                        // hasClosed and hasSkipped are never reset, so one instance reports at
                        // most one close and one skip.
                        if (!hasClosed) {
                            hasClosed = true;
                            Log.i(getClass().getName(), "onVideoClosed");

                            callRewardVideoAdClosed();
                        }


                    }

                    @Override
                    public void onVideoClicked() {
                        Log.i(getClass().getName(), "onVideoClicked");
                        //视频广告被点击
                        callRewardVideoAdClick();
                    }

                    @Override
                    public void onAdExposed() {
                        Log.i(getClass().getName(), "onVideoExposed");
                        //视频广告曝光
                        callRewardVideoAdShow();
                    }

                    @Override
                    public void onVideoRewardVerify(boolean isSuccess, UBiXRewardInfo ubixRewardInfo) {
                        //不处理服务端奖励校验结果
                    }

                    @Override
                    public void onVideoSkipped() {
                        if (!hasSkipped) {
                            hasSkipped = true;
                            Log.i(getClass().getName(), "onVideoSkipped");
                            callRewardVideoSkippedVideo();

                        }

                    }

                    @Override
                    public void onVideoPlayStarted() {
                        // Play start is only logged; no mediation callback is made for it.
                        Log.i(getClass().getName(), "onVideoPlayStarted");

                    }

                    @Override
                    public void onVideoPlayCompleted() {
                        Log.i(getClass().getName(), "onVideoPlayCompleted");
                        callRewardVideoComplete();

                    }

                    @Override
                    public void onVideoRewarded() {
                        Log.i(getClass().getName(), "onVideoRewarded");
                        // The reward item always verifies, with an empty name, zero amount and
                        // null custom data; the SDK's onVideoRewarded alone triggers it, while
                        // onVideoRewardVerify is ignored.
                        callRewardVideoRewardVerify(new MediationRewardItem() {
                            @Override
                            public boolean rewardVerify() {
                                return true;
                            }

                            @Override
                            public String getRewardName() {
                                return "";
                            }

                            @Override
                            public float getAmount() {
                                return 0;
                            }

                            @Override
                            public Map<String, Object> getCustomData() {
                                return null;
                            }
                        });

                    }
                });

                // The request starts only after loadRewardVideoAd has been given the slot id and
                // the listener.
                rewardVideoManager.loadAd();
            }

        });


    }

    /**
     * 根据聚合侧下发的竞价类型判断是否为 client bidding（竞价类型 1）。
     *
     * @return true: client bidding.
     * false: 其他竞价类型.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (rewardVideoManager != null) {
            // A valid ad reports ready and an invalid one reports expired; before load, the base
            // class decides.
            return rewardVideoManager.isValid()
                    ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                    : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
        return super.isReadyCondition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs on every call, but the manager is destroyed at most once per
        // instance.
        if (!hasDestroy) {
            hasDestroy = true;
            if (rewardVideoManager != null) {
                rewardVideoManager.destroy();
            }
        }

    }

    private boolean hasClosed = false;
    private boolean hasSkipped = false;
    private boolean hasDestroy = false;
    /**
     * Written on a pool thread by load, then read by showAd on the UI thread and by the other
     * methods.
     */
    private UBiXRewardVideoManager rewardVideoManager;

    @Override
    public void receiveBidResult(boolean win, double price, int lossReason, Map<String, Object> map) {
        super.receiveBidResult(win, price, lossReason, map);
        Log.i(getClass().getName(), "receiveBidResult b= " + win + ";v=" + price + ";i=" + lossReason);
        try {
            //SDK 不含 UBiXAdLossInfo 时跳过竞价结果回传
            Class.forName("com.evvolin.ssp.open.UBiXAdLossInfo");
            if (win) {
                if (rewardVideoManager != null) {
                    // The cast truncates the price, so 12.9 is sent as 12.
                    rewardVideoManager.winNotice((long) price);
                }

            } else {
                if (rewardVideoManager != null) {
                    // The loss details are built by MerakCustomUtil.getLossInfo from the same
                    // price, loss reason and extra map.
                    rewardVideoManager.lossNotice(MerakCustomUtil.getLossInfo(price, lossReason, map));
                }

            }
        } catch (Throwable throwable) {
            // Any Throwable, including ClassNotFoundException when the class is absent, is printed
            // and swallowed, so this never throws to the caller.
            throwable.printStackTrace();
        }


    }


}
