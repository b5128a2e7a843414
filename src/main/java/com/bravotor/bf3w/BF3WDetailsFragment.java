/*
 * Shows one weapon's stats and a damage-by-distance calculator, with an attachments list and a
 * compare button. The weapon comes from newInstance or setWeaponData. onStart looks up every view
 * and wires the listeners, hides the content until data arrives, tells the host it started, and
 * then fills in the stored weapon if there is one. Moving the seek bar turns its progress, in
 * metres, into damage through currentWeapon.getDamage. Compare sends the weapon's type back to the
 * host through the same callback interface.
 */
package com.bravotor.bf3w;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class BF3WDetailsFragment extends Fragment {
	
	/**
	 * The host activity, cast in onAttach; it receives start, compare and other events.
	 */
	private BF3WCallbackInterface mCallbackListener;
	
	private TextView weaponNameTV;
	private TextView weaponTypeTV;
	private ImageView weaponIV;
	private TextView weaponMagTV;
	private TextView weaponSpeedTV;
	private TextView weaponRPMTV;
	private TextView weaponMaxDistanceTV;
	private TextView currentDistanceTV;
	private ListView attachmentsLV;
	private LinearLayout attachmentLL;
	private ScrollView detailsSV;
	private Button compareButton;
	
	private TextView damageTV;
	private TextView damageHsTV;
	private SeekBar seekbar;
	private TextView maxDistanceTitleTV;
	
	private Context mContext;
	
	private AdView adView;
	
	/**
	 * The weapon's damage-drop range, copied from it in setWeaponData.
	 */
	int dropDistanceStart;
	int dropDistanceEnd;
	int dropValueStart;
	int dropValueEnd;
	
	boolean damageCalcInitialized = false;
	
	public static final String WEAPON_MAG_PREFIX = "Mag: ";
	public static final String WEAPON_SPEED_PREFIX = "Speed: ";
	public static final String WEAPON_RPM_PREFIX = "RPM: ";
	public static final String WEAPON_MAX_DISTANCE_PREFIX = "Max. Distance: ";
	public static final String WEAPON_BODY_DAMAGE_PREFIX = "Body damage: ";
	public static final String WEAPON_HEADSHOT_DAMAGE_PREFIX = "Headshot damage: ";
	
	// Allocate new object and set current weapon
	public static BF3WDetailsFragment newInstance(Weapon weapon) {
		BF3WDetailsFragment frag = new BF3WDetailsFragment();
		frag.currentWeapon = weapon;
		return frag;
	}
	
	// Currently seen weapon
	public Weapon currentWeapon = null;
	
	@Override
	public void onAttach(Activity activity) {
		// Throws ClassCastException if the host activity does not implement BF3WCallbackInterface.
		mCallbackListener = (BF3WCallbackInterface) activity;
		mContext = activity;
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.details_fragment, container, false);
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AdRequest adRequest = new AdRequest();
        adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
        LinearLayout adLayout = (LinearLayout)getView().findViewById(R.id.ad_ll);
		// onStart runs again each time the screen is reopened; the view keeps its first ad.
		if(adLayout.getChildCount() == 0) {
			adView = new AdView(getActivity(), AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			adLayout.addView(adView);
			adView.loadAd(adRequest);
		}
		
		// Every view field is assigned here and not before, so setWeaponData and setWeaponName
		// fail with a NullPointerException if called before the first onStart.
		seekbar = (SeekBar) getView().findViewById(R.id.details_distance_seekbar);
		seekbar.setOnSeekBarChangeListener(onSeekBarChange);
		
		maxDistanceTitleTV = (TextView) getView().findViewById(R.id.details_max_distance_title);
		
		damageTV = (TextView) getView().findViewById(R.id.details_normaldamage);
		damageHsTV = (TextView) getView().findViewById(R.id.details_headshotdamage);
		
		weaponNameTV = (TextView) getView().findViewById(R.id.details_weapon_name);
		weaponTypeTV = (TextView) getView().findViewById(R.id.details_weapon_type);
		weaponIV = (ImageView) getView().findViewById(R.id.details_weapon_image);
		weaponMagTV = (TextView) getView().findViewById(R.id.details_weapon_mag);
		weaponSpeedTV = (TextView) getView().findViewById(R.id.details_weapon_speed);
		weaponRPMTV = (TextView) getView().findViewById(R.id.details_weapon_rpm);
		weaponMaxDistanceTV = (TextView) getView().findViewById(R.id.details_weapon_max_distance);
		currentDistanceTV = (TextView) getView().findViewById(R.id.details_current_distance);
		currentDistanceTV.setText("0m");
		
		attachmentsLV = (ListView) getView().findViewById(R.id.details_att_list);
		
		attachmentLL =(LinearLayout) getView().findViewById(R.id.att_ll);
		attachmentLL.setOnClickListener(onAttachmentsExpandClick);
		
		// The attachments list starts collapsed on each start; only a tap on its header row opens
		// it.
		attachmentsLV.setVisibility(View.GONE);
		
		compareButton = (Button) getView().findViewById(R.id.details_compare_button);
		compareButton.setOnClickListener(onCompareClick);
		
		detailsSV = (ScrollView) getView().findViewById(R.id.details_scrollview);
		// Kept INVISIBLE rather than GONE so the layout keeps its size until setWeaponData makes
		// it visible.
		detailsSV.setVisibility(View.INVISIBLE);
		
		// Runs before the stored weapon is applied, so the host is told of the start before any
		// data is shown.
		mCallbackListener.onDetailsFragmentStart();
		if(currentWeapon != null)
			setWeaponData(currentWeapon);
		
	}
	
	public void setWeaponName(String name) {
		weaponNameTV.setText(name);
	}

	// Fill fragment with weapon data
	public void setWeaponData(Weapon weapon) {

		// Stored so the seek bar and compare listeners act on this weapon.
		currentWeapon = weapon;
		
		detailsSV.setVisibility(View.VISIBLE);
		
		weaponNameTV.setText(weapon.getName());
		weaponTypeTV.setText(weapon.getType());
		
		weaponMagTV.setText(WEAPON_MAG_PREFIX + weapon.getMagString());
		
		weaponIV.setImageBitmap(weapon.getWeaponimage());
		
		weaponSpeedTV.setText(WEAPON_SPEED_PREFIX + weapon.getSpeedString());
		weaponRPMTV.setText(WEAPON_RPM_PREFIX + weapon.getRpmString());
		weaponMaxDistanceTV.setText(WEAPON_MAX_DISTANCE_PREFIX + weapon.getDistanceString());
		
		// The range reaches 10 m past the end of the drop, so the flat part after it also shows; a
		// drop ending at 50 gives a maximum of 60 and a "60m" title.
		seekbar.setMax(weapon.getDropDistanceEnd()+10);
		seekbar.setProgress(0);
		dropDistanceStart = weapon.getDropDistanceStart();
		dropDistanceEnd = weapon.getDropDistanceEnd();
		dropValueStart = weapon.getDropValueStart();
		dropValueEnd = weapon.getDropValueEnd();
		
		maxDistanceTitleTV.setText(Integer.toString(weapon.getDropDistanceEnd() + 10) + "m");
		
		// Progress was just reset to 0, so this shows the damage at the start of the drop.
		setDamageTVs(weapon.getDropValueStart());
		
		if(weapon.getAttachments() == null){
			// INVISIBLE keeps the row's space in the layout while hiding it when the weapon has no
			// attachments.
			attachmentLL.setVisibility(View.INVISIBLE);
		}
		else {
			attachmentLL.setVisibility(LinearLayout.VISIBLE);
			AttachmentArrayAdapter arrayAdapter = new AttachmentArrayAdapter(mContext, R.layout.attach_listitem, weapon.getAttachments());
			attachmentsLV.setAdapter(arrayAdapter);
			// Runs after setAdapter so the sizing works on this weapon's attachments.
			Utility.setListViewHeightBasedOnChildren(attachmentsLV);
		}
		
	}
	
	// Set damage textviews
	private void setDamageTVs(int value) {
		damageTV.setText(WEAPON_BODY_DAMAGE_PREFIX + Integer.toString(value));
		// Headshot damage is shown as twice the body damage, so 25 becomes 50.
		damageHsTV.setText(WEAPON_HEADSHOT_DAMAGE_PREFIX + Integer.toString(value*2));
	}
	
	View.OnClickListener onAttachmentsExpandClick = new View.OnClickListener(){
		public void onClick(View v) {
			// Only opens the list; nothing here closes it again.
			attachmentsLV.setVisibility(View.VISIBLE);
		}
	};
	// Called on seekabar value change
	SeekBar.OnSeekBarChangeListener onSeekBarChange = new SeekBar.OnSeekBarChangeListener(){
		public void onProgressChanged(SeekBar v, int progress, boolean fromTouch){
			currentDistanceTV.setText(Integer.toString(progress) + "m");
			// Progress is the distance in metres, from 0 up to the maximum set in setWeaponData;
			// needs currentWeapon to be non-null.
			setDamageTVs(currentWeapon.getDamage(progress));
		}
		public void onStartTrackingTouch(SeekBar v){}
		public void onStopTrackingTouch(SeekBar v){}
	};
	
	View.OnClickListener onCompareClick = new View.OnClickListener(){
		public void onClick(View v) {
			// Passes only the type, so the host picks the weapons to compare against.
			mCallbackListener.onCompareClick(currentWeapon.getType());
		}
	};
	
	public Weapon getCurrentWeapon() {
		return currentWeapon;
	}
	
}
