package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

import android.content.Context;
import android.content.SharedPreferences;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.HyperpushResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.DynamicPackageName;

import java.util.List;

public class HyperpushHandler extends BaseHyperpushHandler {

	private static HyperpushHandler mInst;
	
	protected HyperpushHandler(Context context) {
		super(context);
	}

	/**
	 * The first caller's context is kept; later contexts are ignored.
	 */
	public static HyperpushHandler getInst(Context context) {
		if(mInst == null) {
			mInst = new HyperpushHandler(context);
		}
		return mInst;
	}
	
	/**
	 * Computes the best HyperpushItem in the list to be pushed
	 * @param hyperpushResponse The response holding the hyperpush items to compute
	 * @return HyperpushItem the best HyperpushItem to be pushed
	 */
	public HyperpushItem getBestItem(HyperpushResponse hyperpushResponse) {
		
		SharedPreferences sharedPrefs = getContext().getSharedPreferences(HyperpushConsts.SHAREDPREFS_CLICKS, Context.MODE_PRIVATE);
		List<String> seennotifs = getStoreSeenItems();
		
		// Every item's type and id must be non-null, as both are compared with equals.
		for (HyperpushItem hpItem : hyperpushResponse.list) {

			// skip this hyperpushItem if it has already expired
			if(DateUtils.hasExpired(hpItem.expiration)) { continue; }
			DynamicPackageName.getInstance().loadGlobalDynamicPackage(getContext());
			String appName = DynamicPackageName.getInstance().getPackageName();
			
			// SKIP CONDITION - applies when appName is different from GoKeyboard and type is GOBackground, GOFont or GOSound,
			// or when it is an install push and the required apps are already installed
			if ((!appName.equals("com.jb.emoji.gokeyboard")
					&& ( hpItem.type.equals(HyperpushConsts.TYPE_GO_BACKGROUND) 
							|| hpItem.type.equals(HyperpushConsts.TYPE_GO_FONT)
							|| hpItem.type.equals(HyperpushConsts.TYPE_GO_SOUND)))
					||
					hpItem.type.equals(HyperpushConsts.TYPE_GO_INSTALL) && 
					arePackagesInstalled(hpItem, getContext()))
			{
				continue;
			}
			
			// case is hard install customization kind of push
			boolean isHardInstall = isCustomizationPush(hpItem);
			boolean isKeyboardInstalled = isPackageInstalled("com.jb.emoji.gokeyboard", getContext());
			boolean isKeyboardSet = ApplyUtils.checkCorrectKeyboard(getContext(), imeManager);
			
			// if is hard install condition
			if(isHardInstall && (!isKeyboardInstalled || !isKeyboardSet)) { continue; }
			
			// check if already clicked - skip if already clicked
			boolean hasClicked =  sharedPrefs.getBoolean(hpItem.type, false);
			if(hasClicked) { continue; }
			
			// Seen state is matched by id, unlike clicks.
			boolean hasAlreadySeen = false;
			for (String seenId : seennotifs) {
				if(hpItem.id.equals(seenId)) {
					hasAlreadySeen = true;
					break;
				}
			}
			
			if(!hasAlreadySeen) {
				return hpItem;
			}
		}
		
		return null;
		
	}
}
