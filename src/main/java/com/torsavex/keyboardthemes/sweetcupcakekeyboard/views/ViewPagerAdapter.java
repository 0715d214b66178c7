/*
 * Serves pages by position from a list of fragments supplied by the caller, and lets callers
 * insert or remove pages, with a data-change notification after each change.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.ar;

import java.util.ArrayList;

public class ViewPagerAdapter extends ar{

    /**
     * The caller's list is stored as is, so changes made to it from outside also change the pages,
     * but nothing announces them.
     */
    public  ArrayList<Fragment> pages;

    public ViewPagerAdapter(af fm, ArrayList<Fragment> fragments) {
        super(fm);
        pages = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: every page is recreated on notifyDataSetChanged
        return POSITION_NONE;
    }

    /**
     * The position must be within the list's bounds, or ArrayList throws before any notification
     * is sent.
     */
    public void removeItem(int position){
        pages.remove(position);
        this.notifyDataSetChanged();
    }

    public void addItem(Fragment fragment, int position){
       pages.add(position, fragment);
       this.notifyDataSetChanged();
    }

    public void addItem(Fragment fragment){
        pages.add(fragment);
        this.notifyDataSetChanged();
    }
}
