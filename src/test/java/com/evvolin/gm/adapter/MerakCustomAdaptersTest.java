/*
 * Drives the banner, rewarded video and init adapters against the UBiX classes and asserts three
 * things: the exact event lines each adapter reports, the UBiX state an init leaves, and the
 * notices sent after a bid. Every test starts from launchUBiX, so loads find the SDK launched and
 * the slots "banner" and "reward" served; the slot "none" is never served. Events are read one at
 * a time with next, which waits for each. Otherwise the whole queue is compared through toString,
 * which holds only once all expected callbacks have run, directly or after show has idled the
 * looper.
 */
package com.evvolin.gm.adapter;

import static com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus.AD_IS_EXPIRED;
import static com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
import static com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus.AD_IS_READY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.evvolin.ssp.open.AdError;
import com.evvolin.ssp.open.UBiXAdLossInfo;
import com.evvolin.ssp.open.UBiXAdSetting;
import com.evvolin.ssp.open.UBiXInitManger;
import com.evvolin.ssp.open.banner.UBiXBannerManager;
import com.evvolin.ssp.open.manager.UBiXAdManager;
import com.evvolin.ssp.open.video.UBiXRewardVideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MerakCustomAdaptersTest {
    /**
     * Robolectric's application, passed to every init and load.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void launchUBiX() {
        UBiXAdManager.serveAd("banner", 12.9);
        UBiXAdManager.serveAd("reward", 30.5);
        // Launches UBiX before each test, since loads fail with 40001 while no app id is set.
        init(new MerakCustomInitAdapter(), "app");
    }

    private void init(MerakCustomInitAdapter adapter, String appId) {
        adapter.initializeADN(app, new MediationCustomInitConfig(appId), new HashMap<>());
    }

    /**
     * Returns null after five seconds with no event, so a missing event fails the assertion
     * instead of blocking the test.
     */
    private static String next(MediationCustomLoader loader) throws InterruptedException {
        return loader.events.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Sets the bidding type before the load, since the success line depends on it: 1 appends the
     * price to callLoadSuccess and 0 does not. The loader is returned so a load can chain into
     * next.
     */
    private <L extends MediationCustomLoader> L load(L loader, String slotId, int subAdtype, int biddingType) {
        loader.setBiddingType(biddingType);
        loader.load(app, new AdSlot(), new MediationCustomServiceConfig(slotId, subAdtype));
        return loader;
    }

    private void show(MerakCustomRewardVideoAdapter reward) {
        // The activity is built without setup() and is only passed on. Idling the main looper runs
        // the tasks posted there, so their events are queued before the test reads them.
        reward.showAd(Robolectric.buildActivity(Activity.class).get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initLaunchesUBiXWithTheAppIdAndTheDefaultPrivacySetting() {
        MerakCustomInitAdapter adapter = new MerakCustomInitAdapter();
        // Before any init the version reads "unknown"; after init it is UBiX's own version.
        assertEquals("unknown", adapter.getNetworkSdkVersion());
        init(adapter, "app-42");
        UBiXInitManger ubix = UBiXInitManger.getInstance(app);
        assertEquals("callInitSuccess", adapter.events.poll());
        assertEquals(ubix.getSdkVersion(), adapter.getNetworkSdkVersion());
        assertEquals("app-42", ubix.getAppId());
        // With no setting given, init launches a default one that allows OAID and forbids
        // location.
        assertEquals(true, ubix.getAdSetting().getPrivacyManager().get("CanUseOaid"));
        assertEquals(false, ubix.getAdSetting().getPrivacyManager().get("CanUseLocation"));
    }

    @Test
    public void aGivenSettingIsLaunchedFromTheNextInitAndNullLeavesIt() {
        UBiXAdSetting defaults = UBiXInitManger.getInstance(app).getAdSetting();
        init(new MerakCustomInitAdapter(), "app");
        assertSame(defaults, UBiXInitManger.getInstance(app).getAdSetting());
        UBiXAdSetting given = new UBiXAdSetting.Builder().build();
        // initUBiXAdSetting only stores the setting: UBiX keeps the old one until the next init
        // launches the stored one.
        MerakCustomInitAdapter.initUBiXAdSetting(given);
        assertSame(defaults, UBiXInitManger.getInstance(app).getAdSetting());
        init(new MerakCustomInitAdapter(), "app");
        assertSame(given, UBiXInitManger.getInstance(app).getAdSetting());
        // Null does not clear what was stored, so the next init launches the setting given before.
        MerakCustomInitAdapter.initUBiXAdSetting(null);
        init(new MerakCustomInitAdapter(), "app");
        assertSame(given, UBiXInitManger.getInstance(app).getAdSetting());
        // Puts the defaults back, since the stored setting outlives this test and later inits
        // would launch it.
        MerakCustomInitAdapter.initUBiXAdSetting(defaults);
    }

    @Test
    public void bannerLoadUnderClientBiddingCarriesTheUBiXPrice() throws Exception {
        // The served 12.9 bid is appended as a double's string, giving "callLoadSuccess 12.9".
        assertEquals("callLoadSuccess 12.9", next(load(new MerakCustomBannerAdapter(), "banner", 3, 1)));
    }

    @Test
    public void bannerShowsItsViewAndForwardsTheUBiXEvents() throws Exception {
        MerakCustomBannerAdapter banner = load(new MerakCustomBannerAdapter(), "banner", 3, 0);
        // Under bidding type 0 the success line carries no price.
        assertEquals("callLoadSuccess", next(banner));
        UBiXBannerManager ubix = UBiXAdManager.lastCreated();
        assertEquals(AD_IS_READY, banner.isReadyCondition());
        // The adapter hands out UBiX's own banner view, not a copy.
        assertSame(ubix.getBannerView(), banner.getAdView());
        banner.getAdView().performClick();
        ubix.expose();
        // exposeFail is not forwarded, so only the click, the show and the close reach the queue,
        // in that order.
        ubix.exposeFail(new AdError(1, "hidden"));
        ubix.close();
        assertEquals("[callBannerAdClick, callBannerAdShow, callBannerAdClosed]", banner.events.toString());
        banner.onDestroy();
        // After onDestroy the banner reads expired.
        assertEquals(AD_IS_EXPIRED, banner.isReadyCondition());
    }

    @Test
    public void loadFailuresReachGroMoreAsEachAdapterReportsThem() throws Exception {
        MerakCustomBannerAdapter otherType = load(new MerakCustomBannerAdapter(), "banner", 2, 1);
        // Sub-ad-type 2 is refused with code 0, leaving no view and the ad not ready; 3 is the
        // type the other banner loads use.
        assertEquals("callLoadFail 0 unsupport_ad_sub_type", next(otherType));
        assertNull(otherType.getAdView());
        assertEquals(AD_IS_NOT_READY, otherType.isReadyCondition());
        // An unserved slot fails inside UBiX with 40004, and both adapters pass that code and
        // message on unchanged.
        assertEquals("callLoadFail 40004 no ad for slot none", next(load(new MerakCustomBannerAdapter(), "none", 3, 1)));
        assertEquals("callLoadFail 40004 no ad for slot none", next(load(new MerakCustomRewardVideoAdapter(), "none", 0, 1)));
    }

    @Test
    public void rewardedLoadUnderClientBiddingCarriesThePriceAndReportsTheCache() throws Exception {
        MerakCustomRewardVideoAdapter reward = load(new MerakCustomRewardVideoAdapter(), "reward", 0, 1);
        assertEquals("callLoadSuccess 30.5", next(reward));
        // The cache event always follows the success, because UBiX reports the video cached right
        // after the load.
        assertEquals("callAdVideoCache", next(reward));
    }

    @Test
    public void rewardedShowPlaysToTheRewardAndTheClose() throws Exception {
        MerakCustomRewardVideoAdapter reward = load(new MerakCustomRewardVideoAdapter(), "reward", 0, 0);
        assertEquals("callLoadSuccess", next(reward));
        assertEquals("callAdVideoCache", next(reward));
        assertEquals(AD_IS_READY, reward.isReadyCondition());
        ((UBiXRewardVideoManager) UBiXAdManager.lastCreated()).click();
        show(reward);
        // Five UBiX callbacks during the show give four events. The verify line holds rewardVerify
        // true, an empty quoted name, amount 0.0 and null custom data.
        assertEquals("[callRewardVideoAdClick, callRewardVideoAdShow, callRewardVideoComplete, "
                + "callRewardVideoRewardVerify true '' 0.0 null, callRewardVideoAdClosed]", reward.events.toString());
        // UBiX destroys the ad at the end of the show, so it reads expired.
        assertEquals(AD_IS_EXPIRED, reward.isReadyCondition());
    }

    @Test
    public void rewardedReportsTheFirstSkipAndTheFirstCloseAndShowsNothingBeforeALoad() throws Exception {
        MerakCustomRewardVideoAdapter unloaded = new MerakCustomRewardVideoAdapter();
        // A show before any load sends nothing, not even an error.
        show(unloaded);
        assertTrue(unloaded.events.isEmpty());
        MerakCustomRewardVideoAdapter reward = load(new MerakCustomRewardVideoAdapter(), "reward", 0, 0);
        next(reward);
        next(reward);
        UBiXRewardVideoManager ubix = UBiXAdManager.lastCreated();
        // This skip, before the show, is reported; the second skip, after the ad has closed, gives
        // no event.
        ubix.skip();
        show(reward);
        ubix.skip();
        assertEquals("[callRewardVideoSkippedVideo, callRewardVideoAdShow, callRewardVideoComplete, "
                + "callRewardVideoRewardVerify true '' 0.0 null, callRewardVideoAdClosed]", reward.events.toString());
    }

    @Test
    public void rewardedOnDestroyDestroysOnlyOnce() throws Exception {
        MerakCustomRewardVideoAdapter reward = load(new MerakCustomRewardVideoAdapter(), "reward", 0, 0);
        next(reward);
        next(reward);
        reward.onDestroy();
        assertEquals(AD_IS_EXPIRED, reward.isReadyCondition());
        // After onDestroy the show reaches UBiX's invalid-ad path and comes back as
        // callRewardVideoError.
        show(reward);
        assertEquals("callRewardVideoError", next(reward));
        // Loads again on the same adapter. The second onDestroy leaves the new ad ready, so
        // onDestroy acts only the first time.
        load(reward, "reward", 0, 0);
        next(reward);
        next(reward);
        reward.onDestroy();
        assertEquals(AD_IS_READY, reward.isReadyCondition());
    }

    @Test
    public void bidResultSendsTheWinPriceWholePartOrTheLossInfoToUBiX() throws Exception {
        MerakCustomBannerAdapter banner = load(new MerakCustomBannerAdapter(), "banner", 3, 1);
        next(banner);
        // A win at 12.9 is sent to UBiX as 12, its whole part.
        banner.receiveBidResult(true, 12.9, 0, new HashMap<>());
        assertEquals(12L, UBiXAdManager.lastCreated().getLastNotice());
        MerakCustomRewardVideoAdapter reward = load(new MerakCustomRewardVideoAdapter(), "reward", 0, 1);
        next(reward);
        // A loss at 40.7 carries 40, and the reason 2 passes through unchanged.
        reward.receiveBidResult(false, 40.7, 2, new HashMap<>());
        UBiXAdLossInfo loss = (UBiXAdLossInfo) UBiXAdManager.lastCreated().getLastNotice();
        assertEquals(40L, loss.getWinPrice());
        assertEquals(2, loss.getLossReason());
    }
}
