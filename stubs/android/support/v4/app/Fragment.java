/*
 * Stand-in for the support library's Fragment: a piece of screen hosted by an af (fragment
 * manager), which drives its lifecycle and puts its view into a container.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Activity mActivity;
    Fragment mParentFragment;
    af mHost;
    af mChild;
    View mView;
    String mTag;
    int mContainerId;
    boolean mCreated;
    boolean mResumed;
    /** The view's state while it is gone (back stack, pager), restored when it is built again. */
    SparseArray<Parcelable> mSavedViewState;

    public Fragment() {
    }

    public final Activity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public View getView() {
        return mView;
    }

    public final Resources getResources() {
        return mActivity.getResources();
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    /** The manager of the fragments nested in this one (pager pages). */
    public final af getChildFragmentManager() {
        if (mChild == null) {
            mChild = new af(null, this);
        }
        return mChild;
    }

    public void startActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    void performResume() {
        if (!mResumed) {
            mResumed = true;
            onResume();
            if (mChild != null) {
                mChild.dispatchResume();
            }
        }
    }

    void performPause() {
        if (mResumed) {
            mResumed = false;
            if (mChild != null) {
                mChild.dispatchPause();
            }
            onPause();
        }
    }

    /** Pauses, ends the nested fragments, then takes the view out of its container. */
    void performDestroyView() {
        performPause();
        if (mChild != null) {
            mChild.dispatchDestroy();
        }
        onDestroyView();
        if (mView != null) {
            mSavedViewState = new SparseArray<Parcelable>();
            mView.saveHierarchyState(mSavedViewState);
        }
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    void performDestroy() {
        onDestroy();
        mCreated = false;
        mActivity = null;
    }
}
