/*
 * Handles MobileCore native ad callbacks for a BaseMainFragment: on load it inflates an ad item
 * into adLayout, sets a one-row list adapter with the ad at row 0 on the native list view and
 * reports the showing; on failure it hides the container if the welcome page is current.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore.MobileCoreSampleAdapter;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore.MobilecoreNativeListener;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.NativeAdsAdapter;

import java.util.ArrayList;

class MobileCoreNativeAdListener extends MobilecoreNativeListener {
    private final BaseMainFragment fragment;

    MobileCoreNativeAdListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(MobileCore.AD_UNIT_TRIGGER... adUnitTrigger) {
        Log.d("TME", "MobileCore Native Ad Loaded");
        // A load that ends after the fragment left its activity is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.nativeError = false;
        // Inflating with no parent ignores the layout params on the item's root view.
        View customAdView = LayoutInflater.from(fragment.getContext())
                .inflate(
                        R.layout.item_native_advert,
                        null, false);
        // Each load appends another inflated view to adLayout.
        fragment.adLayout.addView(customAdView);

        // Looked up from the saved root view, so onCreateView must have run.
        ListView listView = (ListView) fragment.parent.findViewById(R.id.native_list_view);

        ArrayList<String> list = new ArrayList<>();
        // One empty item gives the sample adapter a single row to wrap with the native ad adapter.
        list.add("");
        MobileCoreSampleAdapter adapter = new MobileCoreSampleAdapter(
                fragment.getContext(), list);
        NativeAdsAdapter nativeAdAdapter = MobileCore.buildNativeAdsAdapter(
                fragment.getActivity(), adapter,
                R.layout.item_native_advert_surface, adUnitTrigger[0]);
        // Position 0 makes the ad the first row of the list.
        nativeAdAdapter.setAdsPositions(0);
        listView.setAdapter(nativeAdAdapter);

        ((MainActivity) fragment.getActivity()).sendEventWrapper("Show_NativeAd_All_Screens",
                "Open", "All_Screens_NativeAdMobileCore");
        if (fragment.isWelcomePage()) {
            fragment.showNativeAd();
        }
        ((MainActivity) fragment.getActivity()).nativeLoadedCallback();
    }

    @Override
    public void onAdFailed(MobileCore.AD_UNIT_TRIGGER... adUnitTrigger) {
        Log.d("TME", "MobileCore Native Ad Failed to Load");
        // On other pages the container is left as it is.
        if (fragment.isWelcomePage()) {
            fragment.hideNativeAd();
        }
    }

}
