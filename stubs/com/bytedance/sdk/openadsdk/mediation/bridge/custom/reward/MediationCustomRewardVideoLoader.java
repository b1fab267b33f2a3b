/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {

    public abstract void showAd(Activity activity);

    public void callAdVideoCache() {
        event("callAdVideoCache");
    }

    public void callRewardVideoError() {
        event("callRewardVideoError");
    }

    public void callRewardVideoAdShow() {
        event("callRewardVideoAdShow");
    }

    public void callRewardVideoAdClick() {
        event("callRewardVideoAdClick");
    }

    public void callRewardVideoAdClosed() {
        event("callRewardVideoAdClosed");
    }

    public void callRewardVideoSkippedVideo() {
        event("callRewardVideoSkippedVideo");
    }

    public void callRewardVideoComplete() {
        event("callRewardVideoComplete");
    }

    /**
     * Queues the item's fields as text, where GroMore's own method passes the item to the SDK.
     */
    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        event("callRewardVideoRewardVerify", item.rewardVerify(), "'" + item.getRewardName() + "'",
                item.getAmount(), item.getCustomData());
    }
}
