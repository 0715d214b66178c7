/*
 * Robolectric tests for where the app shows ads and what happens around them: interstitials before
 * button actions, banners, native ads and the ad label. Analytics are checked through log lines
 * tagged Analytics. Each test starts a new process, points the app's config at the settings server
 * and removes the keyboard app, then opens MainActivity through AppHarness. Intents leaving the
 * app are read and cleared with outside(), so each check sees only what the last step opened.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ironsource.mobilcore.MobileCore;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Interstitials, banners and native ads with their fallbacks, analytics hits. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        AppHarness.newProcess();
        AppHarness.pointAtServer();
        AppHarness.setKeyboard(AppHarness.Keyboard.missing);
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
    }

    private static List<String> analytics(String part) {
        // Collects every Analytics-tagged log message that contains the given text, in log order.
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.contains(part)) {
                hits.add(item.msg);
            }
        }
        return hits;
    }

    private String outside() {
        // Returns the data of the first outside intent, or null. Clearing afterwards keeps the
        // next call from seeing it again.
        String opened = app.outside.isEmpty() ? null : String.valueOf(app.outside.get(0).getData());
        app.outside.clear();
        return opened;
    }

    @Test
    public void moreThemesShowsAnInterstitialThenTheStoreAndProvidersRotateByPriority() {
        app.start(MainActivity.class, mainIntent());
        assertEquals(1, analytics("category=open, action=Show, label=admob").size()); // its preferred provider
        app.tap("Close");
        app.swipe("left");
        // Swiping left brings up the apply page, which is logged as its screen view.
        assertEquals(1, analytics("type=screenview, screen=ApplyTheme_Screen").size());

        List<String> shown = new ArrayList<>();
        for (int n = 0; n < 6; n++) {
            // Each round, the button shows an interstitial and opens nothing until it is closed;
            // then the store search for the developer's namespace opens.
            app.tap("more_btns");
            assertNotNull(AppHarness.topDialog());
            assertNull(outside());
            app.tap("Close");
            assertNull(AppHarness.topDialog());
            assertEquals("market://search?q=com.torsavex.keyboardthemes", outside());
            List<String> hits = analytics("category=btn_moreth, action=Show");
            // Takes the provider from the newest show hit. In a message such as
            // category=btn_moreth, action=Show, label=admob} the group holds the text between
            // label= and the next comma or closing brace, here admob.
            shown.add(hits.get(hits.size() - 1).replaceAll(".*label=(.*?)[,}].*", "$1"));
        }
        // start/change: facebook 0/2, admob 1/1 (2 after "open"), mobilecore 2/3, t-me 3/2; ties go to the first.
        assertEquals(List.of("facebook", "facebook", "admob", "mobilecore", "admob", "t-me"), shown);
        assertEquals(6, analytics("category=Click_MoreTheme_Button_ApplyTheme_Screen, action=Click").size());

        // Advertising data that lists none of the providers: a ready interstitial still shows.
        Global.getServerResponse().advertising.providers = new ArrayList<>();
        app.tap("more_btns");
        app.tap("Close");
        assertEquals("market://search?q=com.torsavex.keyboardthemes", outside());

        // A spot switched off: the button's own action at once.
        Global.getInterstitialOnObject("btn_moreth").enabled = false;
        app.tap("more_btns");
        assertNull(AppHarness.topDialog());
        assertEquals("market://search?q=com.torsavex.keyboardthemes", outside());
    }

    @Test
    public void anAdClosedWhileTheAppIsPausedRunsTheButtonActionOnResume() {
        app.start(MainActivity.class, mainIntent());
        app.tap("Close");
        app.swipe("left");
        app.tap("more_btns");
        app.stack.get(0).pause(); // e.g. the ad's click took the user out of the app
        AppHarness.topDialog().dismiss();
        // The dialog is dismissed while the screen is paused, so nothing may open yet.
        AppHarness.settle();
        app.follow();
        assertNull(outside());

        // Only on resume does the held button action run and open the store.
        app.stack.get(0).resume();
        AppHarness.settle();
        app.follow();
        assertEquals("market://search?q=com.torsavex.keyboardthemes", outside());
    }

    @Test
    public void mainScreenShowsBannerNativeCardStickeeAndAdLabel() {
        MainActivity main = app.start(MainActivity.class, mainIntent());
        app.tap("Ad"); // the open interstitial's ad
        assertEquals(1, analytics("category=Click_Interstitial_Welcome_Screen, action=Click").size());
        app.tap("Close");

        ViewGroup banner = main.findViewById(R.id.banner_view_container);
        // With the facebook ids as built, the banner holds the facebook view, the native card is
        // visible and the stickee view is tagged in the content.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.l);
        assertEquals(View.VISIBLE, main.findViewById(R.id.native_ad_container).getVisibility());
        assertTrue(app.screenText().contains("Sample ad | A plain placeholder ad. | Install"));
        ViewGroup content = main.findViewById(android.R.id.content);
        assertNotNull(content.findViewWithTag(MobileCore.AD_UNITS.STICKEEZ));
        assertEquals(1, analytics("category=Show_Banner_All Screens").size());
        assertEquals(1, analytics("category=Show_NativeAd_All_Screens").size());

        View label = main.findViewById(R.id.ads_identifier);
        // On the main page the ad label stays hidden.
        assertEquals(View.GONE, label.getVisibility());
        app.swipe("left"); // the apply page with its spot off: the ad label shows
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void blankFacebookIdsFallBackToOtherProviders() {
        BaseConstants.FACEBOOK_BANNER_ID = "";
        BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY = "";
        BaseConstants.FACEBOOK_INTERSTITIAL_ID = "";
        MainActivity main = app.start(MainActivity.class, mainIntent());
        app.tap("Close");

        // With blank facebook ids, each place falls back: the banner holds the google view, and
        // the native list gets a MobileCore row.
        ViewGroup banner = main.findViewById(R.id.banner_view_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.h);
        assertEquals(View.VISIBLE, main.findViewById(R.id.native_ad_container).getVisibility());
        ListView list = main.findViewById(R.id.native_list_view);
        assertEquals(2, list.getAdapter().getCount()); // the ad row, then the placeholder row
        assertTrue(app.screenText().contains("Sample ad | A plain placeholder ad."));
        assertEquals(1, analytics("label=All_Screens_NativeAdMobileCore").size());

        app.swipe("left");
        app.tap("dynamic_button"); // its spot prefers facebook, which has no ad
        assertEquals(1, analytics("category=btn_dynamic, action=Show, label=admob").size());
        app.tap("Close");
        // Closing the dynamic button's ad runs the button's action, which opens the store page of
        // the app it advertises.
        assertEquals("market://details?id=com.example.emoji.free", outside());

        // MobileCore answers that come after the main screen closed are dropped.
        app.stack.get(0).pause().stop().destroy();
        // No assertion follows: the test passes as long as delivering these late answers to the
        // destroyed screen raises nothing.
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.NATIVE_ADS, MobileCore.AD_UNIT_TRIGGER.APP_START);
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.APP_START);
        AppHarness.settle();
    }
}
