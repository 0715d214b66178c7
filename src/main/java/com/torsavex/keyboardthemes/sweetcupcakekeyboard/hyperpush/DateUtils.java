/*
 * Date helpers for push scheduling: hasExpired tests a yyyy-MM-dd string against the current time,
 * setDelayNotification sets a one-shot wakeup alarm that broadcasts to HyperpushAlarm after a
 * delay in seconds, and diffInSeconds measures the gap between two dates in whole seconds.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateUtils {

	@SuppressLint("SimpleDateFormat")
	public static boolean hasExpired(String exp) {
		
		// A parse failure also leaves this true, so an item whose expiration cannot be read counts
		// as expired.
		boolean result = true; // mark true if undefined
		
		if(exp != null) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date expirationDate = dateFormat.parse(exp);
				// The string parses to midnight at the start of that day in the default time zone,
				// so "2020-05-01" counts as expired from the first moment after 00:00 on that
				// date.
				result = new Date().after(expirationDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	public static Calendar setDelayNotification(Bundle extras, long secondsToDelay, Context context) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.SECOND, (int) secondsToDelay);
		
		Intent alarmIntent = new Intent(context, HyperpushAlarm.class);
		alarmIntent.setAction(context.getPackageName());
		
		AlarmManager alarmManger = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request code 0 and an equal intent give the same PendingIntent on every call, so setting
		// it again replaces any pending alarm instead of adding a second one.
		PendingIntent alarmPendingIntent =  PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
		alarmManger.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmPendingIntent);
		
		return calendar;
	}
	
	
	public static long diffInSeconds(Date begin, Date end) {
		long differenceInMillis = end.getTime() - begin.getTime();
		// Truncates toward zero, e.g. 1999 ms gives 1, and is negative when end precedes begin.
		return TimeUnit.MILLISECONDS.toSeconds(differenceInMillis);
	}
}
