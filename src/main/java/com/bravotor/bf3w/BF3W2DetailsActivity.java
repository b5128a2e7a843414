/*
 * Hosts a single weapon's details on a screen of its own. onStart builds the Weapon named by the
 * "weapon_name" extra and sets the title. When the details fragment starts, it calls
 * onDetailsFragmentStart, which pushes that weapon into it. A compare request opens a dialog of
 * weapons of one type, and the chosen one launches BF3W2CompareActivity with both names.
 */
package com.bravotor.bf3w;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class BF3W2DetailsActivity extends FragmentActivity implements BF3WCallbackInterface
{
    BF3WDetailsFragment fragment;
    Weapon weapon;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details);
    }
    
    @Override
    protected void onStart()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null) 
        {
            String weaponName = extras.getString("weapon_name");
            this.setTitle(weaponName + " - BF3 Weapon Stats");
            fragment = (BF3WDetailsFragment)getSupportFragmentManager().findFragmentById(R.id.details_activity_fragment);
            weapon = new Weapon(weaponName, this);
        }
        super.onStart();
    }

    /**
     * Left empty: in this activity only the details and compare callbacks are acted on.
     */
    @Override
    public void onListFragmentStart() 
    {
        
    }

    /**
     * Expects onStart to have run with extras, since that sets both fragment and weapon.
     */
    @Override
    public void onDetailsFragmentStart() 
    {
        fragment.setWeaponData(weapon);
    }

    @Override
    public void onListFragmentItemClick(String weaponName) 
    {
        
    }

    @Override
    public void onWeaponTypeSelected(String type) 
    {
        
    }

    @Override
    public void onCompareClick(String currentType) 
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The dialog is tagged "dialog" so onCompareItemSelected can find it again by that tag and
        // dismiss it.
        CompareDialogFragment dlgf = CompareDialogFragment.newInstance(Weapon.getWeaponListByType(currentType, this));
        dlgf.show(ft, "dialog");
    }

    @Override
    public void onCompareItemSelected(String selection) 
    {
        // Close the dialog
        ((CompareDialogFragment)getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        // Prepare an Intent with both weapon names and launch comparison activity
        Intent i = new Intent(this, BF3W2CompareActivity.class);
        // Here the comparison always opens as its own activity, and the keys are the same
        // constants BF3W2CompareActivity reads in onStart.
        Bundle extras = new Bundle();
        extras.putString(BF3W2CompareActivity.COMPARE_EXTRAS_KEY_1, fragment.getCurrentWeapon().getName());
        extras.putString(BF3W2CompareActivity.COMPARE_EXTRAS_KEY_2, selection);
        i.putExtras(extras);
        this.startActivity(i);
    }

}
