/*
 * Model of the advertising block. The annotations map the snake_case JSON keys, while providers
 * matches its own field name.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertisingResponse {

    @SerializedName("banners_on")
    public List<BannersToggleResponse> bannersOn; 
    @SerializedName("interstitials_on")
    public List<InterstitialToogleResponse> interstitialsOn;

    public List<ProviderResponse> providers;
    
    @SerializedName("banners_enabled")
    public List<BannersEnabledResponse> bannersEnabled;
}
