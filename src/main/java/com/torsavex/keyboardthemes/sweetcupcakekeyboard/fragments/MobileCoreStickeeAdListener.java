/*
 * Shows the MobileCore sticky ad once it loads while the fragment is attached; a failed load does
 * nothing.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore.MobilecoreStickeeListener;
import com.ironsource.mobilcore.MobileCore;

class MobileCoreStickeeAdListener extends MobilecoreStickeeListener {
    private final BaseMainFragment fragment;

    MobileCoreStickeeAdListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAdLoaded() {
        // Skipped when detached, since showStickee needs the activity.
        if (fragment.getActivity() != null) {
            MobileCore.showStickee(fragment.getActivity(),
                    MobileCore.AD_UNIT_TRIGGER.APP_START);
        }
    }

    @Override
    public void onAdFailed() {
    }

}
