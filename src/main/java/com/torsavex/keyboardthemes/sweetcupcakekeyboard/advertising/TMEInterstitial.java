package com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.AnalyticsUtil;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;

/**
 * 	Abstract class that is inherited by all the interstitials
 * 	That we use
 * 	
 *
 */

public abstract class TMEInterstitial {

	/* Loading states of the interstitial */
	public enum States {
		/**
		 * A new interstitial starts invalid until a load succeeds.
		 */
		loading,loaded,invalid
	}

	/* Context state in pause. We can use this to avoid problems with the return back */
	public enum StateInPause {
		/**
		 * pause() resets this to none, and restore() replays whatever is recorded here after that.
		 */
		none, ad_loaded, ad_closed, ad_failed
	}

	/* Context state in pause.
	 *   */
	public StateInPause mStateInPause;
		
	/* Public state states object */
	protected States mState;

	/* Is the interstitial currently shown */
	protected boolean mIsShown;
	
	/* Is the current loaded object ready for showing or not */
	protected boolean mIsReady;

	/* callback*/
	protected TMEInterstitialCallbacks mIRC;

	/* Current created context */
	protected Context mContext = null;

	public AnalyticsUtil analyticsUtil;

	/* Priority */
	private int mPriority;

	/* Action */
	protected String mAction;
	
	/* Restore stated of entered, because activity leaves or enters */
	public boolean mPaused;

	/* Number of times we retried loading after a failure */
	protected int retries = 0;

	/* Share application activity */
	protected Activity mDelegate;

	/* Name of the current provider */
	protected String mName;

	
	/**
	 * mPaused stays true until resume. analyticsUtil stays null when the delegate is null.
	 */
	public TMEInterstitial(String providerName, int priority, TMEInterstitialCallbacks irc, Activity delegate) { 
		mName = providerName;
		mPriority = priority;
		mIRC = irc;
		mDelegate = delegate;
		mPaused = true;
		mState = States.invalid;
		mIsReady = false;	
		
		if(mDelegate!=null){
			analyticsUtil = new AnalyticsUtil(mDelegate);
		}
	}

	abstract public void load();
	
	public Context getContext() {
		return mContext;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void show(String action) {
				
		// The action is the event category. Concatenation turns a null action into "null".
		if(analyticsUtil!=null)
		analyticsUtil.sendEvent(""+action, "Show" ,""+mName);
		
		// This stays true until setClosed.
		mIsShown = true;		
		if(mIRC!=null)
		mIRC.onShow(getName());

		mAction = action;		
	}
	
	/**
	 * 
	 * 
	 * Allow ads to be seen again.
	 */
	public void resume(TMEInterstitialCallbacks irc, Activity delegate){
		mIRC = irc;
		mDelegate = delegate;
		mPaused = false;
	}
	
	/**
	 * Prohibit ads or promotion to be seen.
	 */
	public void pause() {
		// setReady and setClosed call mIRC without a null check, so they must not run until resume
		// sets it again.
		mIRC = null;
		mDelegate = null;
		mPaused = true;
		mStateInPause = StateInPause.none;
	}
	
	public void destroy() {}
	
	/**
	 * Restore states. Replays the ad event that was recorded while we were paused.
	 */
	public void restore(){
		 
		// A failure recorded during pause is replayed with error code -1.
		if(mStateInPause == StateInPause.ad_loaded)
			adLoaded();
		else if(mStateInPause == StateInPause.ad_closed)
			adClosed();
		else if(mStateInPause == StateInPause.ad_failed)
			adFailed(new AdvertisingError(-1,"don't know..."));
	}

	
	/**
	 * Ad was loaded - we have a ready ad.
	 */
	public void adLoaded() {
		// setReady also resets the retry counter, so each successful load earns a new retry.
		mState = States.loaded;
		setReady();
		
	}

	/**
	 * When the interstitial is closed
	 */
	public void adClosed() {
		/* Changed ready state, and throw TMEAdvertising on close event */
		setClosed();
		
		/* Request new load of the new ad */
		load();		
	}
	
	/**
	 * When an ad fails - we want to set our state to invalid, and then retry loading once
	 * @param error 
	 */
	public void adFailed(AdvertisingError  error) {
		mState = States.invalid;
		
		// Only one reload is allowed per failure streak. For example, fail, then retries becomes 1
		// and it reloads, then fail again and it stays invalid until someone calls load.
		handleAdFailedErrorCode(error.getErrorCode());
	}
	
	public void handleAdFailedErrorCode(int error) {
		if(retries<1){
			retries++;
			load();
		}		
	}

	/**
	 * When an ad fails - we want to set our state to invalid
	 */
	public void adFailed(String error) {
		// This variant never retries.
		mState = States.invalid;
	
	}


	
	/**
	 * When user taps on the ad instead of closing it.
	 * Sends a click event for the screen the interstitial was shown on.
	 */
	
	public void adClicked() {
	
		// Each flag is cleared after sending once. Several flags that are set together each send
		// their own event.
		if(BaseConstants.isWelcomeScreen){
			BaseConstants.isWelcomeScreen = false;
			Log.v("WelcomeScreen ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Welcome_Screen" ,"Click" ,"Welcome_Screen");
			
		}
		if(BaseConstants.isFontScreen){
			BaseConstants.isFontScreen = false;
			Log.v("FontScreen ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Select_Font_Button" ,"Click" ,"Fonts_Screen");
		}
		if(BaseConstants.isSoundScreen){
			BaseConstants.isSoundScreen = false;
			Log.v("SoundScreen ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Select_Sound_Button" ,"Click" ,"Sounds_Screen");
		}
		if(BaseConstants.isBackgroundScreen){
			BaseConstants.isBackgroundScreen = false;
			Log.v("BackgroundScreen ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Select_Background_Button" ,"Click" ,"Background_Screen");
		}
		if(BaseConstants.isApplyThemeScreen){
			BaseConstants.isApplyThemeScreen = false; 
			Log.v("ApplyTheme ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_ApplyTheme_Screen" ,"Click" ,"ApplyTheme_Screen");
		}
		if(BaseConstants.isSetActiveScreen){
			BaseConstants.isSetActiveScreen = false;
			Log.v("SetActiveScreen ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_SetActive_Theme_Button" ,"Click" ,"ApplyTheme_Screen");
		}
		if(BaseConstants.isMoreThemesScreen){
			BaseConstants.isMoreThemesScreen = false;
			Log.v("MoreThemeScreen ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_MoreThemes_Button" ,"Click" ,"ApplyTheme_Screen");
		}
		if(BaseConstants.isClickWallpapersButtonScreen){
			BaseConstants.isClickWallpapersButtonScreen = false; 
			Log.v("ClickWBS ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Wallpapers_Button" ,"Click" ,"Wallpapers_Screen");
		}
		if(BaseConstants.isClickWallpaperScreen){
			BaseConstants.isClickWallpaperScreen = false; 
			Log.v("ClickWS ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Select_Wallpaper" ,"Click" ,"Wallpapers_Screen");
		}
		if(BaseConstants.isClickBackFromWallpapersPreviewScreen){
			BaseConstants.isClickBackFromWallpapersPreviewScreen = false;
			Log.v("ClickBackWBS ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Back_From_Preview_Wallpaper" ,"Click" ,"Wallpapers_Screen");
		}
		if(BaseConstants.isClickBackFromWallpaperScreen){
			BaseConstants.isClickBackFromWallpaperScreen = false;
			Log.v("ClickBackWS ","Click_Interstitial");
			
			if(analyticsUtil!=null)
			analyticsUtil.sendEvent("Click_Interstitial_Back_From_Select_Wallpaper" ,"Click" ,"ApplyTheme_Screen");
		}
	 	}
	
	/**
	 * @return - do we have an ready interstitial
	 */
	public boolean isReady() {
		// mIsReady and mState are separate. adFailed changes mState but leaves mIsReady as it is.
		return mIsReady;
	}
	
	/**
	 * @return - do we have an invalid advertising state
	 */
	public boolean isInvalid() {
		if (mState == States.invalid)
			return true;
		else
			return false;
	}
	/**
	 * @return - do we have a loaded advertising state
	 */
	public boolean isLoaded() {
		if (mState == States.loaded)
			return true;
		else
			return false;
	}
	
	/**
	 * @return - current state value
	 */
	public String getState(){
		return mState.toString();
	}
	
	/**
	 * @return - is interstitial already shown
	 */
	public boolean isShown() {
		return mIsShown;
	}
	
	/**
	 * Declare that we are ready to show ads. Should be the same thing for all ads.
	 * If you wan't custom handling for specific ads, you can override this in each interstitial
	 */
	public void setReady(){
		mIsReady = true;
		retries = 0;
		// mIRC must be non-null here, so this must not run while paused.
		mIRC.onReady(mName);
		
	}
	
	/**
	 * Declare that we are no longer ready to show ads
	 */
	public void setClosed(){
		mIsShown = false;
		mIsReady = false;
		
		// This passes the last show action, not mName.
		mIRC.onClosed(mAction);
	}

	public String getName() {
		return mName;
	}


}
