/*
 * Shows the images held by RecyclerAdapter in a RecyclerView and reloads them on a
 * swipe-to-refresh gesture. onCreateView reports the screen name to MainActivity and builds the
 * list before wiring the refresh listener. That listener reloads the adapter's images, notifies
 * the view and clears the refresh indicator.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.bh;
import android.support.v7.widget.dc;
import android.support.v4.widget.bj;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.wallpapers.RecyclerAdapter;

public class WallpapersFragment extends Fragment {
    RecyclerAdapter recyclerAdapter;
    RecyclerView recyclerView;
    bh mGridLayoutManager;
    LinearLayoutManager mLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpapers_layout, container, false);
        ((MainActivity)getActivity()).sendScreenWrapper("Wallpaper_Screen");
        // initRecyclerView runs before the refresh listener is attached, so recyclerAdapter is
        // already set whenever onRefresh fires.
        initRecyclerView(view);
        mSwipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener( new bj() {
            @Override
            public void onRefresh() {
                recyclerAdapter.refreshImages();
                recyclerAdapter.notifyDataSetChanged();
                // The indicator is turned off as soon as refreshImages returns, so any loading
                // that outlasts that call is not shown by the spinner.
                onItemsLoadComplete();
            }
        });
        return view;
    }

    void onItemsLoadComplete()
    {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initRecyclerView( View view ) {
        mLayoutManager = new LinearLayoutManager(getContext());
        // two columns, vertical orientation
        mGridLayoutManager = new bh(getContext(), 2, LinearLayoutManager.VERTICAL , false);


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_main);
        // A fixed size lets RecyclerView skip a full relayout when the adapter contents change,
        // which is correct only while its own size does not depend on them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerAdapter = new RecyclerAdapter(getActivity());
        recyclerView.setAdapter(recyclerAdapter);

        recyclerView.a(new dc() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
