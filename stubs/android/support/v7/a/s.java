/*
 * Stand-in for the support library's AppCompatActivity: an Activity with a fragment manager whose
 * fragments follow its resume, pause and destroy, and a Toolbar as its action bar.
 */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.af;
import android.support.v7.widget.Toolbar;
import android.view.Window;

public class s extends Activity {
    private final af mFragments = new af(this);

    public af getSupportFragmentManager() {
        return mFragments;
    }

    /** Makes the toolbar the action bar (the window has none of its own). */
    public void setSupportActionBar(Toolbar toolbar) {
        if (!getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            setActionBar(toolbar);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        mFragments.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchDestroy();
        super.onDestroy();
    }

    /** Pops the fragment back stack first; finishes when it is empty. */
    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStack()) {
            super.onBackPressed();
        }
    }
}
