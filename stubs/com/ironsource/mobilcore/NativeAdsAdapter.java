/* Stand-in for MobileCore's NativeAdsAdapter: the given adapter plus ad rows (the ad layout) at setAdsPositions. */
package com.ironsource.mobilcore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.Arrays;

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
        return convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mAdLayoutId, parent, false);
    }
}
