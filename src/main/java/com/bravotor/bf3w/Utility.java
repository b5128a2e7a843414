/*
 * Sizes a ListView so that all of its rows show at once, using the natural height of every row the
 * adapter builds.
 */
package com.bravotor.bf3w;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Helpers for lists shown inside a scroll view.
 */
public class Utility {

	/**
	 * A list inside a ScrollView gets no height of its own to scroll in, so this sets its height
	 * to the sum of its rows and dividers, and every row shows.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null makes the adapter build a fresh row for each position, so measuring
			// never reuses or changes a row the list is showing.
			View row = adapter.getView(i, null, listView);
			row.measure(unspecified, unspecified);
			totalHeight += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Rows have one divider fewer than their count, and max keeps an empty list from going
		// negative. For example, 3 rows of 40 px with 2 px dividers give 120 + 2 * 2 = 124 px.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
