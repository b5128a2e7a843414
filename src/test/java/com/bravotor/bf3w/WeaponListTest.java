/*
 * Robolectric tests of the main screen's weapon lists and the database behind them. The spinner
 * picks a type, the list shows that type's names in database order, and the picked type survives
 * activity recreation. They also check that DBOpenHelper's upgrade reloads the tables. listed
 * reads the adapter rather than child views, so it sees every item even when it is off screen.
 */
package com.bravotor.bf3w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen lists the weapons of a type, read from the database. */
@RunWith(RobolectricTestRunner.class)
public class WeaponListTest {

    static ArrayList<String> listed(ListView list) {
        ArrayList<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add((String) list.getAdapter().getItem(i));
        }
        return names;
    }

    static String shownType(BF3W2Activity activity) {
        return (String) ((Spinner) activity.findViewById(R.id.weapons_spinner)).getSelectedItem();
    }

    @Test
    public void spinnerSwitchesTheListAndTheTypeSurvivesRecreation() {
        ActivityController<BF3W2Activity> controller = Robolectric.buildActivity(BF3W2Activity.class).setup();
        BF3W2Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no choice made, the first type in database order is selected.
        assertEquals("Assault Rifles", shownType(activity));
        assertEquals(Arrays.asList("M16A3", "AK-74M", "M416", "F2000"), listed((ListView) activity.findViewById(R.id.weapons_list)));

        ((Spinner) activity.findViewById(R.id.weapons_spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("M40A5", "SV98", "L96", "M98B"), listed((ListView) activity.findViewById(R.id.weapons_list)));

        // recreate destroys the activity and builds a new one, so the sniper list must come back
        // from saved state, not from the old views.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sniper Rifles", shownType(activity));
        assertEquals(Arrays.asList("M40A5", "SV98", "L96", "M98B"), listed((ListView) activity.findViewById(R.id.weapons_list)));
    }

    @Test
    public void databaseFromBfdbamGivesTypesAndWeaponsByType() {
        BF3W2Activity activity = Robolectric.buildActivity(BF3W2Activity.class).setup().get();
        assertEquals(Arrays.asList("Assault Rifles", "Carbines", "Sniper Rifles", "PDWs"),
                Weapon.getWeaponTypesFromDB(activity));
        assertEquals(Arrays.asList("MP7", "P90", "UMP-45", "PP-2000"), Weapon.getWeaponListByType("PDWs", activity));
        // A type with no rows gives an empty list, not null.
        assertTrue(Weapon.getWeaponListByType("Shotguns", activity).isEmpty());
    }

    @Test
    public void versionIncreaseRebuildsTheTablesFromBfdbam() {
        BF3W2Activity activity = Robolectric.buildActivity(BF3W2Activity.class).setup().get();
        DBOpenHelper helper = new DBOpenHelper(activity);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removing the carbines first proves that the rows seen after onUpgrade come from the
        // rebuild.
        db.delete("weapons", "weapon_type=?", new String[] { "Carbines" });
        assertTrue(Weapon.getWeaponListByType("Carbines", activity).isEmpty());

        // Calling onUpgrade directly from 2 to 3 rebuilds the tables on the open database,
        // restoring all four carbines and the 13 attachment rows.
        helper.onUpgrade(db, 2, 3);
        assertEquals(Arrays.asList("M4A1", "AKS-74u", "G36C", "SCAR-H"), Weapon.getWeaponListByType("Carbines", activity));
        assertEquals(13, DatabaseUtils.queryNumEntries(db, "attachments"));
        helper.close();
    }
}
