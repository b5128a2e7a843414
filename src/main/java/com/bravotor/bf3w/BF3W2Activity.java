package com.bravotor.bf3w;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

/**
 * Main screen. It hosts the list fragment and, in layouts that have a details_fl frame, a details
 * fragment beside it. Fragments report back through BF3WCallbackInterface.
 */
public class BF3W2Activity extends FragmentActivity implements BF3WCallbackInterface 
{
    DBOpenHelper dbHelper;
    String savedTypeSelection = null; // To remember what type of weapons was selected before, in case we rotate the device and destroy/recreate the ListFragment
    String currentSelection = null; // For remembering what item the user has currently selected, if DetailsFragment was not yet visible
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Get DB connection and keep it throughout activity lifecycle
        dbHelper = new DBOpenHelper(this);
    }
    
    @Override
    protected void onStart()
    {
        // details_fl exists only in the two-pane layout. The null check on df keeps a details or
        // comparison fragment that is already there from being replaced.
        View detailsFrame = findViewById(R.id.details_fl);
        Fragment df = getSupportFragmentManager().findFragmentById(R.id.details_fl);
        if ((df == null)&&(detailsFrame != null)) // if user has orientation other than landscape, there is no FrameLayout for DetailsFragment
        {
            // Add details fragment and put it to the right
            BF3WDetailsFragment detailsFragment = new BF3WDetailsFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.details_fl, detailsFragment);
            ft.commit();
        }
        super.onStart();
    }

	@Override
	public void onListFragmentStart()
	{
        // isInLayout() is true only for a fragment declared in the XML layout, so nothing is
        // filled when the list is absent.
        BF3WListFragment lf = (BF3WListFragment)getSupportFragmentManager().findFragmentById(R.id.list_fragment);
        if ((lf != null)&&(lf.isInLayout())) 
        {   // if user has orientation other than landscape, there is no Spinner for type-filtering
            ArrayList<String> types = Weapon.getWeaponTypesFromDB(this);
            if (savedTypeSelection != null)
            {
                // The two-argument setData also supplies the type list for the filter.
                lf.setData(Weapon.getWeaponListByType(savedTypeSelection, this), types);
            }
            else
            {
                // With no earlier choice, the first type from the DB is shown. The type list must
                // not be empty, or get(0) throws.
                lf.setData(Weapon.getWeaponListByType(types.get(0), this), types);
            }
        }
	}
	
	@Override
	public void onDetailsFragmentStart()
	{
	    // if that was the first (landscape orientation) appearance of DetailsFragment, and the user already selected a weapon, show its details
	    if (currentSelection != null) 
	        onListFragmentItemClick(currentSelection);
	    
	    // we have used this variable only if we needed to set something on DetailsFragment object, but it didn't exist because we were in vertical screen orientation. not anymore
	    currentSelection = null;
	}

	public void onListFragmentItemClick(String weaponName)
	{
	    // This is stored before anything is shown, so onDetailsFragmentStart can replay the choice
	    // if the details pane only appears later, after rotation.
	    currentSelection = weaponName;
        // create a details fragment for the selected weapon
        BF3WDetailsFragment detailsFragment = BF3WDetailsFragment.newInstance(new Weapon(weaponName, this));
        View detailsFrame = findViewById(R.id.details_fl);
        
        // if there is a frame for the details fragment, put the new fragment there
        if (detailsFragment != null && detailsFrame != null)
        {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.details_fl, detailsFragment);
            ft.commit();
        }
        // else - start new activity
        else
        {
            Log.d("Main activity", "Starting new activity");
            Intent i = new Intent(BF3W2Activity.this, BF3W2DetailsActivity.class);
            // This key must match the one BF3W2DetailsActivity reads from its extras.
            i.putExtra("weapon_name", weaponName);
            startActivity(i);
        }
	}
	
	@Override
	public void onWeaponTypeSelected(String type) 
	{
	    BF3WListFragment lf = (BF3WListFragment)getSupportFragmentManager().findFragmentById(R.id.list_fragment);
	    // This is remembered even when no list is laid out, so onListFragmentStart can restore the
	    // filter later.
	    savedTypeSelection = type;
	    if ((lf != null)&&(lf.isInLayout()))
	    {
	        // The one-argument setData only swaps the weapons and keeps the current type list.
	        lf.setData(Weapon.getWeaponListByType(type, this));
	    }
	}

    @Override
    public void onCompareClick(String currentType) 
    {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        CompareDialogFragment dlgf = CompareDialogFragment.newInstance(Weapon.getWeaponListByType(currentType, this));
        // The "dialog" tag is how onCompareItemSelected finds this dialog to dismiss it.
        dlgf.show(ft, "dialog");
    }

    @Override
    public void onCompareItemSelected(String selection) 
    {
        Log.d("Selection", selection);
        // Close the dialog
        CompareDialogFragment dlgf = (CompareDialogFragment)getSupportFragmentManager().findFragmentByTag("dialog");
        dlgf.dismiss();
        // Get current weapon name from details fragment and create new BF3WComparisonFragment
        BF3WDetailsFragment detailsFragment = (BF3WDetailsFragment)getSupportFragmentManager().findFragmentById(R.id.details_fl);
        // The comparison replaces the details pane only when one exists.
        if (detailsFragment != null)
        {
            BF3WComparisonFragment comparisonFragment = BF3WComparisonFragment.newInstance(detailsFragment.getCurrentWeapon().getName(), selection);
            // Replace the current details fragment with comparison fragment. Add previous layout to back stack
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.details_fl, comparisonFragment);
            // With the back stack entry, Back returns from the comparison to the previous details
            // fragment.
            ft.addToBackStack(null);
            ft.commit();
        }
    }
}
