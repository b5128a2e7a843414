/*
 * Shows a list of weapon name strings, one row each, by inflating weapon_listitem and setting its
 * weaponlist_name text to the name. The count and items come straight from the list given to the
 * constructor.
 */
package com.bravotor.bf3w;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class WeaponArrayAdapter extends ArrayAdapter<String> {
	/**
	 * The same list object given to super; getCount and getItem read it directly.
	 */
	private List<String> weapons;

	public WeaponArrayAdapter(Context ctx, int textViewResourceId, List<String> weapons) {
		super(ctx, textViewResourceId, weapons);
		this.weapons = weapons;
	}

	@Override
	public int getCount() {
		return weapons.size();
	}

	@Override
	public String getItem(int index) {
		return weapons.get(index);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflates only when no recycled row is passed in; a reused row just gets its text
		// replaced.
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.weapon_listitem, parent, false);
		}
		TextView weaponNameTV = (TextView) row.findViewById(R.id.weaponlist_name);
		weaponNameTV.setText(getItem(position));
		return row;
	}

}
