/*
 * Stand-in for ironSource's MobileCore SDK: init records the dev hash; loadAdUnit answers the
 * listener on the main looper (ready when the dev hash is non-empty, else a load error); the
 * interstitial is the full-screen "Ad" dialog, the stickee a small "Ad" box.
 */
package com.ironsource.mobilcore;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.ads.AdPlaceholders;

import java.util.EnumSet;

/**
 * All state is static and shared: init stores only the dev hash, each loadAdUnit records whether
 * that unit is ready, and showStickee adds its 48 dp box only once STICKEEZ is ready and none is
 * already tagged in the activity's content view. showInterstitial shows regardless of readiness;
 * triggers otherwise go unused.
 */
public final class MobileCore {

    public enum AD_UNITS { INTERSTITIAL, STICKEEZ, NATIVE_ADS }

    public enum AD_UNIT_TRIGGER { APP_START }

    public enum EVENT_TYPE { AD_UNIT_READY, AD_UNIT_LOAD_ERROR }

    public enum EStickeezPosition {
        TOP_RIGHT(Gravity.TOP | Gravity.END);

        final int gravity;

        EStickeezPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    /** Hears every ad unit's load answer. */
    public interface AdUnitEventListener {
        void onAdUnitEvent(AD_UNITS unit, EVENT_TYPE event, AD_UNIT_TRIGGER... triggers);
    }

    /** Hears a shown interstitial's tap and close. */
    public interface InterstitialListener {
        void onClicked();

        void onClosed();
    }

    private static String sDevHash;
    private static AdUnitEventListener sListener;
    private static EStickeezPosition sPosition = EStickeezPosition.TOP_RIGHT;
    private static final EnumSet<AD_UNITS> sReady = EnumSet.noneOf(AD_UNITS.class);

    private MobileCore() {
    }

    public static void init(Context context, String devHash) {
        sDevHash = devHash;
    }

    public static void setAdUnitEventListener(AdUnitEventListener listener) {
        sListener = listener;
    }

    public static void setStickeezPosition(EStickeezPosition position) {
        sPosition = position;
    }

    public static void loadAdUnit(AD_UNITS unit, AD_UNIT_TRIGGER trigger) {
        AdPlaceholders.post(() -> {
            boolean filled = AdPlaceholders.filled(sDevHash);
            if (filled) {
                sReady.add(unit);
            } else {
                sReady.remove(unit);
            }
            if (sListener != null) {
                sListener.onAdUnitEvent(unit,
                        filled ? EVENT_TYPE.AD_UNIT_READY : EVENT_TYPE.AD_UNIT_LOAD_ERROR, trigger);
            }
        });
    }

    public static void showInterstitial(Activity activity, InterstitialListener listener) {
        AdPlaceholders.showFullScreen(activity, null, listener::onClicked, listener::onClosed);
    }

    public static void showStickee(Activity activity, AD_UNIT_TRIGGER trigger) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (!sReady.contains(AD_UNITS.STICKEEZ) || content.findViewWithTag(AD_UNITS.STICKEEZ) != null) {
            return;
        }
        TextView stickee = AdPlaceholders.box(new TextView(activity), 48);
        stickee.setTag(AD_UNITS.STICKEEZ);
        int size = AdPlaceholders.px(activity, 48);
        content.addView(stickee, new FrameLayout.LayoutParams(size, size, sPosition.gravity));
    }

    public static NativeAdsAdapter buildNativeAdsAdapter(Activity activity, ListAdapter adapter,
            int adLayoutId, AD_UNIT_TRIGGER trigger) {
        return new NativeAdsAdapter(activity, adapter, adLayoutId);
    }
}
