/* Stand-in for the UBiX ad SDK. */
package com.evvolin.ssp.open.manager;

import com.evvolin.ssp.open.banner.UBiXBannerManager;
import com.evvolin.ssp.open.video.UBiXRewardVideoManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Creates the ad managers, and holds the stand-in's ad server: the slot ids it has an ad for, with its bid. */
public class UBiXAdManager {
    private static final Map<String, Double> AD_SERVER = new ConcurrentHashMap<>();
    private static volatile UBiXBaseManager<?> lastCreated;

    /** Host: from now on the ad server has an ad for this slot id, bid at this price. */
    public static void serveAd(String slotId, double price) {
        AD_SERVER.put(slotId, price);
    }

    static Double bid(String slotId) {
        return AD_SERVER.get(slotId);
    }

    /** Host: the manager created last, such as the one an adapter holds. */
    @SuppressWarnings("unchecked")
    public static <M extends UBiXBaseManager<?>> M lastCreated() {
        return (M) lastCreated;
    }

    public static UBiXBannerManager createBannerAd() {
        UBiXBannerManager manager = new UBiXBannerManager();
        lastCreated = manager;
        return manager;
    }

    public static UBiXRewardVideoManager createRewardVideoAd() {
        UBiXRewardVideoManager manager = new UBiXRewardVideoManager();
        lastCreated = manager;
        return manager;
    }
}
