/*
 * Builds the UBiX loss notice from a mediation bid result.
 */
package com.evvolin.gm.adapter;

import com.evvolin.ssp.open.UBiXAdLossInfo;

import java.util.Map;

/**
 * GroMore 竞价结果到 UBiX 竞败通知的转换
 */
public class MerakCustomUtil {

    /**
     * The winning price is reported as a whole number, as the win notice's is. The map of extra
     * bid data is not used.
     */
    public static UBiXAdLossInfo getLossInfo(double price, int lossReason, Map<String, Object> map) {
        // The cast truncates toward zero, so a winning price of 40.7 is reported as 40.
        return new UBiXAdLossInfo((long) price, lossReason);
    }
}
