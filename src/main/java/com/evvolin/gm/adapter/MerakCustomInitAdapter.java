/*
 * Starts the UBiX SDK when the mediation framework initializes this network, then reports success.
 * Its setting is shared and static, and by default allows OAID and programmatic recommendation and
 * turns off the other data uses. An app can supply its own setting through initUBiXAdSetting
 * before initialization, and then no default is built. getNetworkSdkVersion relies on the context
 * that initializeADN saves.
 */
package com.evvolin.gm.adapter;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.evvolin.ssp.open.UBiXAdPrivacyManager;
import com.evvolin.ssp.open.UBiXAdSetting;
import com.evvolin.ssp.open.UBiXInitManger;

import java.util.Map;

/**
 * GroMore 聚合自定义初始化适配器，对接 UBiX SDK
 */
public class MerakCustomInitAdapter extends MediationCustomInitLoader {
    /**
     * Static, so one setting serves every instance; once non-null it is reused by all later
     * initializations.
     */
    private static UBiXAdSetting adSetting;
    private Context context;
    @Override
    public void initializeADN(Context context, MediationCustomInitConfig mediationCustomInitConfig, Map<String, Object> map) {
        // Saved for getNetworkSdkVersion, which returns "unknown" until this has run.
        this.context = context.getApplicationContext();
        if (adSetting == null) {
            UBiXAdPrivacyManager privacyController = new UBiXAdPrivacyManager.Builder()
                    .setCanUseLocation(false)//是否允许使用位置信息
                    .setCanUseWifiState(false)//是否允许获取WiFi状态
                    .setCanUseWriteExternal(false)//是否允许获取外部写入权限
                    .setCanUseMacAddress(false)//是否允许使用MAC address
                    .setCanUseOaid(true)//是否允许获取OAID
                    .setCanUsePhoneState(false)//是否允许获取设备状态信息
                    .setCanGetAppList(false)//是否允许获取安装应用列表
                    .setCanUseAndroidId(false)//是否可以读取android-id
                    .setPersonalizedState(0)//个性化推荐状态
                    .setProgrammaticRecommendState(true)//程序化推荐状态
                    .build();

            adSetting = new UBiXAdSetting.Builder().setPrivacyManager(privacyController).build();

        }
        UBiXInitManger.getInstance(context).launchSDK(mediationCustomInitConfig.getAppId(), adSetting);
        // Success is reported right after launchSDK returns, without waiting for any result from
        // the SDK.
        callInitSuccess();
    }

    @Override
    public String getNetworkSdkVersion() {

        if (context != null) {
            return UBiXInitManger.getInstance(context).getSdkVersion();
        }
        return "unknown";
    }

    public static void initUBiXAdSetting(UBiXAdSetting adSetting){
        // Null is ignored, so the default or an earlier setting stays; a call after initializeADN
        // affects only later initializations.
        if (adSetting != null) {
            MerakCustomInitAdapter.adSetting = adSetting;
        }
    }

}
