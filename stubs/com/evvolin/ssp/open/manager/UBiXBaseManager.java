/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open.manager;

import android.content.Context;

import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.evvolin.ssp.open.UBiXInitManger;

/** What the banner and rewarded video managers share: the load from the ad server, validity and the bid notices. */
public abstract class UBiXBaseManager<L> {
    protected Context context;
    protected L listener;
    private String slotId;
    private volatile double price;
    private volatile boolean valid;
    private volatile Object lastNotice;

    protected void keep(Context context, String slotId, L listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    /**
     * Completes synchronously from the map that serveAd fills, where the real SDK requests the ad
     * from its server.
     */
    public void loadAd() {
        if (UBiXInitManger.getInstance(context).getAppId() == null) {
            failed(new AdError(40001, "sdk not launched"));
            return;
        }
        Double bid = UBiXAdManager.bid(slotId);
        if (bid == null) {
            failed(new AdError(40004, "no ad for slot " + slotId));
            return;
        }
        price = bid;
        valid = true;
        loaded();
    }

    public double getPrice() {
        return price;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    public void winNotice(long price) {
        lastNotice = price;
    }

    public void lossNotice(UBiXAdLossInfo info) {
        lastNotice = info;
    }

    /** Host: the last notice, which the SDK would send to its server: the win price, or the loss info. */
    public Object getLastNotice() {
        return lastNotice;
    }
}
