/*
 * Wraps one static SharedPreferences file and drives a newsletter prompt from two keys: a "Prefs"
 * status string and a "HammerTime" timestamp. initSharedPreferences must run before any other
 * method, because each one reads the static field. saveDateAndStatus switches the status from "1"
 * to "0" and stamps the current time. checkIfNewsletterShouldAppear then returns true while fewer
 * minutes than the newsletter limit have passed, and sets the status back to "1" once they have.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.newsletter.NewsLetterConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SharedPreferencesUtils {

    private static SharedPreferences sharedpreferences;
	
	/**
	 * Initialize the shared preferences
	 */
	public static void initSharedPreferences(Context ctx) {
		// Only the first context passed is used; later calls keep the existing instance.
		if (sharedpreferences == null) {
			sharedpreferences = ctx.getSharedPreferences("Myprefs", Context.MODE_PRIVATE);
		}
	}
    
    public static boolean checkIfNewsletterShouldAppear() {
    	boolean shouldAppear = false;
    	// On the very first call the status is seeded to "1" and false is returned.
    	if (!sharedpreferences.contains("Prefs")) {
    		SharedPreferences.Editor editor = sharedpreferences.edit();
    		editor.putString("Prefs", "1"); 
    		editor.commit();
    	} else {
    		// A status of "1", or any value other than "0", returns false without reading the
    		// timestamp.
    		if (sharedpreferences.getString("Prefs", null).equals("0")) {
				if (sharedpreferences.contains("HammerTime")) {
					String checkDate = sharedpreferences.getString("HammerTime", null);
					
					DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
					Date startDate;
					try {
						// A missing or malformed timestamp throws here and is caught below, which
						// leaves the result false.
						startDate = df.parse(checkDate);
						Date currentTime = Calendar.getInstance().getTime();					
						long different = currentTime.getTime() - startDate.getTime();
					 
					    long secondsInMilli = 1000;
					    long minutesInMilli = secondsInMilli * 60;
					    long hoursInMilli = minutesInMilli * 60;
					    long daysInMilli = hoursInMilli * 24;
					 
					    // whole minutes elapsed since the start time, hours and days included
					    long elapsedMinutes = different / minutesInMilli;

					    // For example, a stamp 30 minutes old gives elapsedMinutes 30, so the
					    // result is true only if the limit is above 30.
					    if (elapsedMinutes < NewsLetterConstants.MINUTES_UNTIL_NO_MORE_NEWSLETTER) {
					    	shouldAppear = true;
					    } else {
					    	// Once the window has passed, the status goes back to "1", so later
					    	// checks skip the date math.
					    	SharedPreferences.Editor editor = sharedpreferences.edit();
							editor.putString("Prefs", "1"); 
		    				editor.commit();
					    }
					} catch (Exception e1) {
					}
				    
    				
				}
    		
    		}
    	}
    	return shouldAppear;
    }
    
    public static String getStringFromPreferences(String tag) {
    	return sharedpreferences.getString(tag, null);
    }
     
    public static void saveStringIntPreferences(String tag, String value) {
    	SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString(tag, value); 
		editor.commit();
    }

    public static boolean getBooleanFromPreferences(String tag) {
        return sharedpreferences.getBoolean(tag, false);
    }

    public static void saveBooleanInPreferences(String tag, Boolean value) {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean(tag, value);
        // Unlike the string savers, which use commit, booleans are written asynchronously with
        // apply.
        editor.apply();
    }

    public static void saveCurrentDateInPreferences() {
    	SharedPreferences.Editor editor = sharedpreferences.edit();
		Date currentTime = Calendar.getInstance().getTime();
		DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String time = df.format(currentTime);
		editor.putString("HammerTime", time); 
		editor.commit();
    }
    
    public static void saveDateAndStatus() {
    	// Expects "Prefs" to exist already, since getString returns null otherwise;
    	// checkIfNewsletterShouldAppear seeds it on its first call.
    	if (SharedPreferencesUtils.getStringFromPreferences("Prefs").equals("1")) {
			SharedPreferencesUtils.saveStringIntPreferences("Prefs", "0");
			SharedPreferencesUtils.saveCurrentDateInPreferences();
		} 
    }
}
