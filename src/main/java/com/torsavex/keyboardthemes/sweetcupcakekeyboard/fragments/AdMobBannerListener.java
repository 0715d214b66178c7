/*
 * Handles AdMob banner callbacks for one BaseMainFragment through its package-private banner
 * fields: a load puts bannerAdmob into bannerLayout and reports the showing to MainActivity, and
 * an open reports a click.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.google.android.gms.ads.a_2;

class AdMobBannerListener extends a_2 {

    private final BaseMainFragment fragment;

    AdMobBannerListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // Emptying the container first means repeated loads leave at most one banner view in it.
        fragment.bannerLayout.removeAllViews();
        if (fragment.bannerAdmob != null) {
            fragment.bannerLayout.addView(fragment.bannerAdmob);
        }
        // getActivity() is null once the fragment is detached, so the event and callback are
        // skipped then instead of failing on the cast.
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).sendEventWrapper("Show_Banner_All Screens",
                    "Open", "All_Screens_Banner");
            ((MainActivity) fragment.getActivity()).bannerLoadedCallback();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        ((MainActivity) fragment.getActivity()).sendEventWrapper("Click_Banner_All_Screens",
                "Click", "All_Screens_Banner");
    }
}
