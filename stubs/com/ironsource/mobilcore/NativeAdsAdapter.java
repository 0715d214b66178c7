/*
 * Stand-in for MobileCore's NativeAdsAdapter: the given adapter plus ad rows at setAdsPositions,
 * each the ad layout filled with a placeholder ad (its text views in order, its images a colour).
 */
package com.ironsource.mobilcore;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Positions index the combined list: with 3 items and positions {2,0}, getCount gives 5, rows 0
 * and 2 are ads, and row 3 shows inner item 1. Positions past the growing count add no row. Ad
 * rows take one extra view type and reuse a recycled row as is.
 */
public class NativeAdsAdapter extends BaseAdapter {

    private final Context mContext;
    private final ListAdapter mAdapter;
    private final int mAdLayoutId;
    private int[] mPositions = new int[0];

    NativeAdsAdapter(Context context, ListAdapter adapter, int adLayoutId) {
        mContext = context;
        mAdapter = adapter;
        mAdLayoutId = adLayoutId;
    }

    public void setAdsPositions(int... positions) {
        mPositions = positions.clone();
        Arrays.sort(mPositions);
        notifyDataSetChanged();
    }

    private boolean isAd(int position) {
        return Arrays.binarySearch(mPositions, position) >= 0;
    }

    private int inner(int position) {
        int ads = 0;
        for (int p : mPositions) {
            if (p < position) {
                ads++;
            }
        }
        return position - ads;
    }

    @Override
    public int getCount() {
        int count = mAdapter.getCount();
        for (int p : mPositions) {
            if (p <= count) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return isAd(position) ? null : mAdapter.getItem(inner(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? mAdapter.getViewTypeCount() : mAdapter.getItemViewType(inner(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!isAd(position)) {
            return mAdapter.getView(inner(position), convertView, parent);
        }
        if (convertView != null) {
            return convertView;
        }
        View row = LayoutInflater.from(mContext).inflate(mAdLayoutId, parent, false);
        fill(row, new String[]{"Sample ad", "A plain placeholder ad."}, new int[]{0});
        return row;
    }

    private static void fill(View view, String[] texts, int[] next) {
        if (view instanceof TextView && next[0] < texts.length) {
            ((TextView) view).setText(texts[next[0]++]);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(new ColorDrawable(0xFF3F51B5));
        } else if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                fill(((ViewGroup) view).getChildAt(n), texts, next);
            }
        }
    }
}
