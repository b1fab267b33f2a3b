/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open.banner;

import android.content.Context;
import android.view.View;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.manager.UBiXBaseManager;

public class UBiXBannerManager extends UBiXBaseManager<UBiXBannerAdListener> {
    private View bannerView;

    public void loadBannerAd(Context context, String slotId, UBiXBannerAdListener listener) {
        keep(context, slotId, listener);
    }

    @Override
    protected void loaded() {
        listener.onAdLoadSucceed();
    }

    @Override
    protected void failed(AdError error) {
        listener.onAdLoadFailed(error);
    }

    /** A plain view for the loaded ad, null before; a click on it reaches onAdClicked. */
    public View getBannerView() {
        if (bannerView == null && isValid()) {
            bannerView = new View(context);
            bannerView.setOnClickListener(v -> listener.onAdClicked());
        }
        return bannerView;
    }

    /** Host, as the screen: the banner was seen. */
    public void expose() {
        listener.onAdExposed();
    }

    /** Host, as the screen: the banner could not be shown. */
    public void exposeFail(AdError error) {
        listener.onAdExposeFailed(error);
    }

    /** Host, as the user: the banner was closed. */
    public void close() {
        listener.onAdClosed();
    }
}
