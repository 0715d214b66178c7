/*
 * Robolectric screen tests with native graphics, so images decode into bitmaps. They cover the
 * wallpapers grid with its ad rows and preview, RecyclerAdapter's mix of wallpapers and ads, the
 * top themes list with its screenshot deck, and the test keyboard screen and activity with their
 * banners. setUp resets the process through AppHarness and points it at the test server; main sets
 * the keyboard state, starts MainActivity and closes any interstitial. Views are found by walking
 * the hierarchy with all, and adapter internals are read through field by reflection, so the tests
 * rely on those private field names.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.facebook.ads.aq;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.BannersEnabledResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.TestKeyboardFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.WallpapersPreviewFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.store.SwipeDeck;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.SquareImageView;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.wallpapers.RecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Wallpapers, top themes, test keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Drives activities and input; its outside list collects intents sent out of the app.
     */
    private final AppHarness app = new AppHarness();

    @Before
    public void setUp() throws Exception {
        AppHarness.newProcess();
        AppHarness.pointAtServer();
    }

    /** Starts MainActivity and closes the "open" interstitial. */
    private MainActivity main(AppHarness.Keyboard keyboard, String hyperType) {
        AppHarness.setKeyboard(keyboard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extra is only added for a non-null type, so null gives a plain start.
        MainActivity main = app.start(MainActivity.class, hyperType == null ? intent : intent.putExtra("hyper_type", hyperType));
        closeAd();
        return main;
    }

    /** Closes the interstitial the step shows, if one is ready (waiting for it a little). */
    private void closeAd() {
        // Allows up to ten settle rounds for a dialog to show. If none appears it goes on without
        // failing, so a step with no ad ready does not stop the test.
        for (int i = 0; i < 10 && AppHarness.topDialog() == null; i++) {
            AppHarness.settle();
        }
        if (AppHarness.topDialog() != null) {
            app.tap("Close");
        }
    }

    /**
     * The fragment shown in navigationPage: the newest one af.a finds in that container.
     */
    private static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().a(R.id.navigationPage);
    }

    /**
     * Depth-first walk that adds the view itself and every descendant of the given type to out;
     * with View.class it collects every view.
     */
    private static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        // The loop condition checks for ViewGroup on each pass, so a leaf view adds no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * True once a decoded bitmap has been set as the image.
     */
    private static boolean loaded(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Test
    public void wallpaperButtonOpensGridPullKeepsRowsAndPreviewSetsWallpaper() throws Exception {
        MainActivity main = main(AppHarness.Keyboard.installed, null);
        app.swipe("left");
        app.tap("button_wallpaper");
        closeAd();
        View grid = screen(main).getView();
        List<SquareImageView> thumbs = all(grid, SquareImageView.class, new ArrayList<>());
        // Six thumbnails, one for each wallpaper the server sent, each with its bitmap loaded.
        assertEquals(6, thumbs.size());
        for (SquareImageView thumb : thumbs) {
            assertTrue(loaded(thumb));
        }
        int adRows = 0;
        for (View v : all(grid, View.class, new ArrayList<>())) {
            if (v.getId() == R.id.layoutNativeAdParent) {
                adRows++;
                // Every ad row must be laid out with a real height.
                assertTrue(v.getHeight() > 0);
            }
        }
        // At least two ad rows are expected.
        assertTrue(adRows >= 2);

        // After the pull, the lists must still hold 6 wallpapers plus the same number of ad
        // entries counted before.
        app.swipe("down");
        RecyclerAdapter adapter = field(screen(main), "recyclerAdapter");
        List<String> previews = field(adapter, "previews"), res = field(adapter, "res");
        assertEquals(6 + adRows, previews.size());
        for (int i = 0; i < previews.size(); i++) {
            // Each preview is the full image URL with ".png" replaced by "_tmb.png", e.g. "w.png"
            // becomes "w_tmb.png". Ad entries are "ad" in both lists, so they match as well.
            assertEquals(previews.get(i), res.get(i).replace(".png", "_tmb.png"));
        }

        app.tap("wallpaperImage");
        closeAd();
        assertTrue(screen(main) instanceof WallpapersPreviewFragment);
        assertTrue(loaded((ImageView) app.find("wallpaper_preview_image")));
        app.tap("wallpaper_preview_apply");
        closeAd();
        WallpaperManager wm = WallpaperManager.getInstance(main);
        // Applying puts a bitmap in the system wallpaper slot and shows the "Wallpaper set" toast.
        assertNotNull(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    /** One ad in each full block of ut_native_wp rows, an even count, rows and full images aligned. */
    @Test
    public void adRowsFollowFrequencyOrNoneWhenDisabled() throws Exception {
        MainActivity main = main(AppHarness.Keyboard.installed, null);
        // Twenty fresh adapters are built so the layout rules are checked on each one, not on a
        // single layout.
        for (int round = 0; round < 20; round++) {
            RecyclerAdapter adapter = new RecyclerAdapter(main);
            List<String> previews = field(adapter, "previews"), res = field(adapter, "res");
            assertEquals(0, adapter.getItemCount() % 2);
            int wallpaper = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // 77777 is the view type of ad rows; an ad row must hold "ad" at the same index in
                // both lists.
                boolean ad = adapter.getItemViewType(i) == 77777;
                assertEquals(ad, previews.get(i).equals("ad"));
                assertEquals(ad, res.get(i).equals("ad"));
                if (!ad) {
                    // Other rows keep the server's order: the nth non-ad row holds the nth
                    // wallpaper's imgUrl.
                    assertEquals(main.getServerResponse().wallpapers.get(wallpaper++).imgUrl, res.get(i));
                }
            }
            assertEquals(6, wallpaper);
            // Each full window of three rows (0–2, 3–5, …) must hold exactly one ad; a shorter
            // tail is not checked. With 8 rows, rows 0–5 are checked and rows 6–7 are not.
            for (int block = 0; block + 3 <= previews.size(); block += 3) {
                assertEquals(1, java.util.Collections.frequency(previews.subList(block, block + 3), "ad"));
            }
        }
        // Only the ut_native_wp spot is disabled, so the next adapter holds just the six
        // wallpapers and has no ad manager.
        for (BannersEnabledResponse spot : main.getServerResponse().advertising.bannersEnabled) {
            spot.enabled = !spot.name.equals("ut_native_wp");
        }
        RecyclerAdapter plain = new RecyclerAdapter(main);
        assertEquals(6, plain.getItemCount());
        assertNull(field(plain, "manager"));
    }

    @Test
    public void topThemesListOpensScreenshotDeckAndInstallOpensStore() {
        // The "themes" type opens the top themes list straight away.
        MainActivity main = main(AppHarness.Keyboard.installed, "themes");
        List<ImageView> rows = new ArrayList<>();
        for (ImageView v : all(screen(main).getView(), ImageView.class, new ArrayList<>())) {
            if (v.getId() == R.id.theme_image) {
                rows.add(v);
                assertTrue(loaded(v));
            }
        }
        // Three theme rows, each image loaded.
        assertEquals(3, rows.size());
        app.tap("theme_image");
        SwipeDeck deck = (SwipeDeck) app.find("swipe_deck");
        // The deck holds three cards; the top one is the last child, at index 2.
        assertEquals(3, deck.getChildCount());
        View top = deck.getChildAt(2);
        assertTrue(loaded((ImageView) top.findViewById(R.id.imageView)));
        app.swipe("left");
        // A swipe left puts a new card on top, and the deck keeps three cards.
        assertNotSame(top, deck.getChildAt(2));
        assertEquals(3, deck.getChildCount());
        app.tap("install_keyboard");
        // Install opens the theme's market page; startsWith allows extra query parameters after
        // the id.
        assertTrue(app.outside.get(app.outside.size() - 1).getData().toString()
                .startsWith("market://details?id=com.example.theme.pinkhearts"));
    }

    @Test
    public void applyingShowsTestKeyboardScreenWithKeyboardAndScrollAdOrNativeCard() {
        // With the keyboard selected, two swipes left reach the apply button.
        MainActivity main = main(AppHarness.Keyboard.selected, null);
        app.swipe("left");
        app.swipe("left");
        app.tap("apply_theme");
        closeAd();
        assertTrue(screen(main) instanceof TestKeyboardFragment);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The test keyboard screen brings up the soft keyboard.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // With native ads not loaded, adlayout stays hidden and adlayout_nesting holds the scroll
        // ad view.
        assertEquals(View.GONE, app.find("adlayout").getVisibility());
        assertFalse(all(app.find("adlayout_nesting"), com.facebook.ads.ai.class, new ArrayList<>()).isEmpty());

        // native ads not loaded yet: the card is filled instead
        app.back();
        closeAd();
        // With MainActivity.manager replaced by a new aq, the rebuilt screen shows adlayout and
        // its "Sample ad" card.
        MainActivity.manager = new aq(main, "placement", 1);
        main.swapToFragment(BaseConstants.fragmentType.TEST_KEYBOARD_FRAGMENT);
        closeAd();
        assertEquals(View.VISIBLE, app.find("adlayout").getVisibility());
        assertNotNull(app.find("Sample ad"));
    }

    @Test
    public void testKeyboardActivityShowsKeyboardBannerWithFallbackAndCustomize() {
        AppHarness.setKeyboard(AppHarness.Keyboard.selected);
        Context context = RuntimeEnvironment.getApplication();
        Activity test = app.start(TestKeyboardActivity.class, new Intent(context, TestKeyboardActivity.class));
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        ViewGroup banner = (ViewGroup) test.findViewById(R.id.banner_main);
        // With the Facebook banner id set, banner_main's first child is a com.facebook.ads.l.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.l);

        // keyboard_button goes back to MainActivity with hyper_type "gofont".
        app.tap("keyboard_button");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("gofont", app.top().getIntent().getStringExtra("hyper_type"));

        // no Facebook fill: the AdMob banner the settings allow
        for (int i = 0; i < 10 && Global.getServerResponse() == null; i++) {
            AppHarness.settle();
        }
        // The loop above waited up to ten settle rounds for the server response that holds the
        // banner settings. With the Facebook id now empty, a fresh activity shows a
        // com.google.android.gms.ads.h instead.
        BaseConstants.FACEBOOK_BANNER_ID = "";
        test = app.start(TestKeyboardActivity.class, new Intent(context, TestKeyboardActivity.class));
        banner = (ViewGroup) test.findViewById(R.id.banner_main);
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.h);
    }
}
