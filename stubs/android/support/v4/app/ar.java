/*
 * Stand-in for the support library's fragment state pager adapter: supplies the page fragments a
 * ViewPager shows through the given fragment manager.
 */
package android.support.v4.app;

import android.support.v4.view.ViewPager;

public abstract class ar {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    final af mFragmentManager;
    private ViewPager mPager;

    public ar(af fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** POSITION_UNCHANGED keeps a shown page on notifyDataSetChanged, POSITION_NONE rebuilds it. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        if (mPager != null) {
            mPager.dataSetChanged();
        }
    }

    /** Called by ViewPager.setAdapter. */
    public void setPager(ViewPager pager) {
        mPager = pager;
    }

    /** Shows the page fragment in the pager, as a child of the manager's fragment. */
    public void showPage(Fragment page, ViewPager pager) {
        mFragmentManager.show(page, pager, pager.getId());
    }

    /** Takes the page's view out; the fragment stays created for its next turn. */
    public void hidePage(Fragment page) {
        if (page.mHost != null) {
            page.mHost.remove(page, false);
        }
    }
}
