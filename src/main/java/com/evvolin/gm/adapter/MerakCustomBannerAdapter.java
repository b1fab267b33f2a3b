/*
 * Loads a banner through the UBiX SDK on a pool thread when the mediation config's sub ad type is
 * 3, and passes the SDK's load, click, exposure and close events on to the mediation base class
 * callbacks. The manager made in load is kept in a field that isReadyCondition, getAdView,
 * onDestroy and receiveBidResult read. Until load has made it, these fall back to the base class,
 * return null or do nothing. Under client bidding the SDK's price goes out with the load success,
 * and the bid outcome later comes back to the SDK as a win or loss notice.
 */
package com.evvolin.gm.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.banner.UBiXBannerAdListener;
import com.evvolin.ssp.open.banner.UBiXBannerManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;

import java.util.Map;

/**
 * GroMore 聚合自定义 Banner 适配器，对接 UBiX SDK
 */
public class MerakCustomBannerAdapter extends MediationCustomBannerLoader {

    /**
     * Assigned on a pool thread inside load and read by the other methods; stays null if load has
     * not run or the sub type was not 3.
     */
    private UBiXBannerManager uBiXBannerManager;

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        // The whole load, including listener setup, runs on a pool thread, so load returns at once
        // and results arrive later through the call methods.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Only sub ad type 3 is handled; any other value fails the load at once with code
                // 0.
                if (mediationCustomServiceConfig.getSubAdtype() == 3) {
                    uBiXBannerManager = UBiXAdManager.createBannerAd();
                    uBiXBannerManager.loadBannerAd(context.getApplicationContext(), mediationCustomServiceConfig.getADNNetworkSlotId(),
                            new UBiXBannerAdListener() {

                                @Override
                                public void onAdLoadSucceed() {
                                    Log.i(getClass().getName(), "onAdLoadSuccess");
                                    // Bidding type 1 sends the SDK's price with the success so the
                                    // mediation side can rank it; any other type reports success
                                    // without a price.
                                    if (isClientBidding()) {
                                        //amount为出价
                                        callLoadSuccess(uBiXBannerManager.getPrice());
                                    } else {
                                        callLoadSuccess();
                                    }

                                }

                                @Override
                                public void onAdLoadFailed(AdError adError) {
                                    Log.i(getClass().getName(), "onAdLoadFailed " + adError.getErrorMessage());
                                    //Mediation获取广告失败回调，返回ERROR_CODE
                                    callLoadFail(adError.getErrorCode(), adError.getErrorMessage());

                                }

                                @Override
                                public void onAdClicked() {
                                    Log.i(getClass().getName(), "onAdClicked");
                                    callBannerAdClick();
                                }

                                @Override
                                public void onAdExposed() {
                                    Log.i(getClass().getName(), "onAdExposed");
                                    callBannerAdShow();
                                }

                                @Override
                                public void onAdExposeFailed(AdError adError) {
                                    // An exposure failure is only logged; no mediation callback is
                                    // made for it.
                                    Log.i(getClass().getName(), "onAdExposeFailed" + adError.getErrorMessage());

                                }

                                @Override
                                public void onAdClosed() {
                                    Log.i(getClass().getName(), "onAdClosed");
                                    callBannerAdClosed();
                                }
                            });
                    if (uBiXBannerManager != null) {
                        // The request starts only after loadBannerAd has been given the slot id
                        // and the listener, so no callback can arrive unheard.
                        uBiXBannerManager.loadAd();
                    }
                } else {
                    callLoadFail(0, "unsupport_ad_sub_type");
                }

            }
        });

    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        if (uBiXBannerManager != null) {
            // A valid ad reports ready and an invalid one reports expired; before load has made a
            // manager, the base class decides.
            return uBiXBannerManager.isValid()
                    ? MediationConstant.AdIsReadyStatus.AD_IS_READY
                    : MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
        }
        return super.isReadyCondition();
    }


    /**
     * 返回 ADN 的 banner view
     */
    @Override
    public View getAdView() {
        if (uBiXBannerManager != null) {
            return uBiXBannerManager.getBannerView();
        }

        // Null when load has not made a manager, for example for an unsupported sub type.
        return null;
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
    public void onDestroy() {
        super.onDestroy();
        if (uBiXBannerManager != null) {
            uBiXBannerManager.destroy();
        }
    }

    @Override
    public void receiveBidResult(boolean win, double price, int lossReason, Map<String, Object> map) {
        super.receiveBidResult(win, price, lossReason, map);
        Log.i(getClass().getName(), "receiveBidResult b= " + win + ";v=" + price + ";i=" + lossReason);
        try {
            //SDK 不含 UBiXAdLossInfo 时跳过竞价结果回传
            Class.forName("com.evvolin.ssp.open.UBiXAdLossInfo");
            if (win) {
                if (uBiXBannerManager != null) {
                    // The cast truncates the price, so 12.9 is sent as 12.
                    uBiXBannerManager.winNotice((long) price);
                }
            } else {
                if (uBiXBannerManager != null) {
                    // The loss details are built by MerakCustomUtil.getLossInfo from the same
                    // price, loss reason and extra map.
                    uBiXBannerManager.lossNotice(MerakCustomUtil.getLossInfo(price, lossReason, map));
                }

            }
        } catch (Throwable throwable) {
            // Any Throwable, including ClassNotFoundException when the class is absent, is printed
            // and swallowed, so bid result handling never throws to the caller.
            throwable.printStackTrace();
        }

    }
}
