/*
 * Screen where the user tries the keyboard in a text field. onCreate sets up the layout, the
 * analytics helper, the button listener and the toolbar. Each onResume posts a focus runnable that
 * shows the soft input on the field and calls initBanners. Banners try Facebook first, and the
 * Facebook listener falls back to loadAdMobBanner on error. Whichever banner loads is put into
 * bannerLayout.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.a.s;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.facebook.ads.k;
import com.facebook.ads.l;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;

public class TestKeyboardActivity extends s {

    /**
     * Text field that the focus runnable shows the soft input on.
     */
    EditText test;
    /**
     * Public so the listener classes can send events through it.
     */
    public AnalyticsUtil analyticsUtil;
    Toolbar toolbar;

    LinearLayout bannerLayout;
    /**
     * Null until loadAdMobBanner runs; together with bannerFacebook it tells initBanners whether a
     * banner was already started.
     */
    h bannerAdmob;
    l bannerFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_keyboard);
        test = (EditText) findViewById(R.id.keyboard_text);
        analyticsUtil = new AnalyticsUtil(this);

        // Implementing OnClickListener
        Button button = (Button) findViewById(R.id.keyboard_button);

        button.setOnClickListener(new TestKeyboardActivityClickListener(this));
        initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu, so no items are added here.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.txt_activity_title);
        setSupportActionBar(toolbar);
    }

    /**
     * Init keyboard banners
     */
    public void initBanners() {

        // Check banners on keyboard
        if (bannerFacebook == null && bannerAdmob == null) {

            // Get layout
            bannerLayout = (LinearLayout) findViewById(R.id.banner_main);

            // Check if not null
            if (bannerLayout != null) {

                // Only Facebook is tried here; AdMob is tried from the Facebook listener's error
                // callback. If banner_main is missing, both fields stay null and the lookup
                // repeats on the next resume, because every resume reaches initBanners through the
                // focus runnable.
                loadFacebookBanner();
            }
        }
    }

    /**
     * Load admob banner for keyboard
     */
    final void loadAdMobBanner() {
        bannerAdmob = new h(this);
        bannerAdmob.setAdUnitId(BaseConstants.ADMOB_BANNER_ID);
        bannerAdmob.setAdSize(g.a);
        d_2 request = new f_2()
                .a();

        // The listener is attached before the request is handed to the banner, so its callbacks
        // are in place from the start.
        bannerAdmob.setAdListener(new TestKeyboardActivityAdMobListener(this));
        bannerAdmob.a(request);
    }

    /**
     * Load facebook banner for keyboard
     */
    private void loadFacebookBanner() {

        // The field is set before anything is known about the load, so even a failed Facebook load
        // leaves bannerFacebook non-null, which stops initBanners from starting another attempt.
        bannerFacebook = new l(this, BaseConstants.FACEBOOK_BANNER_ID, k.BANNER_HEIGHT_50);
        bannerFacebook.setAdListener(new TestKeyboardActivityFacebookListener(this));
        bannerFacebook.a();
    }


    /**
     * Restore keyboard after activation
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Posted with a 200 ms delay rather than run at once; each resume posts a new runnable,
        // which also reaches initBanners.
        new Handler().postDelayed(new TestKeyboardActivityFocusRunnable(this), 200);
    }

    @Override
    protected void onDestroy() {
        if (bannerFacebook != null) {
            bannerFacebook.b();
        }
        super.onDestroy();
    }
}
