/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open.video;

import android.app.Activity;
import android.content.Context;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.manager.UBiXBaseManager;

public class UBiXRewardVideoManager extends UBiXBaseManager<UBiXRewardVideoAdListener> {

    public void loadRewardVideoAd(Context context, String slotId, UBiXRewardVideoAdListener listener) {
        keep(context, slotId, listener);
    }

    @Override
    protected void loaded() {
        listener.onAdLoadSucceed();
        listener.onVideoCached();
    }

    @Override
    protected void failed(AdError error) {
        listener.onError(error);
    }

    /** Plays a valid ad to its end, after which it is no longer valid; any other ad fails with a play error. */
    public void showRewardVideo(Activity activity) {
        // Every callback runs synchronously inside this call and nothing appears on screen,
        // whereas the real SDK plays the video on screen over time.
        if (!isValid()) {
            listener.onError(new AdError(40005, "ad is not valid"));
            return;
        }
        listener.onAdExposed();
        listener.onVideoPlayStarted();
        listener.onVideoPlayCompleted();
        listener.onVideoRewarded();
        listener.onAdClosed();
        destroy();
    }

    /** Host, as the user: the video was clicked. */
    public void click() {
        listener.onVideoClicked();
    }

    /** Host, as the user: the video was skipped. */
    public void skip() {
        listener.onVideoSkipped();
    }
}
