/*
 * Feeds a list of wallpaper thumbnails with ad rows mixed in. Two parallel lists hold preview and
 * full-size URLs, copied from MainActivity's server response when the adapter is built. Any index
 * holding the marker "ad" in both lists becomes an ad row. getItemViewType reads that marker and
 * onCreateViewHolder inflates the matching row. onBindViewHolder fills an image row from both
 * lists at the same index, or fills an ad row through the manager. Every insertion and shuffle
 * changes both lists together, so they stay equal in length and aligned.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.co;
import android.support.v7.widget.dn;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.ServerResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.WallpaperResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.BaseConstants;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;
import com.facebook.ads.ad;
import com.facebook.ads.aq;
import com.facebook.ads.at;
import com.facebook.ads.h;
import com.facebook.ads.w;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RecyclerAdapter extends co<dn>
{
    private Context mContext;
    private Activity mActivity;
    /**
     * Any value other than 0, which is the view type of image rows.
     */
    final int AD_VIEW_TYPE = 77777;
    private List<String> previews;
    private List<String> res;
    /**
     * Inserted at the same index in both lists; getItemViewType compares preview entries against
     * it.
     */
    private String AD = "ad";

    /**
     * Stays null unless nativeAdsCount is positive; in that case no ad markers are inserted
     * either.
     */
    aq manager;
    private short nativeAdsCount;


    public RecyclerAdapter(Activity activity){
        previews = new ArrayList<>();
        res = new ArrayList<String>();
        mContext = activity.getApplicationContext();
        mActivity = activity;
        // This one value sets both the count passed to the manager and the spacing used by
        // insertAds.
        nativeAdsCount = (short) Global.getBannerEnabledFrequency("ut_native_wp");
        if(nativeAdsCount>0) {
            manager = new aq(mContext, BaseConstants.FACEBOOK_NATIVE_AD_WALLPAPERS, nativeAdsCount);
            manager.a(ad.d);
        }
        // Must run after nativeAdsCount is set, because that value decides whether insertAds runs.
        populateWallpaperList();
    }

    @Override
    public dn onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if(viewType == AD_VIEW_TYPE){
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ad_view, viewGroup, false);
            return new NativeAdHolder(v, mContext);
        }
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item, viewGroup, false);
        return new ImageHolder(v, mActivity);
    }

    @Override
    public void onBindViewHolder(dn viewHolder, int position) {

        if(viewHolder instanceof  NativeAdHolder){
            final NativeAdHolder nativeHolder = (NativeAdHolder) viewHolder;
            // When manager.c() is true, manager.b() supplies the ad, and a null result leaves the
            // row unfilled. Otherwise the row stays empty until the listener below calls for a
            // full rebind.
            if(manager.c()){
                w nativeAd = manager.b();
                if (nativeAd != null){nativeHolder.showNativeAd(nativeAd);}

            } else {
                manager.a(new at() {
                    @Override
                    public void onAdsLoaded() {
                        // Every ad row is bound again, each taking its own ad.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAdError(h hMAdError) {

                    }
                });
            }

        }
        // Reading both lists at one index is valid only because insertAds and refreshImages always
        // change them together.
        if(viewHolder instanceof  ImageHolder){
            ImageHolder imageHolder = (ImageHolder) viewHolder;
            imageHolder.loadImage(previews.get(position));
            imageHolder.setFullResURL(res.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return previews == null? 0 : previews.size();
    }

    @Override
    public int getItemViewType(int position) {
        return previews.get(position).equals(AD)?AD_VIEW_TYPE :  0 ;
    }

    private void populateWallpaperList(){
        // Works only when hosted by MainActivity. A null response or wallpaper list leaves both
        // lists empty, and insertAds then adds nothing, because its loop never runs and a size of
        // 0 is already even.
        final ServerResponse serverResponse = ((MainActivity)mActivity).getServerResponse();
        if(serverResponse != null){
            if(serverResponse.wallpapers != null){
                for (WallpaperResponse wallpaper : serverResponse.wallpapers) {
                    previews.add(wallpaper.tmbUrl);
                    res.add(wallpaper.imgUrl);
                }
            }
        }
        if(nativeAdsCount>0) {
            insertAds(nativeAdsCount);
        }
    }

    public void refreshImages(){
        Collections.addAll(previews);
        // One seed makes two identical Random sequences, so two equal-length lists get the same
        // permutation, and each preview stays paired with its full-size URL.
        long seed = System.nanoTime();
        Collections.shuffle(previews, new Random(seed));
        Collections.shuffle(res, new Random(seed));
    }

    /**
     * Puts one marker at a random offset inside each block of adsFreq slots. For example, with 10
     * wallpapers and adsFreq 4, offsets 2, 0 and 3 put ads at 2, 4 and 11, giving 13 entries. At i
     * 12 an offset of 1 reaches 13, which is not less than the list size, so the loop stops.
     * Parity padding then adds a fourth ad at the end, giving 14.
     */
    private void insertAds(short adsFreq) {
        short random_number;
        int ads_freq = adsFreq;
        int reminder = ads_freq-1;
        int size = previews.size();
        int i = 0;
        Random rand = new Random();
        while(i<size) {
            random_number = (short) rand.nextInt(ads_freq);
            Log.d("RANDOM", " "+ (i+random_number));
            // The bound grows with each pass, in step with the list.
            size++;
            // The loop itself never appends at the very end; only the parity step below can do
            // that.
            if(i + random_number>=previews.size()){
                break;
            }
            res.add(i+random_number,AD);
            previews.add(random_number + i, AD);
            // Moves on by a whole block; the inserted ad shifts later items, so each block holds
            // one ad and adsFreq minus 1 wallpapers.
            i += reminder+1;
        }
        // Pads both lists to an even total with a trailing ad row, so 13 entries become 14.
        if(res.size()%2!=0){
            res.add(AD);
            previews.add(AD);
        }
    }
}
