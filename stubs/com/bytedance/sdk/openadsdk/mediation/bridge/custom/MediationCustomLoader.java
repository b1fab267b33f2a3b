/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** What the banner and rewarded video loaders share. */
public abstract class MediationCustomLoader {
    /** The events GroMore got from this loader, one line each ("callLoadSuccess 12.0"), for the host to read. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    private int biddingType;

    /**
     * Each call method here only queues a line, values joined by spaces, such as "callLoadFail
     * 40004 no ad for slot none"; GroMore's own methods report to the mediation SDK.
     */
    protected void event(String name, Object... values) {
        StringBuilder line = new StringBuilder(name);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        events.add(line.toString());
    }

    /** Set by the host from the slot's settings, as GroMore does; 1 is client bidding. */
    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    public void onDestroy() {
    }

    public void receiveBidResult(boolean win, double price, int lossReason, Map<String, Object> map) {
    }

    public void callLoadSuccess() {
        event("callLoadSuccess");
    }

    public void callLoadSuccess(double price) {
        event("callLoadSuccess", price);
    }

    public void callLoadFail(int code, String message) {
        event("callLoadFail", code, message);
    }
}
