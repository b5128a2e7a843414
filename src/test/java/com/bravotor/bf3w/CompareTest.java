/*
 * Robolectric tests of comparing weapons. From the details, Compare opens a dialog of weapons of
 * the same type. Picking one starts or shows the comparison, which colours each stat by which
 * weapon is higher and updates damage as the distance seekbar moves. The static helpers call
 * WeaponDetailsTest.idle before each check because fragment transactions and dialog shows are
 * queued on the main looper and do not run at once.
 */
package com.bravotor.bf3w;

import static com.bravotor.bf3w.WeaponDetailsTest.idle;
import static com.bravotor.bf3w.WeaponDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Pick a weapon of the same type, then see the two side by side. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    /** Taps Compare in the details under root and returns the dialog's weapon list. */
    static ListView openCompareDialog(FragmentActivity host, View root) {
        root.findViewById(R.id.details_compare_button).performClick();
        // The dialog is shown through a fragment transaction, so it exists only after the queued
        // work runs.
        idle();
        CompareDialogFragment dialog = (CompareDialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(dialog.getDialog().isShowing());
        // dialog.getView is the view the fragment's onCreateView returned, which holds the list.
        return (ListView) dialog.getView().findViewById(R.id.comparedialog_lv);
    }

    /**
     * Taps the row at position and checks that the host dismissed the dialog, leaving nothing
     * under the "dialog" tag. getChildAt takes a child index, which matches the adapter position
     * only while the list is not scrolled.
     */
    static void pick(FragmentActivity host, ListView weapons, int position) {
        // The id argument just repeats the position, and the dialog's listener ignores it.
        weapons.performItemClick(weapons.getChildAt(position), position, position);
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    /** Portrait: the comparison screen that the details start for these two weapons. */
    static BF3W2CompareActivity openComparison(String first, String second) {
        // These two extras are what the details screen puts into the intent it starts, as the
        // first test checks.
        Intent intent = new Intent().putExtra(BF3W2CompareActivity.COMPARE_EXTRAS_KEY_1, first)
                .putExtra(BF3W2CompareActivity.COMPARE_EXTRAS_KEY_2, second);
        // setup runs the activity through create, start and resume, so the views hold their texts
        // and colours before the asserts.
        return Robolectric.buildActivity(BF3W2CompareActivity.class, intent).setup().get();
    }

    static int colour(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void compareListsTheWeaponsOfTheTypeAndAPickOpensTheComparison() {
        // M4A1, the first carbine.
        Intent intent = new Intent().putExtra("weapon_name", "M4A1");
        BF3W2DetailsActivity details = Robolectric.buildActivity(BF3W2DetailsActivity.class, intent).setup().get();
        ListView weapons = openCompareDialog(details, details.getWindow().getDecorView());
        // The weapon being compared is itself in the list, and the order is the carbines' database
        // order.
        assertEquals(Arrays.asList("M4A1", "AKS-74u", "G36C", "SCAR-H"), WeaponListTest.listed(weapons));

        // Position 3 is SCAR-H.
        pick(details, weapons, 3);
        // In portrait a pick starts a new activity instead of swapping a fragment, and Robolectric
        // records the intent it starts.
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(BF3W2CompareActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("M4A1", started.getStringExtra(BF3W2CompareActivity.COMPARE_EXTRAS_KEY_1));
        assertEquals("SCAR-H", started.getStringExtra(BF3W2CompareActivity.COMPARE_EXTRAS_KEY_2));
    }

    @Test
    public void comparisonColoursHigherGreenLowerRedAndFollowsTheSeekbar() {
        BF3W2CompareActivity compare = openComparison("M4A1", "SCAR-H");
        View root = compare.getWindow().getDecorView();
        int green = compare.getResources().getColor(R.color.comparison_green);
        int red = compare.getResources().getColor(R.color.comparison_red);
        assertEquals("M4A1", text(root, R.id.comparison_weapon_first_name));
        assertEquals("SCAR-H", text(root, R.id.comparison_weapon_second_name));
        // Mag 30 against 20 and RPM 750 against 600: the first is higher.
        assertEquals("Mag: 30rd", text(root, R.id.comparison_weapon_mag_first));
        assertEquals(green, colour(root, R.id.comparison_weapon_mag_first));
        assertEquals(red, colour(root, R.id.comparison_weapon_mag_second));
        assertEquals(green, colour(root, R.id.comparison_weapon_rpm_first));
        // Speed 600 against 620: the second is higher.
        assertEquals("Speed: 620m/s", text(root, R.id.comparison_weapon_speed_second));
        assertEquals(red, colour(root, R.id.comparison_weapon_speed_first));
        assertEquals(green, colour(root, R.id.comparison_weapon_speed_second));

        // Both fall from 8 m to 50 m: M4A1 25 to 14, SCAR-H 30 to 20.
        SeekBar seekbar = (SeekBar) root.findViewById(R.id.comparison_distance_seekbar);
        // The seekbar's range ends at 60 m, past the 50 m where the damage stops falling.
        assertEquals("60m", text(root, R.id.comparison_max_distance_title));
        // 29 m is halfway from 8 m to 50 m. M4A1 gives 25 - 11 / 2 = 19.5, shown as 19, so the
        // fraction is not rounded up. SCAR-H gives 30 - 10 / 2 = 25, and its headshot is 50.
        seekbar.setProgress(29);
        assertEquals("29m", text(root, R.id.comparison_current_distance));
        assertEquals("Body damage: 19", text(root, R.id.comparison_normaldamage_first));
        assertEquals("Body damage: 25", text(root, R.id.comparison_normaldamage_second));
        assertEquals("Headshot damage: 50", text(root, R.id.comparison_headshotdamage_second));
        // 19 is below 25, so the first weapon's body damage is red.
        assertEquals(red, colour(root, R.id.comparison_normaldamage_first));
        assertEquals(green, colour(root, R.id.comparison_headshotdamage_second));
    }

    /**
     * When both values are equal, each side keeps comparison_default, neither green nor red.
     */
    @Test
    public void equalStatsKeepTheDefaultColour() {
        // M4A1 and G36C share mag, RPM, speed and damage.
        BF3W2CompareActivity compare = openComparison("M4A1", "G36C");
        View root = compare.getWindow().getDecorView();
        int standard = compare.getResources().getColor(R.color.comparison_default);
        int[] ids = { R.id.comparison_weapon_mag_first, R.id.comparison_weapon_rpm_second,
                R.id.comparison_weapon_speed_first, R.id.comparison_normaldamage_second };
        for (int id : ids) {
            assertEquals(standard, colour(root, id));
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheComparisonReplacesTheDetailsStaysOnRestartAndBackRestoresThem() {
        // In landscape, tapping weapon 0, M16A3, fills the details_fl pane of the main screen
        // instead of starting a new activity.
        ActivityController<BF3W2Activity> controller = WeaponDetailsTest.tapWeapon(0);
        BF3W2Activity main = controller.get();
        View pane = main.findViewById(R.id.details_fl);
        // Position 2 in M16A3's dialog is M416, the third assault rifle.
        pick(main, openCompareDialog(main, pane), 2);
        // The comparison replaces the details fragment in the same container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.details_fl) instanceof BF3WComparisonFragment);
        assertEquals("M16A3", text(pane, R.id.comparison_weapon_first_name));
        assertEquals("M416", text(pane, R.id.comparison_weapon_second_name));

        // Leaving the app and coming back keeps the comparison.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals("M416", text(pane, R.id.comparison_weapon_second_name));

        // Back must undo the swap, which holds only if the comparison transaction went onto the
        // back stack.
        main.onBackPressed();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.details_fl) instanceof BF3WDetailsFragment);
        assertEquals("M16A3", text(pane, R.id.details_weapon_name));
    }
}
