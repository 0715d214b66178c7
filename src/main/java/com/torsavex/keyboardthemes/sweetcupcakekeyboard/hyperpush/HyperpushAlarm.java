/*
 * Receives the delayed alarm broadcast set by DateUtils.setDelayNotification, initialises global
 * config, then lets the shared HyperpushHandler react to the trigger.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

public class HyperpushAlarm extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("HyperpushAlarm", "triggered");

		Global.initCoreConfig();
		
		HyperpushHandler inst = HyperpushHandler.getInst(context);
		inst.handleAlarmTriggered(); 
	}
}
