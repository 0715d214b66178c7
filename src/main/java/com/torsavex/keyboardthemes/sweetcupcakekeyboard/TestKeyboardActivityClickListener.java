/*
 * Handles the test screen's button: it sends a click event, then opens MainActivity with the extra
 * hyper_type set to "gofont".
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.Intent;
import android.view.View;

class TestKeyboardActivityClickListener implements View.OnClickListener {

    final TestKeyboardActivity activity;

    TestKeyboardActivityClickListener(TestKeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.analyticsUtil.sendEvent("Click_Customize_Activate_Activity", "Click", "Activate_Activity");
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("hyper_type", "gofont");
        activity.startActivity(intent);
    }
}
