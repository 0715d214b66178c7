package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

import android.app.Activity;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.admob.TMEInterstitialAdmob;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.facebook.TMECustomInterstitialFacebook;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.facebook.TMEInterstitialFacebook;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore.TMEInterstitialMobilecore;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.AdvertisingResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ProviderResponse;

import java.util.ArrayList;

/**
 * New TMEAdvertising object, integrating various advertisers and requesting,
 * caching and showing intertitials from them.
 * 
 */
public class TMEAdvertising {

	/**
	 * This is cleared in onPause and set again in onResume. Interstitials added while paused get a
	 * null activity and no analytics.
	 */
	private Activity mAct;

	/* Reference to our advertising data with the provider priorities */
	private AdvertisingResponse mAdvertisingData;

	/**
	 * Our array for handling interstitials - if we want we can do for() loops
	 * on this array
	 */
	private ArrayList<TMEInterstitial> mTMEInterstitials;

	/* Callbacks for interactions with us from external activities */
	TMEAdvertisingCallback mTMEAC;

	/**
	 * 
	 * TMEInterstitial callbacks - TMEInterstitial => TMEAdvertising =>
	 * external activities
	 * 
	 * These pass on the provider values instead of instances.
	 * 
	 */
	private TMEInterstitialCallbacks mTMEInterstitialCallbacks = new TMEInterstitialCallbacks() {

		@Override
		public void onReady(String providerName) {
			// Only the provider name goes on. mTMEAC is replaced in onResume and cleared in
			// onPause.
			mTMEAC.oneReady(providerName);
		}

		@Override
		public void onShow(String providerName) {
			mTMEAC.onShow(providerName);
		}

		@Override
		public void onClosed(String providerName) {
			// setClosed passes the last show action here, not the provider name.
			mTMEAC.oneClosed(providerName);
		}
	};

	/**
	 * Constructor
	 * 
	 * @param tmeac
	 * @param activity
	 */
	public TMEAdvertising(TMEAdvertisingCallback tmeac, Activity activity) {
		mAct = activity;

		mTMEAC = tmeac;

		/* Making our array should be first */
		mTMEInterstitials = new ArrayList<TMEInterstitial>();

	}

	/**
	 * ADD INTERSTITIALS That we use. Each one is registered in our array and
	 * starts loading right away.
	 */

	/**
	 * Add new facebook interstitial
	 */
	public void addInterstitialFacebook(String placementID) {

		// The constructor priority (10 here, 20 for mobilecore) is separate from the
		// ProviderResponse priorities that pick what to show.
		TMEInterstitial temp;

		// Facebook interstitial creation and registration in our array
		temp = new TMEInterstitialFacebook(10, mTMEInterstitialCallbacks, mAct,
				placementID);

		// The interstitial is listed before it loads, so it is in the list even if loading fails.
		// Adding the same kind twice gives two entries.
		mTMEInterstitials.add(temp);

		// Facebook interstitial request
		temp.load();

	}

	public void addCustomInterstitialFacebook(String placementID) {
		TMEInterstitial temp;

		// Facebook interstitial creation and registration in our array
		temp = new TMECustomInterstitialFacebook(10, mTMEInterstitialCallbacks,
				mAct, placementID);

		mTMEInterstitials.add(temp);

		// Facebook interstitial request
		temp.load();

	}

	/**
	 * Add new admob interstitial
	 */
	public void addInterstitialAdmob(String admobPublisherId) {

		TMEInterstitial temp;

		temp = new TMEInterstitialAdmob(10, mTMEInterstitialCallbacks, mAct,
				admobPublisherId);

		mTMEInterstitials.add(temp);

		// Admob interstitial request
		temp.load();

	}

	/**
	 * Add new mobile core interstitial
	 */
	public void addInterstitialMobilecore(boolean isDebug) {

		TMEInterstitial temp;

		temp = new TMEInterstitialMobilecore(20, mTMEInterstitialCallbacks,
				mAct, isDebug);

		mTMEInterstitials.add(temp);

		// Mobile core interstitial request
		temp.load();

	}

	/**
	 * Public show interstitial method, with specified action.
	 * 
	 * 
	 * We will DECIDE which interstital to show.
	 * 
	 */
	public void showInterstitial(String action) {
		// This is null when no interstitial is ready, and then nothing is shown.
		TMEInterstitial nextToTry = decideWhichInterstitialToShow();

		// if there was no ready interstitials.
		if (nextToTry != null)
			showThisInterstitial(nextToTry, action);

	}

	/**
	 * 
	 * 
	 * Method returns the ready interstitial choosen with PRIORITY criteria
	 * (lowest current priority). Invalid interstitials are reloaded on the way.
	 * 
	 */
	private TMEInterstitial decideWhichInterstitialToShow() {
		TMEInterstitial nextToTry = null;
		// The lowest current priority wins. Because the comparison is strict, ties go to the
		// earlier entry in the list.
		int lowestPriority = Integer.MAX_VALUE;
		int currentPriority = 0;
		ProviderResponse providerResp;

		for (TMEInterstitial elem : mTMEInterstitials) {

			// Entries that are not ready are skipped. Invalid ones are reloaded as a side effect
			// of choosing.
			if (!elem.isReady()) {
				if (elem.isInvalid()) {
					elem.load();
				}
				continue;
			}

			// find it's priority
			providerResp = getProviderRespWithName(elem.getName());

			// A ready provider missing from the advertising data still counts, after every listed one.
			currentPriority = providerResp != null ? providerResp.priority.current
					: Integer.MAX_VALUE - 1;
			if (currentPriority < lowestPriority) {
				lowestPriority = currentPriority;
				nextToTry = elem;
			}

		}

		return nextToTry;
	}

	/**
	 * Public show interstitial of the named provider, with specified action.
	 * 
	 * If no interstitial of that provider is ready, any ready one is shown.
	 */
	public void showInterstitial(String provider, String action) {
		TMEInterstitial nextToTry = null;
		// search the provider or show any.
		if (provider.equals(AdvertisingConsts.ADS_ANY_NAME)) {
			showInterstitial(action);
		} else {
			// The first ready match is shown. Invalid matches are reloaded, and if none is ready
			// the priority pick is used.
			for (TMEInterstitial interstitial : mTMEInterstitials) {
				if (interstitial.getName().equals(provider)) {
					nextToTry = interstitial;
					if (nextToTry.isReady()) {
						showThisInterstitial(nextToTry, action);
						return;
					} else {
						if (nextToTry.isInvalid()) {
							nextToTry.load();
						}
					}
				}
			}			
			// just show interstitial
			showInterstitial(action);
		}			
	}

	private void showThisInterstitial(TMEInterstitial nextToTry, String action) {
		nextToTry.show(action);
		// The priority changes after every show, whichever path chose the interstitial.
		changePriorityFor(nextToTry.getName());
	}

	/**
	 * If input data does yet not have this providers name in it... we skip it
	 * After show of an interstitial we change its current priority by its
	 * change value.
	 */

	private void changePriorityFor(String providerName) {

		ProviderResponse providerResp = getProviderRespWithName(providerName);

		if (providerResp == null) {
			return;
		}

		logPriorities();
		// For example, with start 1 and change 5, current becomes 6 after the first show, so a
		// provider at 3 wins the next pick.
		providerResp.priority.current = providerResp.priority.current
				+ providerResp.priority.change;
		logPriorities();

	}

	private ProviderResponse getProviderRespWithName(String providerName) {

		// This returns null when there is no data or no match, so callers must check.
		if (mAdvertisingData == null || mAdvertisingData.providers == null)
			return null;

		for (ProviderResponse result : mAdvertisingData.providers) {
			if (result.name.equals(providerName))
				return result;
		}

		return null;
	}

	private void logPriorities() {
	}

	/**
	 * Restore context and do the instances
	 */
	public void onResume(TMEAdvertisingCallback callback, Activity act) {

		// Callbacks and activity are restored before restore() runs, because replayed events call
		// back through them.
		mAct = act;
		mTMEAC = callback;

		// Every interstitial is resumed before any replays its paused event.
		for (TMEInterstitial elem : mTMEInterstitials) {
			elem.resume(mTMEInterstitialCallbacks, mAct);
		}

		for (TMEInterstitial elem : mTMEInterstitials) {
			elem.restore();
		}

	}

	/**
	 * Save the state and stops being able to trigger the events
	 */
	public void onPause() {
		for (TMEInterstitial elem : mTMEInterstitials) {
			elem.pause();
		}

		// Callbacks are cleared only after every interstitial is paused.
		mTMEAC = null;
		mAct = null;

	}

	/**
	 * 
	 * Make sure every destructor is runned
	 */
	public void onDestroy() {
		for (TMEInterstitial elem : mTMEInterstitials) {
			elem.destroy();
		}

		// The list is emptied, so a later add starts from zero entries.
		mTMEInterstitials.clear();
	}

	public boolean noneShown() {
		// This returns true when the list is empty.
		boolean retval = true;
		for (TMEInterstitial elem : mTMEInterstitials) {
			if (elem.isShown()) {
				retval = false;
				break;
			}
		}
		return retval;
	}

	/**
	 * public method we will use to test if at least one interstitial is ready
	 */
	public boolean oneReady() {
		boolean retval = false;
		// The loop stops at the first ready entry. Only invalid entries before it get reloaded.
		for (TMEInterstitial elem : mTMEInterstitials) {

			if (elem.isReady()) {
				retval = true;
				break;
			}

			else {
				if (elem.isInvalid()) {
					elem.load();
				}
			}
		}
		return retval;
	}

	/**
	 * public method we will use to test if at least one interstitial is loaded
	 */
	public boolean oneInterstitialLoaded() {
		boolean retval = false;
		for (TMEInterstitial elem : mTMEInterstitials) {
			if (elem.isLoaded()) {
				retval = true;
				break;
			}
		}
		return retval;
	}

	public boolean isProviderReady(String provider) {
		// provider must be non-null. "any" uses oneReady, which may start reloads.
		if (!provider.equals(AdvertisingConsts.ADS_ANY_NAME))
			for (TMEInterstitial interstitial : mTMEInterstitials) {
				if (interstitial.getName().equals(provider) && interstitial.isReady())
					return true;
			}
		else
			return oneReady();

		return false;
	}

	public boolean isProviderInterstitialLoaded(String provider) {
		if (!provider.equals(AdvertisingConsts.ADS_ANY_NAME))
			for (TMEInterstitial interstitial : mTMEInterstitials) {
				if (interstitial.getName().equals(provider) && interstitial.isLoaded())
					return true;
			}
		else
			return oneInterstitialLoaded();

		return false;
	}

	public int getInterstitalsCount() {
		return mTMEInterstitials.size();
	}

	public void setAdvertisingData(AdvertisingResponse advertisingData) {
		// Unlike the lookup, this needs providers to be non-null. It resets current to start, so
		// calling it again restarts the rotation.
		this.mAdvertisingData = advertisingData;

		/* Set the current value */
		for (ProviderResponse provider : advertisingData.providers)
			provider.priority.current = provider.priority.start;

	}
}
