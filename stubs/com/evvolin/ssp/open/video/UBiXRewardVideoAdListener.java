/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open.video;

import com.evvolin.ssp.open.AdError;

public interface UBiXRewardVideoAdListener {
    void onAdLoadSucceed();

    void onError(AdError adError);

    void onVideoCached();

    void onAdClosed();

    void onVideoClicked();

    void onAdExposed();

    void onVideoRewardVerify(boolean isSuccess, UBiXRewardInfo ubixRewardInfo);

    void onVideoSkipped();

    void onVideoPlayStarted();

    void onVideoPlayCompleted();

    void onVideoRewarded();
}
