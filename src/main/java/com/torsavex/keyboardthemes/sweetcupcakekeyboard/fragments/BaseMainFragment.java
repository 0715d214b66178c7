/*
 * Abstract host for the main screen: it inflates the main layout, builds a ViewPager of a
 * WelcomePage, any pages a subclass adds in addCustomFragments, and a closing ApplyThemePage, and
 * starts the banner, native and sticky ads shown around it. The ad and page listeners in this
 * package read and write its package-private view and ad fields directly, so those fields are
 * state shared with them. onCreateView must run before onViewCreated and the ad loaders, because
 * they use the views it looks up. Page checks compare the class of the pager's current item.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.advertising.mobilecore.TMEMobilecoreInit;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.SharedPreferencesUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Utils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.Dialogs;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.ProgressPageIndicator;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.views.ViewPagerAdapter;
import com.facebook.ads.MediaView;
import com.facebook.ads.b_2;
import com.facebook.ads.k;
import com.facebook.ads.l;
import com.facebook.ads.w;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.ads.h;
import com.ironsource.mobilcore.MobileCore;

import java.util.ArrayList;

public abstract class BaseMainFragment extends Fragment {

	protected ProgressPageIndicator progressPageIndicator;
	public ArrayList<Fragment> pages;
	public InputMethodManager imeManager;
	public RelativeLayout cardViewLinearLayout;
	public ViewPager viewPager;
	private ImageView adImage;
	/**
	 * Set to false by both native ad listeners on a load; while it is true, PageChangeListener
	 * hides the native ad on the welcome page instead of showing it.
	 */
	boolean nativeError;

	/**
	 * Static, so shared by every instance; FacebookBannerListener sets it on error, load and click
	 * alike.
	 */
	public static boolean responseFacebook = false;

	public ViewPagerAdapter viewPagerAdapter;

	/**
	 * Matches the class name string exactly, so a subclass of the page class does not count.
	 */
	private boolean isWallpapersListPage() {
		final String classString = viewPagerAdapter.getItem(viewPager.getCurrentItem()).getClass().toString();
		return classString.equals(WallpapersFragment.class.toString());
	}

	private boolean isWallpapersPreviewFragment() {
		final String classString = viewPagerAdapter.getItem(viewPager.getCurrentItem()).getClass().toString();
		return classString.equals(WallpapersPreviewFragment.class.toString());
	}

	/**
	 * Native ad container; its visibility is driven by customInitNativeAd, showNativeAd and
	 * hideNativeAd, and the native listeners fill it.
	 */
	CardView adLayout;

	TextView nativeAdSocialContext;
	b_2 adChoicesView;
	LinearLayout adChoiceLayout;
	MediaView mediaView;
	w nativeAd;
	Button nativeAdCallToAction;
	ImageView adIcon;
	TextView adTitle, adSubtitle;
	/**
	 * Root view kept so MobileCoreNativeAdListener can find the native list view after
	 * onCreateView has returned.
	 */
	View parent;

	/**
	 * customInitBanner creates a banner only while both fields are null, but a Facebook error can
	 * later set bannerAdmob too.
	 */
	h bannerAdmob;
	l bannerFacebook;
	LinearLayout bannerLayout;

	/**
	 * Needs the fragment attached: getActivity() is null otherwise and this throws
	 * NullPointerException.
	 */
	@Override
	public Context getContext() {
		return getActivity().getApplicationContext();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.activity_main, container, false);

		parent = rootView;
		// Runs before any view field below is assigned, so an override cannot use them yet.
		initializeObserver();

		// init views
		cardViewLinearLayout = (RelativeLayout) rootView.findViewById(R.id.card_view_linear_layout);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		progressPageIndicator = (ProgressPageIndicator) rootView.findViewById(R.id.progress_page_indicator);

		adChoiceLayout = (LinearLayout) rootView.findViewById(R.id.ad_choice_layout);
		nativeAdCallToAction = (Button) rootView.findViewById(R.id.native_ad_call_to_action);
		nativeAdSocialContext = (TextView) rootView.findViewById(R.id.native_ad_social_context);
		adLayout = (CardView) rootView.findViewById(R.id.native_ad_container);
		adIcon = (ImageView) rootView.findViewById(R.id.native_ad_icon);
		adTitle = (TextView) rootView.findViewById(R.id.native_ad_title);
		adSubtitle = (TextView) rootView.findViewById(R.id.native_ad_subtitle);
		mediaView = (MediaView) rootView.findViewById(R.id.ad_media);

		// The dialog does not stop setup; the view is still returned and the pager built.
		if (!Utils.haveNetworkConnection(getActivity())) {
			Dialogs.showNoInternetConnectionDialog(getActivity());
		}

		return rootView;
	}

	public void initializeObserver() {

	}

	// this is useful for adding fragment before our ApplyThemePage
	public void addCustomFragments() {
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must be set before initViewPager, which passes it to ApplyUtils.checkIfRequiredApp.
		imeManager = (InputMethodManager) getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		SharedPreferencesUtils.initSharedPreferences(getContext());

		initViewPager();
		// Index 1 is the ApplyThemePage only when addCustomFragments added nothing; with one
		// custom page added it is that custom page instead.
		if (MainActivity.isComingFromBelowApi19(getActivity())) {
			setCurrentViewPagerItem(1);
			applyTheme(getActivity().getPackageName());
		}
	}

	public void setCurrentViewPagerItem(int pageNumber) {
		viewPager.setCurrentItem(pageNumber);
	}

	/**
	 * Null checks cover ads that were disabled or never created; nothing here nulls the fields
	 * afterwards.
	 */
	public void customOnDestroy() {
		if (nativeAd != null) {
			nativeAd.b();
		}
		if (bannerFacebook != null) {
			bannerFacebook.b();
		}
	}

	abstract public boolean applyTheme(final String packageName);

	/**
	 * Returns true only on page 0 with the theme already activated, after asking for the exit
	 * interstitial. On page 0 without it, the exit dialog is shown and false is returned; on any
	 * other page it steps back one, so on page 2 it moves to 1 and returns false.
	 */
	public boolean customOnBackPressed() {
		if (isApplyThemePage()) {
			BaseConstants.isClickBackFromWallpaperScreen = true;
			((MainActivity) getActivity()).sendEventWrapper("Show_Interstitial_Back_From_Select_Wallpaper",
					"Open", "ApplyTheme_Screen");
		}
		boolean disabled = true;
		if (viewPager.getCurrentItem() == 0) {
			if (!ApplyUtils.isThemeActivated(getActivity())) {
				Dialogs.showExitDialog(getActivity());
				disabled = false;
			} else {
				((MainActivity) getActivity()).displayInterstitial("exit");
				disabled = true;
			}
		} else {
			viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			disabled = false;
		}
		return disabled;
	}

	/**
	 * Runs only on page 0 with the feature on, the view present and the theme not activated. For
	 * 2000 ms the hand rotates 10 to -10 to 0, slides from 500 to 0 to 100 on X and fades 0.4 to 1
	 * to 0, all together.
	 */
	public void initMovingHand() {
		if (Global.isMovingHandEnabled() && viewPager.getCurrentItem() == 0 && getView() != null) {
			if (!ApplyUtils.isThemeActivated(getActivity())) {
				final ImageView hand = (ImageView) getView().findViewById(R.id.hand_moving);
				hand.bringToFront();
				final AnimatorSet set = new AnimatorSet();
				final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(hand, "rotation", 10, -10, 0);
				final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(hand, "translationX", 500, 0, 100);
				final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(hand, "alpha", 0.4f, 1f, 0f);
				set.playTogether(rotationAnimator, translateAnimator, alphaAnimator);
				set.addListener(new HandAnimatorListener(this, hand));
				set.setDuration(2000);
				set.start();
			}
		}
	}

	public void initViewPager() {
		MainActivity.isGoPreparedFromTheBegining = ApplyUtils.checkIfRequiredApp(getActivity(), imeManager, false,
				null);
		// WelcomePage is always index 0 and ApplyThemePage always last, with subclass pages
		// between them.
		pages = new ArrayList<Fragment>();
		pages.add(new WelcomePage());
		addCustomFragments();
		pages.add(new ApplyThemePage());
		viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), pages);
		viewPager.setAdapter(viewPagerAdapter);
		progressPageIndicator.setViewPager(viewPager);

		viewPager.a(new PageChangeListener(this));
	}

	final void setTitle(final int title) {
		getActivity().setTitle(getResources().getString(title));
	}

	public void customInitBanner() {
		// Masks out the size bits of screenLayout; small screens get no banner at all.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_SMALL) {
			// small screen, do not show ad view
		} else {
			// Skips when a banner already exists, so repeated calls do not start a second load.
			if (bannerFacebook == null && bannerAdmob == null) {
				if (getView() != null) {
					bannerLayout = (LinearLayout) getView().findViewById(R.id.banner_view_container);
				}
				// bannerLayout stays null if the view is not created yet, and then nothing loads.
				if (bannerLayout != null) {
					// Facebook wins when both are enabled; AdMob may still load later through
					// FacebookBannerListener when Facebook fails.
					if (Global.isSmallBannerEnabled("facebook")) {
						loadFacebookBanner();
					} else if (Global.isSmallBannerEnabled("admob")) {
						loadAdMobBanner();
					}
				}
			}
		}
	}

	/**
	 * Package-private so FacebookBannerListener can fall back to it; the listener is attached
	 * before the request goes out.
	 */
	final void loadAdMobBanner() {
		bannerAdmob = new h(getActivity());
		bannerAdmob.setAdUnitId(BaseConstants.ADMOB_BANNER_ID);
		bannerAdmob.setAdSize(g.a);
		final d_2 adRequest = new f_2().a();
		bannerAdmob.setAdListener(new AdMobBannerListener(this));
		bannerAdmob.a(adRequest);
	}

	private void loadFacebookBanner() {
		bannerFacebook = new l(getActivity(), BaseConstants.FACEBOOK_BANNER_ID, k.BANNER_HEIGHT_50);
		bannerFacebook.setAdListener(new FacebookBannerListener(this));
		bannerFacebook.a();
	}

	public void initMobileCoreStickeeAd() {
		if (Global.isMobileCoreStickeeEnabled()) {
			MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.TOP_RIGHT);
			TMEMobilecoreInit.getListener().setStickeeListener(new MobileCoreStickeeAdListener(this));
			MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.APP_START);
		}
	}

	/**
	 * Also reached from FacebookNativeAdListener when the Facebook native ad fails.
	 */
	public void customInitMobileCoreNativeAd() {
		if (TMEMobilecoreInit
				.init(getActivity(), BaseConstants.MOBILECORE_DEV_HASH)) {
			TMEMobilecoreInit.getListener().setNativeListener(new MobileCoreNativeAdListener(this));
			MobileCore.loadAdUnit(MobileCore.AD_UNITS.NATIVE_ADS,
					MobileCore.AD_UNIT_TRIGGER.APP_START);
		}
	}

	/**
	 * Builds the native ad only once, while nativeAd is null; a disabled placement hides the
	 * container instead.
	 */
	public void customInitNativeAd() {
		if (nativeAd == null) {
			if (!Global.isBannerEnabled("ut_native_menu")) {
				adLayout.setVisibility(View.GONE);
			} else {
				nativeAd = new w(getContext(), BaseConstants.FACEBOOK_NATIVE_AD_ACTIVITY);
				nativeAd.a(new FacebookNativeAdListener(this));
				nativeAd.a();
			}
		}
	}

	/**
	 * Rechecks the flag so that no listener or page change can make a disabled placement visible.
	 */
	final void showNativeAd() {
		if (Global.isBannerEnabled("ut_native_menu")) {
			adLayout.setVisibility(View.VISIBLE);
		}
	}

	final void hideNativeAd() {
		adLayout.setVisibility(View.GONE);
	}

	final boolean isWelcomePage() {
		return viewPagerAdapter.getItem(viewPager.getCurrentItem()).getClass().toString()
				.equals(WelcomePage.class.toString());
	}

	final boolean isApplyThemePage() {
		return viewPagerAdapter.getItem(viewPager.getCurrentItem()).getClass().toString()
				.equals(ApplyThemePage.class.toString());
	}

	final boolean isFontsAndSoundsPage() {
		return viewPagerAdapter.getItem(viewPager.getCurrentItem()).getClass().toString()
				.equals(CustomFontsSoundPage.class.toString());
	}

	final boolean isBackgroundPage() {
		return viewPagerAdapter.getItem(viewPager.getCurrentItem()).getClass().toString()
				.equals(CustomBackgroundPage.class.toString());
	}
}
