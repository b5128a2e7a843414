/*
 * Fills one attach_listitem row per Attachment for a ListView. getView reuses the recycled row the
 * list passes in and inflates a new row only when there is none, then writes the item's bitmap,
 * name and kills text into that row's three views.
 */
package com.bravotor.bf3w;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each attachment's image, name and kills to unlock in one attach_listitem row.
 */
public class AttachmentArrayAdapter extends ArrayAdapter<Attachment> {

	public AttachmentArrayAdapter(Context ctx, int textViewResourceId, ArrayList<Attachment> attachments) {
		super(ctx, textViewResourceId, attachments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with false gives the row the parent's layout params without adding
			// it, since the ListView adds the row itself.
			row = inflater.inflate(R.layout.attach_listitem, parent, false);
		}
		Attachment attachment = getItem(position);
		((ImageView) row.findViewById(R.id.attach_icon)).setImageBitmap(attachment.getImage());
		((TextView) row.findViewById(R.id.attach_name)).setText(attachment.getName());
		((TextView) row.findViewById(R.id.attach_kills)).setText(attachment.getKills());
		return row;
	}

}
