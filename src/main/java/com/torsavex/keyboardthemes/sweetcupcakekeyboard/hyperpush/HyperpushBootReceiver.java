/*
 * Re-arms the current alarm through the shared HyperpushHandler for any broadcast it receives,
 * since AlarmManager alarms are cleared on reboot.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HyperpushBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		HyperpushHandler handler = HyperpushHandler.getInst(context);
		handler.restartCurrentAlarm();
	}

}
