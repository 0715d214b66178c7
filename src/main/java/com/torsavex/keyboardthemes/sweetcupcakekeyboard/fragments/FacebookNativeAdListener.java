/*
 * Fills a BaseMainFragment's native ad views from the loaded Facebook native ad and reports the
 * showing to MainActivity; on error it hands over to the MobileCore native ad instead. It works
 * through the fragment's package-private fields, so customInitNativeAd must have set nativeAd and
 * onCreateView the views.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.facebook.ads.a_2;
import com.facebook.ads.b_2;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.w;

class FacebookNativeAdListener implements i {
    private final BaseMainFragment fragment;

    FacebookNativeAdListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(a_2 ad, h error) {
        // The Facebook failure makes MobileCore the fallback source for the same container.
        fragment.customInitMobileCoreNativeAd();
    }

    @Override
    public void onAdLoaded(final a_2 ad) {
        // A load that ends after the fragment left its activity is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // Setting the Text
        fragment.nativeError = false;
        final String nativeAdTitle = fragment.nativeAd.h();
        final String nativeAdSubtitle = fragment.nativeAd.i();

        // Downloading and setting the ad icon.
        w.a(fragment.nativeAd.e(), fragment.adIcon);
        fragment.adTitle.setText(nativeAdTitle);
        fragment.adSubtitle.setText(nativeAdSubtitle);
        fragment.nativeAdCallToAction.setText(fragment.nativeAd.k());
        fragment.nativeAdSocialContext.setText(fragment.nativeAd.l());
        fragment.nativeAd.f();
        fragment.mediaView.setNativeAd(fragment.nativeAd);

        // The choices view is made once and put at index 0, so later loads do not stack more of
        // them.
        if (fragment.adChoicesView == null) {
            fragment.adChoicesView = new b_2(fragment.getActivity(), fragment.nativeAd,
                    true);
            fragment.adChoiceLayout.addView(fragment.adChoicesView, 0);
        }

        fragment.nativeAd.a(fragment.adLayout);

        ((MainActivity) fragment.getActivity()).sendEventWrapper("Show_NativeAd_All_Screens", "Open", "All_Screens_NativeAd");
        // The container is made visible at once only on the welcome page; elsewhere
        // PageChangeListener shows it when the user returns there.
        if (fragment.isWelcomePage()) {
            fragment.showNativeAd();
        }
        ((MainActivity) fragment.getActivity()).nativeLoadedCallback();
    }

    @Override
    public void onAdClicked(a_2 ad) {
        ((MainActivity) fragment.getActivity()).sendEventWrapper("Click_NativeAd_All_Screens", "Click", "All_Screens_NativeAd");
    }
}
