package com.torsavex.keyboardthemes.sweetcupcakekeyboard.themes;

import android.os.Bundle;
import android.support.v7.a.s;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.bh;

import com.google.gson.Gson;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEActivityStateConsts;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEAdvertising;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEAdvertisingCallback;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.AdvertisingResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.BaseHyperpushHandler;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush.HyperpushItem;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

/**
 * The themes of a hyperpush item (extra BaseHyperpushHandler.KEY_HYPERPUSH_ITEM, gson JSON) in a
 * grid. Interstitials come from the settings kept in Global; without them none is shown.
 */
public class ThemesActivity extends s implements TMEAdvertisingCallback {

    private TMEAdvertising advertising;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        HyperpushItem item = new Gson().fromJson(getIntent().getStringExtra(BaseHyperpushHandler.KEY_HYPERPUSH_ITEM), HyperpushItem.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.themes_toolbar);
        toolbar.setTitle(item.title);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.themes_recycler_view);
        recyclerView.setLayoutManager(new bh(this, 2, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new RecyclerAdapter(this, item));

        new AnalyticsUtil(this).sendScreen("Hyperpush_Themes_Screen");
        initAds();
    }

    /**
     * One interstitial per provider of the settings, as MainActivity adds them.
     */
    private void initAds() {
        ServerResponse response = Global.getServerResponse();
        if (response == null || response.advertising == null || response.advertising.providers == null) return;
        advertising = new TMEAdvertising(this, this);
        // A copy: the priorities this screen rotates stay out of MainActivity's rotation.
        advertising.setAdvertisingData(new Gson().fromJson(new Gson().toJson(response.advertising), AdvertisingResponse.class));
        MainActivity.addInterstitials(advertising, response.advertising.providers, this);
    }

    /**
     * Shows an interstitial when the spot is enabled and one is ready; otherwise the after-close
     * step runs at once.
     */
    public void displayInterstitial(String spot) {
        if (!MainActivity.showInterstitial(advertising, spot)) {
            oneClosed(spot);
        }
    }

    @Override
    public void onBackPressed() {
        displayInterstitial(TMEActivityStateConsts.ACTION_BACK_BTN_THEMES);
    }

    @Override
    public void onShow(String provider) {
    }

    /**
     * Receives the closed spot; the back spot finishes the screen.
     */
    @Override
    public void oneClosed(String spot) {
        if (TMEActivityStateConsts.ACTION_BACK_BTN_THEMES.equals(spot)) {
            finish();
        }
    }

    @Override
    public void oneReady(String provider) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (advertising != null) advertising.onResume(this, this);
    }

    @Override
    protected void onPause() {
        if (advertising != null) advertising.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (advertising != null) advertising.onDestroy();
        super.onDestroy();
    }
}
