/*
 * Shows the test keyboard screen and fills the ad area under it. onViewCreated binds the card
 * views and then takes one of two routes. When MainActivity.manager.c() is true, a scroll view
 * built from that manager is added and the card is hidden. Otherwise customInitNativeAd creates
 * nativeAd, and its listener copies the values read from it into the card and then calls
 * MainActivity.nativeLoadedCallback. showKeyboard opens the soft keyboard after a delay.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.facebook.ads.MediaView;
import com.facebook.ads.a_2;
import com.facebook.ads.ai;
import com.facebook.ads.ao;
import com.facebook.ads.aq;
import com.facebook.ads.b_2;
import com.facebook.ads.h;
import com.facebook.ads.i;
import com.facebook.ads.w;

public class TestKeyboardFragment extends Fragment {
    private ImageView adImage;
    private EditText editText;
    private View mView;
    /**
     * Fetched in onCreateView, and showKeyboard's delayed runnable depends on it being set by
     * then.
     */
    InputMethodManager imm;
    private Activity mActivity;
    public RelativeLayout cardViewLinearLayout;
    CardView adLayout;

    LinearLayout adChoiceLayout;
    Button nativeAdCallToAction;
    TextView nativeAdSocialContext;
    b_2 adChoicesView;
    MediaView mediaView;
    ImageView adIcon;
    TextView adTitle;
    TextView adSubtitle;
    w nativeAd;

    // Scrollview Ad
    private ai scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return inflater.inflate( R.layout.fragment_test_keyboard,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        mView = view;

        adChoiceLayout = (LinearLayout) view.findViewById(R.id.ad_choices_container);
        nativeAdCallToAction = (Button) view.findViewById(R.id.native_ad_call_to_action);
        nativeAdSocialContext = (TextView) view.findViewById(R.id.native_ad_social_context);
        adSubtitle = (TextView) view.findViewById(R.id.native_ad_body);
        adLayout = (CardView)view.findViewById(R.id.adlayout);
        adIcon = (ImageView)view.findViewById(R.id.native_ad_icon);
        adTitle = (TextView)view.findViewById(R.id.native_ad_title);
        mediaView = (MediaView)view.findViewById(R.id.native_ad_media);

        // Exactly one of the two routes runs each time the view is created. The scroll route hides
        // the card because, in this class, only customInitNativeAd's listener fills it.
        if( MainActivity.manager.c() ) {
            customLoadScrollAd(MainActivity.manager);
            adLayout.setVisibility(View.GONE);
        } else {
            customInitNativeAd();
        }
    }

    public void showKeyboard()
    {
        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // 500 ms later. showKeyboard must therefore be called from a looper thread, normally the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                } catch( Exception e ) {
                    // If toggleSoftInput throws, a plain implicit show request is made instead,
                    // passing adLayout as the view.
                    imm.showSoftInput(adLayout, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 500);
    }

    public void customInitNativeAd()
    {
        // The null check keeps one nativeAd per fragment instance, so a second call neither
        // rebuilds it nor repeats the a() call. When the ut_native_menu switch is off, the card is
        // hidden instead.
        if( nativeAd == null ) {
            if( Global.isBannerEnabled("ut_native_menu")) {
                nativeAd = new w( getContext(), BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY);
                nativeAd.a(new i() {
                    @Override
                    public void onAdLoaded(a_2 ad) {
                        String title = nativeAd.h();
                        w.a(nativeAd.e(), adIcon);

                        adTitle.setText(title);

                        String adBody = nativeAd.i();
                        adSubtitle.setText(adBody);
                        nativeAdCallToAction.setText(nativeAd.k());

                        nativeAdSocialContext.setText(nativeAd.l());
                        mediaView.setNativeAd(nativeAd);

                        // adChoicesView is created only once and placed first in its container, so
                        // a repeated onAdLoaded does not stack copies.
                        if (adChoicesView == null) {
                            adChoicesView = new b_2(getActivity(), nativeAd, true);
                            adChoiceLayout.addView(adChoicesView, 0);
                        }
                        nativeAd.a(adLayout);
                        ((MainActivity)getActivity()).nativeLoadedCallback();
                    }

                    @Override
                    public void onError(a_2 ad, h adError) {}


                    @Override
                    public void onAdClicked(a_2 ad) {}
                });
                // The listener is attached before this call, so it is already in place when the
                // call runs.
                nativeAd.a();
            } else {
                adLayout.setVisibility(View.GONE);
            }
        }
    }

    public void customLoadScrollAd( aq adManager )
    {
        // Removing the old instance first keeps at most one scroll view in adlayout_nesting across
        // repeated calls. mView must already be set by onViewCreated.
        if( scrollView != null ) {
            ((LinearLayout)mView.findViewById(R.id.adlayout_nesting)).removeView(scrollView);
        }
        scrollView = new ai( getActivity(), adManager, ao.HEIGHT_400 );
        ((LinearLayout)mView.findViewById(R.id.adlayout_nesting)).addView(scrollView);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
