/*
 * Relays ad events from the advertising layer to MainActivity. A ready event goes to
 * handleOneReady, and show events are ignored. On close, the activity is told first, and then the
 * navigation page's moving hand is restarted. If the pager's current page is an ApplyThemePage,
 * showAdsIdentifier runs. Last, the closing identifier picks a follow-up: "btn_moreth" calls
 * Utils.moreApps and "btn_dynamic" opens the URL of the dynamic button in Google Play.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.support.v4.app.Fragment;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.TMEAdvertisingCallback;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ButtonResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.ApplyThemePage;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments.BaseMainFragment;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;

/*******************************************************************************
 * ad callbacks
 ******************************************************************************/


class MainActivityAdvertisingCallback implements TMEAdvertisingCallback {

    /**
     * Activity that receives every forwarded event; set once in the constructor.
     */
    final MainActivity activity;

    MainActivityAdvertisingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void oneReady(String identifier) {
        activity.handleOneReady(identifier);
    }

    @Override
    public void onShow(String identifier) {

    }

    @Override
    public void oneClosed(String identifier) {

        activity.handleOneClosed();

        // Resume moving hand
        Fragment navigationPage = activity.getSupportFragmentManager().a(R.id.navigationPage);
        if (navigationPage instanceof BaseMainFragment) {
            ((BaseMainFragment) navigationPage).initMovingHand();

            // The visible page is found by indexing the fragment's pages list with the pager's
            // current item, so pages must stay in the same order as the pager's items.
            Fragment page = ((BaseMainFragment) navigationPage).pages.get(((BaseMainFragment) navigationPage).viewPager.getCurrentItem());
            if (page instanceof ApplyThemePage) {
                activity.showAdsIdentifier();
            }
        }


        // More themes default button
        assert identifier != null;
        // Identifiers other than these two get no follow-up after closing.
        if (identifier.equals("btn_moreth")) {
            Utils.moreApps(activity);
        }

        // Dynamic button from server
        else if (identifier.equals("btn_dynamic")) {
            // The URL comes from the dynamic button stored in Global, so that button must already
            // be set when an ad with this identifier closes.
            ButtonResponse buttonResponse = Global.getDynamicButton();
            assert buttonResponse != null;
            Utils.openGooglePlay(activity, buttonResponse.url);
        }


    }

}
