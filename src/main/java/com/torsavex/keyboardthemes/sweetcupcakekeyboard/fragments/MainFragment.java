/*
 * Applies this app's keyboard theme through another package, whose name comes from
 * DynamicPackageName, and then moves the UI to the test keyboard screen. applyTheme does nothing
 * unless ApplyUtils.checkIfRequiredApp passes. When it passes, a customization page is added once,
 * and the theme package is inserted into the other package's content provider. If that insert
 * throws, it falls back to launching one of that package's activities. Both routes end in
 * notifyIsApplied. The static MainActivity.isGoPreparedFromTheBegining flag is shared with
 * addCustomFragments, so the extra page comes back when the page list is rebuilt.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.KeyboardEnabledObserver;

public class MainFragment extends BaseMainFragment {
    /**
     * Stays null until initializeObserver runs, and applyTheme passes it to
     * ApplyUtils.checkIfRequiredApp.
     */
    private KeyboardEnabledObserver keyboardEnabledObserver;

    public MainFragment() {
    }

    @Override
    public void initializeObserver()
    {
        keyboardEnabledObserver = new KeyboardEnabledObserver(getActivity());
    }

    /**
     * Shows the applied message in a custom toast at the bottom of the screen with no offset. It
     * then records the applied state and asks MainActivity to switch to the test keyboard
     * fragment. Only the content-provider success route reaches it.
     */
    private void openTestFragment() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.applied_toast_layout,
                (ViewGroup) getActivity().findViewById(R.id.custom_toast_layout_id));

        TextView toastText = (TextView) layout.findViewById(R.id.text_toast);
        toastText.setText(getActivity().getResources().getString(R.string.theme_applied_message));

        Toast toast = new Toast(getActivity());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();

        notifyIsApplied();
        ((MainActivity)getActivity()).swapToFragment(BaseConstants.fragmentType.TEST_KEYBOARD_FRAGMENT);
    }

    @Override
    public boolean applyTheme(String packageName) {
        boolean shouldSwipe = false;
        if (ApplyUtils.checkIfRequiredApp(getActivity(), imeManager, true, keyboardEnabledObserver)) {
            insertCustomizationFragments();
            applyDefaultTmeKeyboard(DynamicPackageName.getInstance().getPackageName(), packageName );
            shouldSwipe = true;

        }
        return shouldSwipe;
    }

    private void insertCustomizationFragments()
    {
        // The static flag lets the page be inserted at index 1 only once while it stays set, so
        // repeated applies add no duplicates. The indicator is then refreshed to match the new
        // page count.
        if( MainActivity.isGoPreparedFromTheBegining == false ) {
            MainActivity.isGoPreparedFromTheBegining = true;
            viewPagerAdapter.addItem(new CustomFontsSoundPage(), 1);
            progressPageIndicator.notifyDataSetChanged();
        }
    }

    public void customOnInputMethodPicked() {
        // Applies the theme, passing this app's own package name, only when checkCorrectKeyboard
        // accepts the current input method.
        if( ApplyUtils.checkCorrectKeyboard(getContext(), imeManager)) {
            applyTheme(getContext().getPackageName());
        }
    }

    private void applyDefaultTmeKeyboard( String goPackageName, String packageName )
    {
        Uri uri = Uri.parse("content://"+goPackageName);
        ContentValues cv = new ContentValues();
        cv.put("PackageName" , packageName);
        // Because openTestFragment runs inside this try, an exception thrown from it also leads to
        // the activity fallback, not only a failed insert.
        try {
            getActivity().getContentResolver().insert(uri, cv);
            openTestFragment();
        } catch( Exception e ) {
            applyDefaultTmeKeyboardOld(packageName);
        }
    }

    private void applyDefaultTmeKeyboardOld( String packageName )
    {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        // NEW_TASK together with CLEAR_TASK starts the target in a fresh task and clears any
        // activities already in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClassName(DynamicPackageName.getInstance().getPackageName(), "com.jb.gokeyboard.theme.twamericankeyboard.setup.MoreThemesActivity");
        intent.putExtra("template", packageName);
        this.startActivity(intent);
        notifyIsApplied();
    }

    private void notifyIsApplied()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // commit writes synchronously, so isThemeApplied is stored before the static flag is set
        // and rateNotification runs.
        prefs.edit().putBoolean("isThemeApplied", true).commit();
        BaseConstants.isSetActiveScreen = true;
        MainActivity.rateNotification(getActivity());
    }

    private boolean hasCustomizationFragment()
    {
        return MainActivity.isGoPreparedFromTheBegining;
    }



    @Override
    public void addCustomFragments() {
        if( hasCustomizationFragment() ) {
            pages.add( new CustomFontsSoundPage());
        }
    }
}
