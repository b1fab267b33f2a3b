/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomLoader {

    public abstract View getAdView();

    public void callBannerAdClick() {
        event("callBannerAdClick");
    }

    public void callBannerAdShow() {
        event("callBannerAdShow");
    }

    public void callBannerAdClosed() {
        event("callBannerAdClosed");
    }
}
