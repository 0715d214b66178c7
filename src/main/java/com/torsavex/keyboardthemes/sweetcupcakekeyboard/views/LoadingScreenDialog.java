/*
 * Full-screen dialog that dismisses itself after a fixed number of one-second ticks, unless
 * adLoaded dismisses it sooner.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

public class LoadingScreenDialog extends Dialog {
    private Activity mParent;
    int count = 0;
    Handler mHandler;
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before the check, so stopping must remove that pending
            // callback.
            mHandler.postDelayed(mStatusChecker, 1000);
            // The first run in onCreate takes count from 0 to 1, and later ticks raise it to 7;
            // the tick at about seven seconds dismisses the dialog.
            if(count != 7) {
                count++;
            } else {
                stopRepeatingTask();
                dismiss();
            }
        }
    };

    public LoadingScreenDialog(Context context, int theme, Activity parent) {
        super(context,theme);
        mParent = parent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Global.initCoreConfig();

        setContentView(R.layout.loading_screen);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        mHandler = new Handler();
        startRepeatingTask();
    }

    public void adLoaded() {
        dismiss();
        stopRepeatingTask();
    }

    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Relies on mHandler, which onCreate creates.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }
}
