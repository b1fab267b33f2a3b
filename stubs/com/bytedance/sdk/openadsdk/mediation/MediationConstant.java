/* Stand-in for the GroMore mediation SDK. */
package com.bytedance.sdk.openadsdk.mediation;

public class MediationConstant {
    public enum AdIsReadyStatus { AD_IS_READY, AD_IS_EXPIRED, AD_IS_NOT_READY }
}
