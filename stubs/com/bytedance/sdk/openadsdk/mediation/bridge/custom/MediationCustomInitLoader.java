/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * callInitSuccess here only queues a line; GroMore's own loader reports the init to the mediation
 * SDK.
 */
public abstract class MediationCustomInitLoader {
    /** The events GroMore got from this loader, one line each, for the host to read. */
    public final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> map);

    public abstract String getNetworkSdkVersion();

    public void callInitSuccess() {
        events.add("callInitSuccess");
    }
}
