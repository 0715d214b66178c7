/*
 * Stand-in for the support library's fragment manager: shows fragments in container views of its
 * activity (or of its parent fragment's view), replaces and pops them with a back stack. All work is
 * done at once, without transactions.
 */
package android.support.v4.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class af {
    private final Activity mActivity;
    private final Fragment mParent;
    private boolean mResumed;
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    /** Entries of {fragment replaced (may be null), fragment shown}. */
    private final ArrayList<Fragment[]> mBackStack = new ArrayList<Fragment[]>();

    public af(Activity activity) {
        this(activity, null);
    }

    af(Activity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
        mResumed = parent != null && parent.mResumed;
    }

    /** The fragment now shown in the given container, or null. */
    public Fragment a(int containerViewId) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == containerViewId) {
                return mAdded.get(i);
            }
        }
        return null;
    }

    /** A shown fragment with this tag, else one kept on the back stack, else null. */
    public Fragment a(String tag) {
        for (Fragment f : mAdded) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        for (Fragment[] entry : mBackStack) {
            if (entry[0] != null && tag.equals(entry[0].mTag)) {
                return entry[0];
            }
        }
        return null;
    }

    /**
     * Takes the container's fragment out (kept for popBackStack when addToBackStack, else destroyed)
     * and shows the given one there.
     */
    public void replace(int containerViewId, Fragment fragment, String tag, boolean addToBackStack) {
        Fragment old = a(containerViewId);
        if (old != null) {
            remove(old, !addToBackStack);
        }
        fragment.mTag = tag;
        show(fragment, containerViewId);
        if (addToBackStack) {
            mBackStack.add(new Fragment[]{old, fragment});
        }
    }

    /** Undoes the last back-stack replace; false when there is none. */
    public boolean popBackStack() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        Fragment[] entry = mBackStack.remove(mBackStack.size() - 1);
        int id = entry[1].mContainerId;
        remove(entry[1], true);
        if (entry[0] != null) {
            show(entry[0], id);
        }
        return true;
    }

    void show(Fragment f, int containerViewId) {
        View root = mParent != null ? mParent.getView() : mActivity.getWindow().getDecorView();
        show(f, (ViewGroup) root.findViewById(containerViewId), containerViewId);
    }

    /** Attaches (and creates) the fragment, builds its view into the container, resumes it if due. */
    void show(Fragment f, ViewGroup container, int containerViewId) {
        f.mActivity = mParent != null ? mParent.mActivity : mActivity;
        f.mParentFragment = mParent;
        f.mHost = this;
        f.mContainerId = containerViewId;
        if (!f.mCreated) {
            f.mCreated = true;
            f.onAttach(f.mActivity);
            f.onCreate(null);
        }
        mAdded.add(f);
        f.mView = f.onCreateView(f.mActivity.getLayoutInflater(), container, null);
        if (f.mView != null) {
            container.addView(f.mView);
            f.onViewCreated(f.mView, null);
            if (f.mSavedViewState != null) {
                f.mView.restoreHierarchyState(f.mSavedViewState);
            }
        }
        if (mResumed) {
            f.performResume();
        }
    }

    /** Ends the fragment's view; with destroy the fragment itself too. */
    void remove(Fragment f, boolean destroy) {
        if (mAdded.remove(f)) {
            f.performDestroyView();
            if (destroy) {
                f.performDestroy();
            }
        }
    }

    public void dispatchResume() {
        mResumed = true;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            f.performResume();
        }
    }

    public void dispatchPause() {
        mResumed = false;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            f.performPause();
        }
    }

    public void dispatchDestroy() {
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            remove(f, true);
        }
        for (Fragment[] entry : mBackStack) {
            if (entry[0] != null && entry[0].mCreated) {
                entry[0].performDestroy();
            }
        }
        mBackStack.clear();
    }
}
