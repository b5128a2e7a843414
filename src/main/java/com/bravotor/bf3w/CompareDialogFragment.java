/*
 * Builds a dialog that lists weapon names. newInstance stores the list in the fragment's
 * arguments, so the list comes back when the framework recreates the fragment, and onCreateView
 * reads it from there into a WeaponArrayAdapter. A tap sends the picked name to the host activity
 * through BF3WCallbackInterface.
 */
package com.bravotor.bf3w;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the weapons to compare with. A tap hands the name to the host activity, which finds this
 * dialog by its "dialog" tag and dismisses it.
 */
public class CompareDialogFragment extends DialogFragment {

	public static final String ARGS_KEY_WEAPONS = "weapons";

	public static CompareDialogFragment newInstance(ArrayList<String> weapons) {
		CompareDialogFragment frag = new CompareDialogFragment();
		Bundle args = new Bundle();
		args.putStringArrayList(ARGS_KEY_WEAPONS, weapons);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.compare_dialog, container, false);
		ListView weaponsLV = (ListView) rootView.findViewById(R.id.comparedialog_lv);
		// getArguments is set only by newInstance, so a fragment made with the bare constructor
		// would fail here.
		weaponsLV.setAdapter(new WeaponArrayAdapter(getActivity(), R.layout.weapon_listitem,
				getArguments().getStringArrayList(ARGS_KEY_WEAPONS)));
		weaponsLV.setOnItemClickListener(onItemClick);
		return rootView;
	}

	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The name is read from the adapter, not from the tapped row. If the host does not
			// implement BF3WCallbackInterface, the cast throws ClassCastException.
			String item = (String) parent.getAdapter().getItem(position);
			((BF3WCallbackInterface) getActivity()).onCompareItemSelected(item);
		}
	};
}
