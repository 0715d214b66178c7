/*
 * Callback that is told which store key's server data has finished fetching.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

public interface OnFetchServerDataCallback {

	void onFetchedServerData(String storeKey);
}
