/*
 * Sets up two served slots with prices, launches UBiX through the init adapter, then runs three
 * scenarios. The first is a banner under client bidding (load, click, win notice), the second a
 * banner with another sub-ad-type, and the third a rewarded video without client bidding (show,
 * loss notice, destroy). Each adapter's event queue is drained after every step. The UBiX-side
 * notices are read back from the manager the adapter created. Init has to run before any load,
 * because UBiX fails loads with 40001 while no app id is set.
 */
package com.evvolin.gm.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.evvolin.ssp.open.banner.UBiXBannerManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Does GroMore's part: creates the adapters and drives them, printing each event GroMore gets. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    /**
     * Drains the queue until a full second passes with no event. Callbacks that arrive within that
     * gap are printed with their step, and later ones are printed with the next call.
     */
    private static void print(BlockingQueue<String> events) throws InterruptedException {
        String event;
        while ((event = events.poll(1, TimeUnit.SECONDS)) != null) {
            System.out.println("  GroMore got: " + event);
        }
    }

    @Test
    public void run() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // These slot ids must match the ones the loads use below; a load on a slot with no served
        // ad fails with 40004.
        UBiXAdManager.serveAd("banner-slot", 12.9);
        UBiXAdManager.serveAd("reward-slot", 30.5);

        System.out.println("init");
        MerakCustomInitAdapter init = new MerakCustomInitAdapter();
        init.initializeADN(app, new MediationCustomInitConfig("demo-app-id"), new HashMap<>());
        print(init.events);
        System.out.println("  network SDK version: " + init.getNetworkSdkVersion());

        System.out.println("banner, client bidding, sub-ad-type 3");
        MerakCustomBannerAdapter banner = new MerakCustomBannerAdapter();
        // Bidding type 1 is client bidding, so the success line carries the 12.9 price. The
        // rewarded load below never sets it and stays at 0, so its success line has no price.
        banner.setBiddingType(1);
        banner.load(app, new AdSlot(), new MediationCustomServiceConfig("banner-slot", 3));
        print(banner.events);
        // Read right after the load, since lastCreated returns whichever manager was created most
        // recently and the later loads replace it.
        UBiXBannerManager ubixBanner = UBiXAdManager.lastCreated();
        System.out.println("  ad view: " + banner.getAdView() + ", " + banner.isReadyCondition());
        // A click on the UBiX view reaches the adapter and shows up as callBannerAdClick.
        banner.getAdView().performClick();
        print(banner.events);
        // A win at 12.9 is sent to UBiX as its whole part, so the notice printed next is 12.
        banner.receiveBidResult(true, 12.9, 0, new HashMap<>());
        System.out.println("  UBiX win notice: " + ubixBanner.getLastNotice());
        System.out.println("banner, sub-ad-type 1");
        MerakCustomBannerAdapter other = new MerakCustomBannerAdapter();
        other.load(app, new AdSlot(), new MediationCustomServiceConfig("banner-slot", 1));
        print(other.events);

        System.out.println("rewarded video, no client bidding");
        MerakCustomRewardVideoAdapter reward = new MerakCustomRewardVideoAdapter();
        reward.load(app, new AdSlot(), new MediationCustomServiceConfig("reward-slot", 7));
        print(reward.events);
        // setup() takes the activity through its lifecycle first. Idling the main looper then runs
        // the tasks waiting there, so their events are queued before print reads them.
        reward.showAd(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
        print(reward.events);
        // A loss at 40.7 with reason 1: the loss info read back carries 40 and the reason
        // unchanged.
        reward.receiveBidResult(false, 40.7, 1, new HashMap<>());
        UBiXAdLossInfo loss = (UBiXAdLossInfo) UBiXAdManager.lastCreated().getLastNotice();
        System.out.println("  UBiX loss notice: win price " + loss.getWinPrice() + ", reason " + loss.getLossReason());
        // The ad was already played to its end, which the tests show leaves it AD_IS_EXPIRED, so
        // the status printed after onDestroy reads the same.
        reward.onDestroy();
        System.out.println("  after onDestroy: " + reward.isReadyCondition());
    }
}
