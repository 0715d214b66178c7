/*
 * Shows the apply-theme screen and routes clicks on its four buttons through onClick, mostly to
 * the hosting MainActivity for analytics events, interstitial ads and fragment swaps. The apply
 * button instead goes to the parent BaseMainFragment. onClick casts getActivity() to MainActivity
 * and getParentFragment() to BaseMainFragment, so the page must be hosted by both. The dynamic
 * button's label comes from the ButtonResponse held by Global. Because that button is also kept in
 * a static field, updateDynamicButton can relabel it later without a reference to this fragment.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ButtonResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants.fragmentType;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;

public class ApplyThemePage extends Fragment implements View.OnClickListener
{
    /**
     * Static so updateDynamicButton can reach the view without an instance; it holds the view from
     * the latest onViewCreated, and this class never resets it to null.
     */
    public static Button dynamicButton;
    Button applyThemeBtn, moreThemes, wallpaperBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.apply_theme_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // A single Typeface instance is shared by all four buttons; it is loaded from the asset
        // again each time the view is created.
        Typeface myFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/NotoSans-Regular.ttf");

        applyThemeBtn = (Button) view.findViewById(R.id.apply_theme);
        applyThemeBtn.setOnClickListener(this);
        applyThemeBtn.setTypeface(myFont);

        dynamicButton = (Button) view.findViewById(R.id.dynamic_button);
        dynamicButton.setOnClickListener(this);

        // Until a response is stored in Global, the button keeps its label from the layout;
        // updateDynamicButton can set the label later.
        if(Global.getDynamicButton() != null){
            ButtonResponse buttonResponse = Global.getDynamicButton();
            dynamicButton.setText(buttonResponse.label);
        }

        dynamicButton.setTypeface(myFont);

        moreThemes = (Button) view.findViewById(R.id.more_btns);
        moreThemes.setOnClickListener(this);
        moreThemes.setTypeface(myFont);

        wallpaperBtn = (Button) view.findViewById(R.id.button_wallpaper);
        wallpaperBtn.setOnClickListener(this);
        wallpaperBtn.setTypeface(myFont);
    }

    @Override
    public void onClick(View v)
    {
        if (v == null) return;

        switch (v.getId())
        {
            // Passes this app's own package name, so the parent applies the theme packaged in this
            // app.
            case R.id.apply_theme:
                ((MainActivity) getActivity()).sendEventWrapper("Click_SetActive_Theme_Button_ApplyTheme_Screen", "Click", "ApplyTheme_Screen");
                ((BaseMainFragment) getParentFragment()).applyTheme(getActivity().getPackageName());
                break;
            case R.id.dynamic_button:
                if (Global.getDynamicButton() != null)
                {
                    ((MainActivity) getActivity()).sendEventWrapper("Click_Dynamic_Button_ApplyTheme_Screen", "Click", "ApplyTheme_Screen");

                    ((MainActivity) getActivity()).displayInterstitial("btn_dynamic"); //call Interstitial ad
                    // The app opens the store link itself only when offline; when online, nothing
                    // more happens here after the interstitial request.
                    if (!Utils.haveNetworkConnection(getActivity()))
                    {
                        // This local shadows the static field of the same name: here it is the
                        // response data, not the view.
                        ButtonResponse dynamicButton = Global.getDynamicButton();
                        if (dynamicButton != null && dynamicButton.url != null)
                        {
                            Utils.openGooglePlay(getActivity(), dynamicButton.url);
                        }
                    }
                }
                else
                {
                    // without a configured dynamic button it acts as a rate-us button
                    ((MainActivity) getActivity()).sendEventWrapper("Click_RateUs_Button_ApplyTheme_Screen", "Click", "ApplyTheme_Screen");

                    ((MainActivity) getActivity()).displayInterstitial("btn_rate");
                    Utils.rateUs(getActivity());
                }
                break;
            case R.id.more_btns:

                // Shared static flag; this class only sets it to true and never resets it.
                BaseConstants.isMoreThemesScreen = true;

                ((MainActivity) getActivity()).sendEventWrapper("Click_MoreTheme_Button_ApplyTheme_Screen", "Click", "ApplyTheme_Screen");

                ((MainActivity) getActivity()).displayInterstitial("btn_moreth");
                ((MainActivity) getActivity()).sendEventWrapper("Show_Interstitial_MoreTheme_Button", "Open", "ApplyTheme_Screen");

                // Same offline-only fallback as the dynamic button: Utils.moreApps runs only when
                // there is no network connection.
                if (!Utils.haveNetworkConnection(getActivity()))
                {
                    Utils.moreApps(getActivity());
                }
                break;
            // Replaces the current screen through MainActivity instead of opening anything itself.
            case R.id.button_wallpaper:
                ((MainActivity) getActivity()).sendEventWrapper("Click_Wallapers_Button_ApplyTheme_Screen", "Click", "ApplyTheme_Screen");
                ((MainActivity) getActivity()).swapToFragment(fragmentType.WALLPAPER_LIST_FRAGMENT);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when either the response or the view is null, so it can run before this page
     * has created its view.
     */
    public static void updateDynamicButton()
    {
        if (Global.getDynamicButton() != null)
        {
            ButtonResponse dynamicButton = Global.getDynamicButton();
            if (ApplyThemePage.dynamicButton != null)
            {
                assert dynamicButton != null;
                ApplyThemePage.dynamicButton.setText(dynamicButton.label);
            }
        }
    }
}
