/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation.custom;

/** Built by the host with the app id set for the network. */
public class MediationCustomInitConfig {
    private final String appId;

    public MediationCustomInitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
