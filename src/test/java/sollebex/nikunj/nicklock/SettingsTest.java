/*
 * Opens the settings screen of MainActivity through the drawer and checks its switches, its theme
 * picker and the rows that open other fragments. openSettings selects nav_setting and idles 1400
 * ms of looper time so FragmentSetting is visible before the assertion; tap clicks a view, then
 * idles 400 ms for the change to land. Values are read back through fresh S instances, and the
 * theme tests compare colours with the theme_colors array.
 */
package sollebex.nikunj.nicklock;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.AdvanceFragment;
import sollebex.nikunj.nicklock.fragment.ChangePassword_new;
import sollebex.nikunj.nicklock.fragment.FragmentSetting;
import sollebex.nikunj.nicklock.fragment.IntruderFragment;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static MainActivity openSettings() {
        MainActivity a = DrawerTest.launch();
        DrawerTest.select(a, R.id.nav_setting);
        idle(1400);
        assertTrue(a.getVisibleFragment() instanceof FragmentSetting);
        return a;
    }

    private static void tap(MainActivity a, int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    @Test
    public void switchesShowAndStoreTheirSettings() {
        MainActivity a = openSettings();
        S s = new S(a);
        Switch state = (Switch) a.findViewById(R.id.switch_state), alarm = (Switch) a.findViewById(R.id.switch_alarm);
        // Before any tap the state switch is on and the alarm switch off.
        assertTrue(state.isChecked());
        assertFalse(alarm.isChecked());
        tap(a, R.id.switch_state);
        tap(a, R.id.switch_alarm);
        assertFalse(s.getAppState());
        // Turning the state switch off also unchecks the activity's switchCompat.
        assertFalse(a.switchCompat.isChecked());
        assertTrue(s.getAlarmState());
    }

    @Test
    public void themeRowStoresTheChoiceAndRecolours() {
        MainActivity a = openSettings();
        TextView before = (TextView) a.findViewById(R.id.s_state_bold);
        tap(a, R.id.rl_theme_color);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(12, picker.getListView().getCount());
        // Position 4 of the 12 entries is the one asserted to give #2196F3 below.
        picker.getListView().performItemClick(null, 4, 4);
        idle(400);
        S s = new S(a);
        assertEquals(4, s.getThemePosition());
        assertEquals("#2196F3", s.getthemecolor());
        assertFalse(picker.isShowing());
        assertEquals(Color.parseColor("#2196F3"), ((ColorDrawable) a.toolbar.getBackground()).getColor());
        TextView after = (TextView) a.findViewById(R.id.s_state_bold);
        // assertNotSame shows the view was replaced, so the new colour appears on a rebuilt screen
        // rather than on the old TextView.
        assertNotSame(before, after);
        assertEquals(Color.parseColor("#2196F3"), after.getCurrentTextColor());
    }

    @Test
    public void eachThemeColourIsThePrimaryColourOfItsTheme() {
        MainActivity a = DrawerTest.launch();
        String[] colors = a.getResources().getStringArray(R.array.theme_colors);
        assertEquals(12, colors.length);
        assertEquals(12, a.getResources().getStringArray(R.array.theme_names).length);
        TypedValue primary = new TypedValue();
        for (int i = 0; i < colors.length; i++) {
            // Each of the 12 positions is set and applied with updatecolor(false), then the
            // theme's resolved colorPrimary is compared with the array entry at the same index.
            new S(a).setThemePosition(i);
            a.updatecolor(false);
            a.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
            assertEquals("theme " + i, Color.parseColor(colors[i]), primary.data);
        }
        assertEquals(new S(a).getthemecolor(), colors[0]);
    }

    @Test
    public void rowsOpenPasswordAdvancedAndIntruders() {
        MainActivity a = openSettings();
        tap(a, R.id.lay_change_password);
        assertTrue(a.getVisibleFragment() instanceof ChangePassword_new);
        DrawerTest.knock(a, "ABCD");
        // Two different knocks, ABCD then ABDC, are entered; the 2500 ms idle after back lets the
        // settings rows return before the next tap.
        DrawerTest.knock(a, "ABDC");
        a.onBackPressed();
        idle(2500);
        tap(a, R.id.lay_advance);
        assertTrue(a.getVisibleFragment() instanceof AdvanceFragment);
        tap(a, R.id.switch_newapp);
        // Tapping switch_newapp is asserted to make getAutoLock true.
        assertTrue(new S(a).getAutoLock());
        tap(a, R.id.lay_intruder_selfie);
        assertTrue(a.getVisibleFragment() instanceof IntruderFragment);
    }
}
