/*
 * Shows the promoted themes as a vertical list with dividers and lets a pull-to-refresh gesture
 * reshuffle them. onCreateView builds the list through initRecyclerView first, so
 * recyclerThemesAdapter exists before the refresh listener can use it. A refresh shuffles the
 * adapter's items, tells the list to redraw and stops the spinner right away, because nothing is
 * fetched.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bj;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;

public class TopThemesFragment extends Fragment {

	RecyclerView recyclerView;
	ThemesRecyclerAdapter recyclerThemesAdapter;
	LinearLayoutManager mLinearLayoutManager;
	SwipeRefreshLayout mSwipeRefreshLayout;

	public TopThemesFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fm_top_themes, container, false);

		initRecyclerView(rootView);
		mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe);
		mSwipeRefreshLayout.setOnRefreshListener(new bj() {
			@Override
			public void onRefresh() {
				// notifyDataSetChanged must follow the shuffle, or rows keep showing the old order
				// until they are bound again.
				recyclerThemesAdapter.refreshImages();
				recyclerThemesAdapter.notifyDataSetChanged();
				onItemsLoadComplete();
			}
		});

		return rootView;
	}

	void onItemsLoadComplete() {
		mSwipeRefreshLayout.setRefreshing(false);
	}

	private void initRecyclerView(View rootView) {
		mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.top_themes_recycler_view);
		recyclerView.a(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

		// setHasFixedSize(true) tells the list that its own size does not change with the
		// adapter's contents, which lets it skip a full relayout when items change.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(mLinearLayoutManager);

		recyclerThemesAdapter = new ThemesRecyclerAdapter(getActivity());
		recyclerView.setAdapter(recyclerThemesAdapter);
	}
}
