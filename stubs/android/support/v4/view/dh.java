/*
 * Stand-in for the support library's ViewPager page-change listener.
 */
package android.support.v4.view;

public interface dh {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
