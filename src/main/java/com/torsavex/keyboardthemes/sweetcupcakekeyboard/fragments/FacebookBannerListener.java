/*
 * Handles Facebook banner callbacks for one BaseMainFragment: a load puts bannerFacebook into
 * bannerLayout and reports it, a click is reported, and an error falls back to an AdMob banner.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.facebook.ads.a_2;
import com.facebook.ads.h;
import com.facebook.ads.i;

class FacebookBannerListener implements i {
    private final BaseMainFragment fragment;

    FacebookBannerListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(a_2 ad, h error) {
        // Each of the three callbacks sets this static flag, so it records that Facebook answered
        // at all.
        BaseMainFragment.responseFacebook = true;
        // The fallback needs the activity for the AdMob view and also runs only when the AdMob
        // banner is enabled.
        if (fragment.getActivity() != null && Global.isSmallBannerEnabled("admob")) {
            fragment.loadAdMobBanner();
        }
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        BaseMainFragment.responseFacebook = true;
        // Emptying the container first keeps a single banner view in it.
        fragment.bannerLayout.removeAllViews();
        fragment.bannerLayout.addView(fragment.bannerFacebook);
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).sendEventWrapper("Show_Banner_All Screens",
                    "Open", "All_Screens_Banner");
            ((MainActivity) fragment.getActivity()).bannerLoadedCallback();
        }
    }

    @Override
    public void onAdClicked(a_2 ad) {
        BaseMainFragment.responseFacebook = true;
        ((MainActivity) fragment.getActivity()).sendEventWrapper("Click_Banner_All_Screens",
                "Click", "All_Screens_Banner");
    }

}
