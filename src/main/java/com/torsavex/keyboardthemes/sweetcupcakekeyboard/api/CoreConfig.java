/*
 * Mutable holder of identifiers, URLs, text values, class references and an Activity, each stored
 * through a setter and read back through a getter with no checks or derived values. Core creates
 * one instance and hands it out through getCoreConfig, so readers that go through Core see the
 * same values. NetService reads cdnUrl, directUrl and directNewsLetterUrl through
 * Global.getCore().getCoreConfig() only while first building each client, so these URLs must be
 * set before the first getRestApi call of that type. Unset strings, arrays, classes and the
 * Activity read back as null, and unset ints read back as 0 except googlePlusOneId.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import android.app.Activity;

public class CoreConfig
{
    /**
     * Stays 0 until setDevId is called; no range is enforced.
     */
    private int devId;
    /**
     * Base endpoint for the client NetService builds for any type other than "cdn" and "register".
     */
    private String directUrl;
    /**
     * Base endpoint of NetService's "register" client; that client gets its own Api instance,
     * separate from the directUrl client, even though both use the same cache folder.
     */
    private String directNewsLetterUrl;
    private String gcmSenderId; //Google Cloud Messaging project id (for push notifications)
    /**
     * Base endpoint of NetService's "cdn" client, which uses its own cache folder, separate from
     * the direct and register clients.
     */
    private String cdnUrl;
    /**
     * These ids are strings, unlike int ids such as admobId and remoteBannerId further down.
     */
    private String mopubBannerId;
    private String mopubInterstitialId;
    private String store;

    private String facebookBannerId;
    private String facebookInterstitialId;

    /**
     * Plain int with no unit recorded here; the setter accepts any value, including 0 or a
     * negative one.
     */
    private int loadingTimeout;
    private int interstitialImageId;
    private int remoteBannerId;
    private int admobId;

    private int iconId;
    private int layoutID;
    /**
     * The five bLoader values are independent ints; setting one leaves the others unchanged.
     */
    private int bLoaderBgId;
    private int bLoaderTv0Id;
    private int bLoaderTv1Id;
    private int bLoaderTv2Id;
    private int bLoaderTv3Id;

    private int appNameId;
    private int doubleBackToExitId;
    /**
     * Starts at -1 while the other int fields start at 0, so getGooglePlusOneId returns -1 until a
     * value is set.
     */
    private int googlePlusOneId = -1;
    private int exportId;

    /**
     * The four newVersionDialog values are ints stored as given, with the same 0 default as most
     * int fields.
     */
    private int newVersionDialogTitle;
    private int newVersionDialogMessage;
    private int newVersionDialogGet;
    private int newVersionDialogCancel;


    private int themeId;
    private int templateVersion;

    private int defaultFontPrevId;
    private int defaultBackgroundPrevId;

    /**
     * notificationTitleId and notificationBodyId are separate ints, each 0 until its own setter
     * runs.
     */
    private int notificationTitleId;
    private int notificationBodyId;

    /**
     * The setter keeps the caller's array reference and the getter returns that same array.
     * Changing its elements through either side changes what every later reader sees; null is
     * accepted.
     */
    private int[] dynamicButtonIds;

    /**
     * Kept as raw JSON text; this class never parses it, so its content is only interpreted by
     * whoever reads it.
     */
    private String themeCustomizeJson;

    /**
     * Holds the Activity passed to setAct; each setAct call replaces it, including with null, and
     * it stays null until first set.
     */
    private Activity act;

    /**
     * Class objects stored as given; because the type is Class<?>, nothing here limits which
     * classes can be stored.
     */
    private Class<?> updateActivityClass;
    private Class<?> wallpapersActivityClass;
    private Class<?> fontsActivityClass;
    private Class<?> themesActivityClass;

    public int getTemplateVersion()
    {
        return templateVersion;
    }

    public void setTemplateVersion(int templateVersion)
    {
        this.templateVersion = templateVersion;
    }

    public String getCdnUrl()
    {
        return cdnUrl;
    }

    /**
     * NetService reads this only when its "cdn" client is first built and then keeps that client,
     * so a later call does not change where that client sends requests.
     */
    public void setCdnUrl(String cdnUrl)
    {
        this.cdnUrl = cdnUrl;
    }

    public int getDevId()
    {
        return devId;
    }

    public void setDevId(int devId)
    {
        this.devId = devId;
    }

    public String getDirectUrl()
    {
        return directUrl;
    }

    /**
     * Same timing as setCdnUrl, but for the client NetService builds for types other than "cdn"
     * and "register".
     */
    public void setDirectUrl(String directUrl)
    {
        this.directUrl = directUrl;
    }

    public String getGcmSenderId()
    {
        return gcmSenderId;
    }

    public void setGcmSenderId(String gcmSenderId)
    {
        this.gcmSenderId = gcmSenderId;
    }

    public int getExportId() {
        return exportId;
    }

    public void setExportId(int exportId) {
        this.exportId = exportId;
    }

    public String getStore()
    {
        return store;
    }

    public void setStore(String store)
    {
        this.store = store;
    }

    public int getLoadingTimeout()
    {
        return loadingTimeout;
    }

    public void setLoadingTimeout(int loadingTimeout)
    {
        this.loadingTimeout = loadingTimeout;
    }

    public int getThemeId()
    {
        return themeId;
    }

    public void setThemeId(int themeId)
    {
        this.themeId = themeId;
    }

    public Class<?> getUpdateActivityClass()
    {
        return updateActivityClass;
    }

    public void setUpdateActivityClass(Class<?> updateActivityClass)
    {
        this.updateActivityClass = updateActivityClass;
    }

    public int getIconId()
    {
        return iconId;
    }

    public void setIconId(int iconId)
    {
        this.iconId = iconId;
    }

    public int[] getDynamicButtonIds()
    {
        return dynamicButtonIds;
    }

    public void setDynamicButtonIds(int[] dynamicButtonIds)
    {
        this.dynamicButtonIds = dynamicButtonIds;
    }

    public int getRemoteBannerId()
    {
        return remoteBannerId;
    }

    public void setRemoteBannerId(int remoteBannerId)
    {
        this.remoteBannerId = remoteBannerId;
    }

    public int getInterstitialImageId()
    {
        return interstitialImageId;
    }

    public void setInterstitialImageId(int interstitialImageId)
    {
        this.interstitialImageId = interstitialImageId;
    }

    public int getAdmobId()
    {
        return admobId;
    }

    public void setAdmobId(int admobId)
    {
        this.admobId = admobId;
    }

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public void setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
    }

    /**
     * Declared after its accessors; Java allows fields anywhere in the class body, so this still
     * starts as null like the other strings.
     */
    private String adMobBannerId;

    private int mobilecoreId;
    private int mobilecoreStickeeId;

    public int getMobilecoreId()
    {
        return mobilecoreId;
    }

    public void setMobilecoreId(int mobilecoreId)
    {
        this.mobilecoreId = mobilecoreId;
    }

    public Activity getAct()
    {
        return act;
    }

    public void setAct(Activity act)
    {
        this.act = act;
    }

    public int getLayoutID()
    {
        return layoutID;
    }

    public void setLayoutID(int layoutID)
    {
        this.layoutID = layoutID;
    }

    /**
     * Also declared between methods; as an int it starts at 0 until setStikeeSpacerId is called.
     */
    private int stikeeSpacerId;

    public int getStikeeSpacerId()
    {
        return stikeeSpacerId;
    }

    public void setStikeeSpacerId(int stikeeSpacerId)
    {
        this.stikeeSpacerId = stikeeSpacerId;
    }

    public int getNotificationTitleId()
    {
        return notificationTitleId;
    }

    public void setNotificationTitleId(int notificationTitleId)
    {
        this.notificationTitleId = notificationTitleId;
    }

    public int getNotificationBodyId()
    {
        return notificationBodyId;
    }

    public void setNotificationBodyId(int notificationBodyId)
    {
        this.notificationBodyId = notificationBodyId;
    }


    public int getAppNameId()
    {
        return appNameId;
    }

    public void setAppNameId(int appNameId)
    {
        this.appNameId = appNameId;
    }

    public int getBLoaderBgId()
    {
        return bLoaderBgId;
    }

    public void setBLoaderBgId(int bLoaderBgId)
    {
        this.bLoaderBgId = bLoaderBgId;
    }

    public int getBLoaderTv0Id()
    {
        return bLoaderTv0Id;
    }

    public void setBLoaderTv0Id(int bLoaderTv0Id)
    {
        this.bLoaderTv0Id = bLoaderTv0Id;
    }

    public int getBLoaderTv1Id()
    {
        return bLoaderTv1Id;
    }

    public void setBLoaderTv1Id(int bLoaderTv1Id)
    {
        this.bLoaderTv1Id = bLoaderTv1Id;
    }

    public int getBLoaderTv2Id()
    {
        return bLoaderTv2Id;
    }

    public void setBLoaderTv2Id(int bLoaderTv2Id)
    {
        this.bLoaderTv2Id = bLoaderTv2Id;
    }

    public int getBLoaderTv3Id()
    {
        return bLoaderTv3Id;
    }

    public void setBLoaderTv3Id(int bLoaderTv3Id)
    {
        this.bLoaderTv3Id = bLoaderTv3Id;
    }

    public int getMobilecoreStickeeId()
    {
        return mobilecoreStickeeId;
    }

    public void setMobilecoreStickeeId(int mobilecoreStickeeId)
    {
        this.mobilecoreStickeeId = mobilecoreStickeeId;
    }

    public int getDoubleBackToExitId()
    {
        return doubleBackToExitId;
    }

    public void setDoubleBackToExitId(int doubleBackToExitId)
    {
        this.doubleBackToExitId = doubleBackToExitId;
    }

    public int getGooglePlusOneId()
    {
        return googlePlusOneId;
    }

    /**
     * Any int is accepted, so storing 0 makes this look like the other fields' unset default,
     * while -1 remains its own untouched default.
     */
    public void setGooglePlusOneId(int googlePlusOneId)
    {
        this.googlePlusOneId = googlePlusOneId;
    }

    public int getNewVersionDialogTitle()
    {
        return newVersionDialogTitle;
    }

    public void setNewVersionDialogTitle(int newVersionDialogTitle)
    {
        this.newVersionDialogTitle = newVersionDialogTitle;
    }

    public int getNewVersionDialogMessage()
    {
        return newVersionDialogMessage;
    }

    public void setNewVersionDialogMessage(int newVersionDialogMessage)
    {
        this.newVersionDialogMessage = newVersionDialogMessage;
    }

    public int getNewVersionDialogGet()
    {
        return newVersionDialogGet;
    }

    public void setNewVersionDialogGet(int newVersionDialogGet)
    {
        this.newVersionDialogGet = newVersionDialogGet;
    }

    public int getNewVersionDialogCancel()
    {
        return newVersionDialogCancel;
    }

    public void setNewVersionDialogCancel(int newVersionDialogCancel)
    {
        this.newVersionDialogCancel = newVersionDialogCancel;
    }

    public String getThemeCustomizeJson()
    {
        return themeCustomizeJson;
    }

    public void setThemeCustomizeJson(String themeCustomizeJson)
    {
        this.themeCustomizeJson = themeCustomizeJson;
    }

    public int getDefaultFontPrevId()
    {
        return defaultFontPrevId;
    }

    public void setDefaultFontPrevId(int defaultFontPrevId)
    {
        this.defaultFontPrevId = defaultFontPrevId;
    }

    public int getDefaultBackgroundPrevId()
    {
        return defaultBackgroundPrevId;
    }

    public void setDefaultBackgroundPrevId(int defaultBackgroundPrevId)
    {
        this.defaultBackgroundPrevId = defaultBackgroundPrevId;
    }

    public Class<?> getWallpapersActivityClass()
    {
        return wallpapersActivityClass;
    }

    public void setWallpapersActivityClass(Class<?> wallpapersActivityClass)
    {
        this.wallpapersActivityClass = wallpapersActivityClass;
    }

    public Class<?> getFontsActivityClass()
    {
        return fontsActivityClass;
    }

    public void setFontsActivityClass(Class<?> fontsActivityClass)
    {
        this.fontsActivityClass = fontsActivityClass;
    }

    public Class<?> getThemesActivityClass()
    {
        return themesActivityClass;
    }

    public void setThemesActivityClass(Class<?> themesActivityClass)
    {
        this.themesActivityClass = themesActivityClass;
    }

    public String getMopubBannerId() {
        return mopubBannerId;
    }

    public void setMopubBannerId(String mopubBannerId) {
        this.mopubBannerId = mopubBannerId;
    }

    public String getMopubInterstitialId() {
        return mopubInterstitialId;
    }

    public void setMopubInterstitialId(String mopubInterstitialId) {
        this.mopubInterstitialId = mopubInterstitialId;
    }

    public String getDirectNewsLetterUrl() {
        return directNewsLetterUrl;
    }

    /**
     * Read when the "register" client is first built; NetService keeps that client afterwards.
     */
    public void setDirectNewsLetterUrl(String directNewsLetterUrl) {
        this.directNewsLetterUrl = directNewsLetterUrl;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }

    public void setFacebookInterstitialId(String facebookInterstitialId) {
        this.facebookInterstitialId = facebookInterstitialId;
    }

    public String getFacebookBannerId() {
        return facebookBannerId;
    }

    public void setFacebookBannerId(String facebookBannerId) {
        this.facebookBannerId = facebookBannerId;
    }
}
