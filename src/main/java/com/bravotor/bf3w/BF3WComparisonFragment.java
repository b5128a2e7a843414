/*
 * Shows two weapons side by side and colors each stat green for the higher value, red for the
 * lower and neutral on a tie. The weapons come either from public fields set by the host before
 * onStart or from the names stored by newInstance. onStart binds all views and calls setWeapons,
 * which fills in the text and images, scales the distance seekbar to the longer weapon and colors
 * the base stats. Moving the seekbar recomputes body and headshot damage at that distance for both
 * weapons.
 */
package com.bravotor.bf3w;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class BF3WComparisonFragment extends Fragment
{
    private int colorGreen, colorRed, colorDefault; // Text colors found out from resources onCreate
    private TextView weaponNameTV1, weaponNameTV2, weaponMagTV1, weaponMagTV2, weaponRPMTV1, weaponRPMTV2, weaponSpeedTV1, weaponSpeedTV2;
    private TextView damageTV1, damageTV2, damageHsTV1, damageHsTV2, currentDistanceTV, minDistanceTitleTV, maxDistanceTitleTV;
    private SeekBar seekbar;
    /**
     * Public so a host activity can assign both weapons before onStart. When both are still null,
     * onStart loads them from the arguments instead.
     */
    public Weapon weapon1 = null, weapon2 = null;
    private BF3WComparisonCallback mCallback;
    private ImageView weaponIV1, weaponIV2;
    boolean damageCalcInitialized = false;

    /**
     * The names are stored under "weapon1" and "weapon2", the same keys onStart reads, and the
     * arguments Bundle is kept with the fragment.
     */
    static BF3WComparisonFragment newInstance(String weapon1Name, String weapon2Name)
    {
        BF3WComparisonFragment f = new BF3WComparisonFragment();
        Bundle args = new Bundle();
        args.putString("weapon1", weapon1Name);
        args.putString("weapon2", weapon2Name);
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // Colors are resolved once here and reused by every coloring pass in setDamageTVs and
        // compareBaseStats.
        colorRed = this.getResources().getColor(R.color.comparison_red);
        colorGreen = this.getResources().getColor(R.color.comparison_green);
        colorDefault = this.getResources().getColor(R.color.comparison_default);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.comparison_fragment, container, false);
        return v;
    }
    
    @Override
    public void onStart()
    {
        // Views are looked up in onStart, after onCreateView has produced the layout. setWeapons
        // needs these references, so it must not run before this point.
        seekbar = (SeekBar)getView().findViewById(R.id.comparison_distance_seekbar);
        seekbar.setOnSeekBarChangeListener(onSeekChange);
        weaponNameTV1 = (TextView)getView().findViewById(R.id.comparison_weapon_first_name);
        weaponNameTV2 = (TextView)getView().findViewById(R.id.comparison_weapon_second_name);
        weaponMagTV1 = (TextView)getView().findViewById(R.id.comparison_weapon_mag_first);
        weaponMagTV2 = (TextView)getView().findViewById(R.id.comparison_weapon_mag_second);
        weaponRPMTV1 = (TextView)getView().findViewById(R.id.comparison_weapon_rpm_first);
        weaponRPMTV2 = (TextView)getView().findViewById(R.id.comparison_weapon_rpm_second);
        weaponSpeedTV1 = (TextView)getView().findViewById(R.id.comparison_weapon_speed_first);
        weaponSpeedTV2 = (TextView)getView().findViewById(R.id.comparison_weapon_speed_second);
        damageTV1 = (TextView)getView().findViewById(R.id.comparison_normaldamage_first);
        damageTV2 = (TextView)getView().findViewById(R.id.comparison_normaldamage_second);
        damageHsTV1 = (TextView)getView().findViewById(R.id.comparison_headshotdamage_first);
        damageHsTV2 = (TextView)getView().findViewById(R.id.comparison_headshotdamage_second);
        currentDistanceTV = (TextView)getView().findViewById(R.id.comparison_current_distance);
        // The label starts at 0m to match the seekbar, which setWeapons also resets to 0.
        currentDistanceTV.setText("0m");
        minDistanceTitleTV = (TextView)getView().findViewById(R.id.comparison_min_distance_title);
        maxDistanceTitleTV = (TextView)getView().findViewById(R.id.comparison_max_distance_title);
        weaponIV1 = (ImageView)getView().findViewById(R.id.comparison_weapon_image_first);
        weaponIV2 = (ImageView)getView().findViewById(R.id.comparison_weapon_image_second);
        super.onStart();
        // If no weapons were supplied by the activity, load them from the fragment arguments
        if ((weapon1 == null)&&(weapon2 == null)) 
        {
            // This is the path for a fragment created through newInstance, where the host has set
            // no weapons.
            weapon1 = new Weapon(this.getArguments().getString("weapon1"), this.getActivity());
            weapon2 = new Weapon(this.getArguments().getString("weapon2"), this.getActivity());
        }
        // Called even when the host supplied the weapons, because the views found above still need
        // filling.
        this.setWeapons(weapon1, weapon2);
    }
    
    /**
     * Replaces both weapons and redraws everything, so it can also be called again later to show a
     * different pair.
     */
    public void setWeapons(Weapon w1, Weapon w2)
    {
        this.weapon1 = w1;
        this.weapon2 = w2;
        weaponNameTV1.setText(w1.getName());
        weaponNameTV2.setText(w2.getName());
        weaponSpeedTV1.setText(Weapon.WEAPON_SPEED_PREFIX + w1.getSpeedString());
        weaponSpeedTV2.setText(Weapon.WEAPON_SPEED_PREFIX + w2.getSpeedString());
        weaponMagTV1.setText(Weapon.WEAPON_MAG_PREFIX + w1.getMagString());
        weaponMagTV2.setText(Weapon.WEAPON_MAG_PREFIX + w2.getMagString());
        weaponRPMTV1.setText(Weapon.WEAPON_RPM_PREFIX + w1.getRpmString());
        weaponRPMTV2.setText(Weapon.WEAPON_RPM_PREFIX + w2.getRpmString());
        weaponIV1.setImageBitmap(w1.getWeaponimage());
        weaponIV2.setImageBitmap(w2.getWeaponimage());
        // Set seekbar max value according to longest weapon
        int maxDistance;
        // Picks the larger drop-distance end; on a tie, w2's equal value is used.
        if (w1.getDropDistanceEnd() > w2.getDropDistanceEnd())
            maxDistance = w1.getDropDistanceEnd();
        else
            maxDistance = w2.getDropDistanceEnd();
        // The seekbar runs 10 m past the longest drop distance. For example, drop ends of 80 and
        // 120 give maxDistance 120, a seekbar range of 0 to 130 and the label "130m".
        seekbar.setMax(maxDistance+10);
        maxDistanceTitleTV.setText(Integer.toString(maxDistance+10) + "m");
        // "simulate" a change of position to 0 and set TextViews content
        seekbar.setProgress(0);
        // Damage at 0 m is set directly, because setProgress does not report a change when the
        // progress is already 0.
        setDamageTVs(w1.getDamage(0), w2.getDamage(0));
        // The base stats are independent of distance, so they are colored once here rather than on
        // every seek.
        compareBaseStats();
    }

    /**
     * Runs for user drags and programmatic changes alike, ignoring fromUser, and relies on weapon1
     * and weapon2 having been set by setWeapons.
     */
    SeekBar.OnSeekBarChangeListener onSeekChange = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) 
        {
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) 
        {
        }
        
        @Override
        public void onProgressChanged(SeekBar sb, int pos, boolean fromUser) 
        {
            currentDistanceTV.setText(Integer.toString(pos) + "m");
            // The seekbar position is used as the distance in meters passed to getDamage.
            setDamageTVs(weapon1.getDamage(pos), weapon2.getDamage(pos));
        }
    };
    
    /**
     * Headshot damage is shown as twice the body damage. For example, body values 25 and 20
     * display headshots of 50 and 40, and because 25 - 20 > 0 the first weapon's two fields turn
     * green and the second's turn red.
     */
    private void setDamageTVs(int body1, int body2)
    {
        damageTV1.setText(Weapon.WEAPON_BODY_DAMAGE_PREFIX + Integer.toString(body1));
        damageTV2.setText(Weapon.WEAPON_BODY_DAMAGE_PREFIX + Integer.toString(body2));
        damageHsTV1.setText(Weapon.WEAPON_HEADSHOT_DAMAGE_PREFIX + Integer.toString(body1*2));
        damageHsTV2.setText(Weapon.WEAPON_HEADSHOT_DAMAGE_PREFIX + Integer.toString(body2*2));
        // Colorize
        if (body1 - body2 > 0)
        {
            // first weapon is better - stats are bigger than for the second weapon
            damageTV1.setTextColor(colorGreen);
            damageHsTV1.setTextColor(colorGreen);
            damageTV2.setTextColor(colorRed);
            damageHsTV2.setTextColor(colorRed);
        }
        else if (body1 - body2 < 0)
        {
            // second weapon is better - stats are bigger than for the first weapon
            damageTV1.setTextColor(colorRed);
            damageHsTV1.setTextColor(colorRed);
            damageTV2.setTextColor(colorGreen);
            damageHsTV2.setTextColor(colorGreen);
        }
        else
        {
            // same damage, maybe at a different distance one of the weapons will be more powerful
            damageTV1.setTextColor(colorDefault);
            damageHsTV1.setTextColor(colorDefault);
            damageTV2.setTextColor(colorDefault);
            damageHsTV2.setTextColor(colorDefault);
        }
    }
    
    /**
     * Applies the same rule to speed, magazine size and RPM: the higher value is green, the lower
     * is red, and equal values get the default color.
     */
    private void compareBaseStats()
    {
        // The sign of the difference decides the colors. For example, speeds of 600 and 450 give
        // diff 150 > 0, so the first weapon is green.
        int diff = weapon1.getSpeed() - weapon2.getSpeed();
        if (diff < 0)
        {
            // first weapon has less speed value, so it's worse
            weaponSpeedTV1.setTextColor(colorRed);
            weaponSpeedTV2.setTextColor(colorGreen);
        }
        else if (diff > 0)
        {
            // first weapon has more speed value, so it's better
            weaponSpeedTV1.setTextColor(colorGreen);
            weaponSpeedTV2.setTextColor(colorRed);
        }
        else
        {
            // equal stats
            weaponSpeedTV1.setTextColor(colorDefault);
            weaponSpeedTV2.setTextColor(colorDefault);
        }
        // Now compare mags
        diff = weapon1.getMag() - weapon2.getMag();
        if (diff < 0)
        {
            // first weapon has less bullets in mag, so it's worse
            weaponMagTV1.setTextColor(colorRed);
            weaponMagTV2.setTextColor(colorGreen);
        }
        else if (diff > 0)
        {
            // first weapon has more bullets in mag, so it's better
            weaponMagTV1.setTextColor(colorGreen);
            weaponMagTV2.setTextColor(colorRed);
        }
        else
        {
            // equal stats
            weaponMagTV1.setTextColor(colorDefault);
            weaponMagTV2.setTextColor(colorDefault);
        }
        // Now compare RPM (Rounds Per Minute)
        diff = weapon1.getRPM() - weapon2.getRPM();
        if (diff < 0)
        {
            // first weapon has less fire rate
            weaponRPMTV1.setTextColor(colorRed);
            weaponRPMTV2.setTextColor(colorGreen);
        }
        else if (diff > 0)
        {
            // first weapon has more fire rate
            weaponRPMTV1.setTextColor(colorGreen);
            weaponRPMTV2.setTextColor(colorRed);
        }
        else
        {
            // equal stats
            weaponRPMTV1.setTextColor(colorDefault);
            weaponRPMTV2.setTextColor(colorDefault);
        }
    }
}
