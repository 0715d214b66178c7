/*
 * Shared constants for the push feature: preference file names and keys, template limits, and the
 * type strings compared with HyperpushItem.type to decide how a push is filtered.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

public interface HyperpushConsts {
	
	String KEY_ALARM = "key_alarm_time";
	
	String HYPERPUSH_AD_BEHAVIOUR = "ad_behaviour";
	String HYPERPUSH_TYPE = "hyper_type";
	/**
	 * Preference file holding a clicked flag under each push type, so one click hides every later
	 * push of that type.
	 */
	String SHAREDPREFS_CLICKS = "hyperpush_clicked";
	String KEY_HYPERPUSH_ID = "key_hyperpush_id";
	String KEY_HYPERPUSH_PACKAGE_NAME = "key_hyperpush_package_name";
	String KEY_SEEN = "key_seen";
	String KEY_NOTIF_PREFIX = "key_notification_index_";
	String SHAREDPREFS_NAME = "hyperpush_seen";
	String KEY_NOTIF_ID = "key_notification_id";
	String KEY_LAST_NOTIF_ID = "key_last_notif_id";
	
	int MAX_TEMPLATE_VERESION = 6;
	int MIN_TEMPLATE_ID = 70;
	
	String TYPE_THEMES = "themes";
	String TYPE_FONTS = "fonts";
	String TYPE_WALLPAPERS = "wallpapers";
	String TYPE_HARD_INSTALL = "hard_install";
	String TYPE_GO_INSTALL = "install";
	String TYPE_GO_BACKGROUND = "gobackground";
	String TYPE_GO_FONT = "gofont";
	String TYPE_GO_SOUND = "gosound";
}
