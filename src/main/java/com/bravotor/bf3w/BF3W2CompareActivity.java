/*
 * Shows two weapons side by side. It reads both names from the launching Intent, builds a Weapon
 * for each, and hands them to the comparison fragment declared in its layout.
 */
package com.bravotor.bf3w;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BF3W2CompareActivity extends FragmentActivity
{   
    public static final String COMPARE_EXTRAS_KEY_1 = "weapon_name_1";
    public static final String COMPARE_EXTRAS_KEY_2 = "weapon_name_2";
    BF3WComparisonFragment fragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.compare);
    }
    
    @Override
    protected void onStart()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null) 
        {
            String w1 = extras.getString(COMPARE_EXTRAS_KEY_1);
            String w2 = extras.getString(COMPARE_EXTRAS_KEY_2);
            // The fragment comes from the compare layout, so it already exists here and its fields
            // can be set directly.
            fragment = (BF3WComparisonFragment)getSupportFragmentManager().findFragmentById(R.id.compare_activity_fragment);
            fragment.weapon1 = new Weapon(w1, this);
            fragment.weapon2 = new Weapon(w2, this);
        }
        // super.onStart() comes last so the weapons are already set when the fragment's own
        // onStart runs, finds them non-null and calls setWeapons with them.
        super.onStart();
    }
}
