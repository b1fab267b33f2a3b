/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open;

import android.content.Context;

/** One per process; loads fail until launchSDK has given it an app id. */
public class UBiXInitManger {
    private static UBiXInitManger instance;
    private volatile String appId;
    private volatile UBiXAdSetting adSetting;

    public static synchronized UBiXInitManger getInstance(Context context) {
        if (instance == null) {
            instance = new UBiXInitManger();
        }
        return instance;
    }

    public void launchSDK(String appId, UBiXAdSetting adSetting) {
        this.appId = appId;
        this.adSetting = adSetting;
    }

    public String getSdkVersion() {
        // A fixed string in this stub, whereas the real SDK reports its own version.
        return "1.0.0-stand-in";
    }

    public String getAppId() {
        return appId;
    }

    public UBiXAdSetting getAdSetting() {
        return adSetting;
    }
}
