/*
 * Handles the Retrofit reply for the server response. On success, the response is stored in Global
 * before MainActivity.handleSuccess gets it. On failure, default server data is loaded instead.
 * Both paths end with initAds, so ads start only after data is in place either way.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class MainActivityServerCallback implements Callback<ServerResponse> {

    final MainActivity activity;

    MainActivityServerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(ServerResponse serverResponse, Response response) {
        // Set global server response
        Global.setServerResponse(serverResponse);

        // Handle success
        activity.handleSuccess(serverResponse);

        // Init ads
        activity.initAds();
    }

    @Override
    public void failure(RetrofitError error) {
        // Load default data
        activity.loadDefaultServerData();

        // Init ads
        activity.initAds();
    }
}
