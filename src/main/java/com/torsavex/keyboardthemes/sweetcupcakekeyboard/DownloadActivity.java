/*
 * Fills the title with the name from DynamicPackageName and sets the background. The activate link
 * opens ActivateActivity only when the required package is installed; otherwise it shows the base
 * class's store dialog.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import android.content.Intent;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;

public class DownloadActivity extends BaseDownloadActivity {

    @Override
    protected void goToActivateActivity() {
        if (ApplyUtils.isPackageInstalled(this, DynamicPackageName.getInstance().getPackageName())) {
            Intent intent = new Intent(this, ActivateActivity.class);
            startActivity(intent);
            // Finishing removes this screen, so going back from the activate screen does not
            // return here.
            finish();
        } else {
            showDialog();
        }
    }

    @Override
    protected void changeRequiredAppTitle() {
        blurry.setImageResource(R.drawable.activate_background);

        requiredApp.setText(DynamicPackageName.getInstance().getName());
    }
    
}
