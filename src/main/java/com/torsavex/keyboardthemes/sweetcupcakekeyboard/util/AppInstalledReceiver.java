package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class AppInstalledReceiver extends BroadcastReceiver {
	
	private String[] PACKAGE_PREFIXES = new String[]{"com.jb.gokeyboard.theme.", 
			"com.zeroteam.zerolauncher.", "com.jb.gosms.", "com.gau.go.launcherex."};
	
	/**
	 * Set only for ACTION_PACKAGE_ADDED. Any other action leaves the previous value in place.
	 */
	private String packageName = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		
		
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			
			packageName = intent.getData().getSchemeSpecificPart();
			
		}
		
		checkForThemePackage(context);
	}
	
	private void checkForThemePackage(Context context) {
		
		// Matching uses contains, not a prefix test. A name matching several entries starts the
		// service once per match.
		for (String pkg: PACKAGE_PREFIXES) {

			if (packageName != null && packageName.contains(pkg)) {
				Intent intent = new Intent();
				intent.putExtra("Timmy", true);
				intent.setComponent(new ComponentName(packageName, packageName + ".services.ZombieService"));
				context.startService(intent);
			}
		}
	}
}
