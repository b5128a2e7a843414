/*
 * Robolectric tests of the details that a weapon tap opens: a separate details activity in
 * portrait, and a fragment in the main screen's details_fl pane in landscape. They check the stat
 * texts, the damage the distance seekbar shows, the attachment list that att_ll toggles and the
 * number of ad banners. They also provide the idle, text and tapWeapon helpers that the compare
 * tests use.
 */
package com.bravotor.bf3w;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A tapped weapon's stats, its damage by distance and its attachments. */
@RunWith(RobolectricTestRunner.class)
public class WeaponDetailsTest {

    static void idle() {
        // Runs every task posted to the main looper so far, so fragment transactions and posted
        // view updates have happened before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the weapon at position in the main screen's list. */
    static ActivityController<BF3W2Activity> tapWeapon(int position) {
        ActivityController<BF3W2Activity> controller = Robolectric.buildActivity(BF3W2Activity.class).setup();
        BF3W2Activity main = controller.get();
        // Lets queued work finish so the list has its rows as children before one of them is
        // tapped.
        idle();
        ListView list = (ListView) main.findViewById(R.id.weapons_list);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
        return controller;
    }

    /** Portrait: the details screen that a tap on the weapon at position starts. */
    static BF3W2DetailsActivity openDetails(int position) {
        // In portrait the tap only records the started intent. Building the details activity from
        // that same intent checks that it carries everything the details need.
        Intent started = shadowOf(tapWeapon(position).get()).getNextStartedActivity();
        BF3W2DetailsActivity details = Robolectric.buildActivity(BF3W2DetailsActivity.class, started).setup().get();
        idle();
        return details;
    }

    @Test
    public void tapInPortraitOpensDetailsActivityWithTheWeaponsStats() {
        // Position 2 in the assault rifle list is M416.
        BF3W2DetailsActivity details = openDetails(2);
        assertEquals("M416", details.getIntent().getStringExtra("weapon_name"));
        View root = details.getWindow().getDecorView();
        assertEquals("M416", text(root, R.id.details_weapon_name));
        assertEquals("Assault Rifles", text(root, R.id.details_weapon_type));
        assertEquals("Mag: 30rd", text(root, R.id.details_weapon_mag));
        assertEquals("Speed: 620m/s", text(root, R.id.details_weapon_speed));
        assertEquals("RPM: 750", text(root, R.id.details_weapon_rpm));
        assertEquals("Max. Distance: 400m", text(root, R.id.details_weapon_max_distance));
        View stats = root.findViewById(R.id.details_scrollview);
        assertEquals(View.VISIBLE, stats.getVisibility());
        // A positive height shows the scroll view was laid out with room and not collapsed to
        // nothing.
        assertTrue(stats.getHeight() > 0);
    }

    @Test
    public void leavingAndReopeningDetailsKeepsOneAd() {
        Intent intent = new Intent().putExtra("weapon_name", "M416");
        ActivityController<BF3W2DetailsActivity> controller = Robolectric.buildActivity(BF3W2DetailsActivity.class, intent).setup();
        // Going through stop and restart runs onStart and onResume again. A single child in ad_ll
        // shows the banner is not added again on each return.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.ad_ll)).getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void tapInLandscapeFillsTheDetailsPane() {
        BF3W2Activity main = tapWeapon(1).get();
        // null means no activity was started, so the details stayed in the main screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        BF3WDetailsFragment pane = (BF3WDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.details_fl);
        assertEquals("AK-74M", text(pane.getView(), R.id.details_weapon_name));
        assertEquals("RPM: 650", text(pane.getView(), R.id.details_weapon_rpm));
    }

    @Test
    public void seekbarShowsDamageBeforeInsideAndPastTheDropOff() {
        // M16A3: 25 falls to 18 between 8 m and 50 m.
        View root = openDetails(0).getWindow().getDecorView();
        SeekBar seekbar = (SeekBar) root.findViewById(R.id.details_distance_seekbar);
        assertEquals(60, seekbar.getMax());
        assertEquals("60m", text(root, R.id.details_max_distance_title));

        // Each pair is a distance and the body damage at it. At 5 m, before the fall, it is the
        // full 25. At 29 m, halfway from 8 m to 50 m, it is 25 - 7 / 2 = 21.5, shown as 21. From
        // 50 m on it stays at the floor of 18. Headshot is always twice the body damage.
        int[][] expected = { { 5, 25 }, { 29, 21 }, { 50, 18 }, { 60, 18 } };
        for (int[] row : expected) {
            seekbar.setProgress(row[0]);
            assertEquals(row[0] + "m", text(root, R.id.details_current_distance));
            assertEquals("Body damage: " + row[1], text(root, R.id.details_normaldamage));
            assertEquals("Headshot damage: " + 2 * row[1], text(root, R.id.details_headshotdamage));
        }
    }

    @Test
    public void attachmentsOpenInDataOrderWithKillsAndEveryRowShows() {
        View root = openDetails(1).getWindow().getDecorView();
        ListView attachments = (ListView) root.findViewById(R.id.details_att_list);
        // The attachment list stays hidden until the att_ll header is tapped.
        assertEquals(View.GONE, attachments.getVisibility());

        root.findViewById(R.id.att_ll).performClick();
        idle();
        assertEquals(View.VISIBLE, attachments.getVisibility());
        // AK-74M lists attachments 4;1;2;3;6;7.
        String[] names = { "Foregrip", "Red Dot Sight", "Holographic Sight", "ACOG 4x", "Flash Suppressor", "Suppressor" };
        // The list must be as tall as all its rows for every one of the six to be a laid-out
        // child.
        assertEquals(names.length, attachments.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = attachments.getChildAt(i);
            assertEquals(names[i], text(row, R.id.attach_name));
            // The test data gives the nth attachment shown n * 10 kills, from 10 for Foregrip to
            // 60 for Suppressor. This follows the weapon's own id order, not sorted ids.
            assertEquals((i + 1) * 10 + " kills", text(row, R.id.attach_kills));
            // A non-null drawable means the adapter's setImageBitmap got a bitmap for each row.
            assertNotNull(((ImageView) row.findViewById(R.id.attach_icon)).getDrawable());
        }
    }

    @Test
    public void weaponWithNoAttachmentIdsShowsNoAttachmentSection() {
        // SV98 lists no attachment ids.
        Intent intent = new Intent().putExtra("weapon_name", "SV98");
        View root = Robolectric.buildActivity(BF3W2DetailsActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("SV98", text(root, R.id.details_weapon_name));
        // INVISIBLE hides the header but keeps its space, unlike the list's GONE.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.att_ll).getVisibility());
    }
}
