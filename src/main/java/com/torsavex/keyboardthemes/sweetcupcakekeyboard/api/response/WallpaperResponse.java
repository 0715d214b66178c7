/*
 * Model of a wallpaper's image url and thumbnail url, compared by value.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response;

import com.google.gson.annotations.SerializedName;

public class WallpaperResponse {
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("tmb_url")
    public String tmbUrl;

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if(o instanceof WallpaperResponse){
            // Two wallpapers are equal only when both the image urls and the thumbnail urls match
            // under String.equals.
            if(imgUrl.equals(((WallpaperResponse)o).imgUrl)){
                if(tmbUrl.equals(((WallpaperResponse)o).tmbUrl)){
                    equal = true;
                }
            }
        }else{
            // Any other type falls back to identity comparison, which cannot match here, so the
            // result is false.
            equal = super.equals(o);
        }
        return equal;
    }
}
