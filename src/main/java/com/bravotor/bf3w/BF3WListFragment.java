/*
 * Shows the weapon list and a spinner of weapon types, and forwards type choices and item taps to
 * the host activity. The chosen type is kept in typeSelectionString and saved across recreation.
 * onStart wires the views, reports the start, and then sends the saved or current type back to the
 * host. setData fills the adapters and restores the spinner position.
 */
package com.bravotor.bf3w;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;

public class BF3WListFragment extends Fragment {
	
	public static final String SAVED_INSTANCE_KEY_TYPE = "TYPE";
	
	private BF3WCallbackInterface mCallbackListener;
	
	private ListView weaponLV;
	private Spinner weaponSpinner;
	
	/**
	 * Kept from onCreate for the next onStart.
	 */
	Bundle savedInstanceBundle;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Used by the next onStart only, which then clears it so a later change of type holds.
		savedInstanceBundle = savedInstanceState;
		if(savedInstanceState != null)
			typeSelectionString = savedInstanceState.getString(SAVED_INSTANCE_KEY_TYPE);
	}
	
	/**
	 * The type last picked in the spinner, or restored from saved state; null until one is chosen.
	 */
	String typeSelectionString = null;
	
	@Override
	public void onSaveInstanceState(Bundle outstate) {
		// With no type chosen the key is left out, and a restored bundle then yields null for it.
		if(typeSelectionString != null)
			outstate.putString(SAVED_INSTANCE_KEY_TYPE, typeSelectionString);
		super.onSaveInstanceState(outstate);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.list_fragment, container, false);
		
		return rootView;
	}
	
	@Override
	public void onAttach(Activity activity) {
		mCallbackListener = (BF3WCallbackInterface) activity;
		super.onAttach(activity);
	}
	
	@Override
	public void onStart() {
		// Listeners are set before the host is notified, so data it loads in response is already
		// wired to them.
		weaponLV = (ListView) getView().findViewById(R.id.weapons_list);
		weaponSpinner = (Spinner) getView().findViewById(R.id.weapons_spinner);
		weaponLV.setOnItemClickListener(onItemClick);
		weaponSpinner.setOnItemSelectedListener(onTypeSelection);
		super.onStart();
		mCallbackListener.onListFragmentStart();
		if(savedInstanceBundle != null) {
			// May pass null when the bundle exists but no type had been saved in it.
			mCallbackListener.onWeaponTypeSelected(savedInstanceBundle.getString(SAVED_INSTANCE_KEY_TYPE));
			savedInstanceBundle = null;
		}
		else if(typeSelectionString != null)
			mCallbackListener.onWeaponTypeSelected(typeSelectionString);
			
	}
	
	public void setData(ArrayList<String> list, ArrayList<String> types) {
		
		WeaponArrayAdapter arrayAdapter = new WeaponArrayAdapter(
				getActivity(),
				R.layout.weapon_listitem,
				list);	
		//Spinner Adapter
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
				getActivity(),
				android.R.layout.simple_spinner_item,
				types);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Before onStart both views are null, and the call then builds adapters but shows nothing.
		if(weaponLV != null && weaponSpinner != null){
			weaponLV.setAdapter(arrayAdapter);
			weaponSpinner.setAdapter(spinnerAdapter);
			// A new adapter selects the first type; keep the chosen one, which the spinner then
			// reports on its layout.
			if(typeSelectionString != null)
				weaponSpinner.setSelection(spinnerAdapter.getPosition(typeSelectionString));
		}
	}
	
	public void setData(ArrayList<String> weapons) {
		// Replaces only the weapon list, leaving the spinner and the chosen type unchanged.
		WeaponArrayAdapter arrayAdapter = new WeaponArrayAdapter(getActivity(), R.id.weaponlist_name, weapons );
		if(weaponLV != null) {
			weaponLV.setAdapter(arrayAdapter);
		}
	}
	
	AdapterView.OnItemSelectedListener onTypeSelection = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the name from the adapter, so it matches the list passed to setData.
			String item = (String) weaponSpinner.getAdapter().getItem(position);
			typeSelectionString = item;
			// Stored before the callback so it is saved even if the host changes the fragment.
			mCallbackListener.onWeaponTypeSelected(item);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		
		
	};
	
	AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The tapped weapon's name is what the host uses to find the weapon.
			String item = (String) weaponLV.getAdapter().getItem(position);
			Log.d("Clicked on", item);
            mCallbackListener.onListFragmentItemClick(item);
		}
	};
}
