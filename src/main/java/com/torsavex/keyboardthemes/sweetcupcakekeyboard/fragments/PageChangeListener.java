/*
 * Runs on each page selection of the main pager and, by the class of the new page, sets the title,
 * shows or hides the native ad and banner, starts the hand hint and sends screen and interstitial
 * events through MainActivity.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.support.v4.view.dh;
import android.view.View;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;

class PageChangeListener implements dh {
    private final BaseMainFragment fragment;

    PageChangeListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Checked in order; a page matching none of the four types leaves the screen as it is.
        if (fragment.isWelcomePage()) {
            fragment.setTitle(R.string.app_name);
            if (fragment.nativeError) {
                fragment.hideNativeAd();
            } else {
                fragment.showNativeAd();
            }

            // bannerLayout is null until customInitBanner has found the container.
            if (fragment.bannerLayout != null) {
                fragment.bannerLayout.setVisibility(View.VISIBLE);
            }

            fragment.initMovingHand();
            ((MainActivity) fragment.getActivity()).
                    sendScreenWrapper("Welcome_Screen");
        } else if (fragment.isApplyThemePage()) {
            ((MainActivity) fragment.getActivity()).sendScreenWrapper("ApplyTheme_Screen");
            fragment.setTitle(R.string.action_apply_theme);
            if (fragment.bannerLayout != null) {
                // INVISIBLE keeps the banner's space in the layout, unlike GONE.
                fragment.bannerLayout.setVisibility(View.INVISIBLE);
            }
            ((MainActivity) fragment.getActivity()).displayInterstitial("ut_swype_to_menu");
            ((MainActivity) fragment.getActivity()).sendEventWrapper("Show_Interstitial_ApplyTheme_Screen",
                    "Open", "ApplyTheme_Screen");
            // Set here and not cleared by this listener on leaving the page.
            BaseConstants.isApplyThemeScreen = true;
        } else if (fragment.isFontsAndSoundsPage() || fragment.isBackgroundPage()) {
            if (fragment.bannerLayout != null) {
                fragment.bannerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
