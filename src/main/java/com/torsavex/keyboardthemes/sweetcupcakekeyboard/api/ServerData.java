/*
 * Caches one server response with the preference key it is stored under, a success flag and the
 * fetch time. isValid needs all three, so callers must set the response, the flag and the
 * timestamp after each fetch.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;

public class ServerData {
	private String storeKey;
	private ServerResponse srvResp;
	private boolean fetchedOk;
	private long fetchTs;
	
	public ServerData(TypeOfSettings type) {
		
		// Only the settings type gets a store key; none and update leave storeKey null.
		if (type == TypeOfSettings.settings) {
			storeKey = "SETTINGS_SETTINGS_KEY";
		}
		
		srvResp = null;
		fetchedOk = false;
		fetchTs = 0;
	}
	
	public boolean isValid() {
		// data is considered fresh for one minute after a successful fetch
		boolean valid = fetchedOk? (System.currentTimeMillis() - fetchTs) < 60000L : false;
		// A fresh timestamp alone is not enough. For example, fetchTs 10,000 ms passes at 69,999
		// ms but fails at 70,000 ms, and a null response fails either way.
		valid = valid	&& srvResp != null;
		
		return valid;
	}

	public String getStoreKey() {
		return storeKey;
	}

	public void setStoreKey(String storeKey) {
		this.storeKey = storeKey;
	}

	public ServerResponse getSrvResp() {
		return srvResp;
	}

	public void setSrvResp(ServerResponse srvResp) {
		this.srvResp = srvResp;
		normalizeServerData();
	}
	
	public boolean isFetchedOk() {
		return fetchedOk;
	}

	public void setFetchedOk(boolean fetchedOk) {
		this.fetchedOk = fetchedOk;
	}

	public long getFetchTs() {
		return fetchTs;
	}

	public void setFetchTs(long fetchTs) {
		this.fetchTs = fetchTs;
	}

	private void normalizeServerData() {
	}
}
