/*
 * Walks SetupActivity from its launcher intent through choosing and confirming a four-button
 * knock, repeating it on Welcome2, entering an email and granting usage access, until
 * FinalizeSetup starts MainActivity. Its static helpers serve the other tests too: idle advances
 * the main looper's clock by a given time, shown idles and returns the fragment in main_lay, and v
 * and text read that fragment's views. knock presses pad buttons by letter, snack reads the
 * visible Snackbar text, and usageAccess sets the usage-stats app op for this app.
 */
package sollebex.nikunj.nicklock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.EmailSetupFragment;
import sollebex.nikunj.nicklock.fragment.FinalizeSetup;
import sollebex.nikunj.nicklock.fragment.LolipopSetup;
import sollebex.nikunj.nicklock.fragment.Welcome2;
import sollebex.nikunj.nicklock.service.Stepup;
import sollebex.nikunj.nicklock.ui.SetupActivity;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupFlowTest {
    /**
     * Order matters: knock maps 'A' to index 0, so D is button_d.
     */
    static final int[] PAD = {R.id.button_a, R.id.button_b, R.id.button_c, R.id.button_d};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<SetupActivity> launch() {
        // The package manager's launch intent, so SetupActivity gets the intent a launcher would
        // send.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(SetupActivity.class, launch).setup();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Fragment shown(SetupActivity a) {
        // idle(0) runs fragment transactions already due; without it the previous screen could
        // still be found.
        idle(0);
        return a.getSupportFragmentManager().findFragmentById(R.id.main_lay);
    }

    static View v(SetupActivity a, int id) {
        return shown(a).getView().findViewById(id);
    }

    static String text(SetupActivity a, int id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    static void knock(SetupActivity a, int[] pad, String code) {
        // c - 'A' maps A to D onto 0 to 3; any later letter falls outside a four-entry pad and
        // throws.
        for (char c : code.toCharArray())
            v(a, pad[c - 'A']).performClick();
    }

    static String snack(Activity a) {
        idle(0);
        // Null when no Snackbar is showing.
        TextView t = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    static void usageAccess(int mode) {
        shadowOf((AppOpsManager) app().getSystemService(Application.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OP_GET_USAGE_STATS, Process.myUid(), app().getPackageName(), mode);
    }

    private static void toWelcome2(SetupActivity a) {
        knock(a, PAD, "ABCD");
        idle(200);
        assertEquals("Confirm Your Knock", text(a, R.id.tv_title));
        knock(a, PAD, "ABCD");
        idle(300);
        assertTrue(shown(a) instanceof Welcome2);
        // The last 1500 ms lets Welcome2 finish its delayed work before the caller presses the
        // pad.
        idle(1500);
    }

    @Test
    public void setupFromLauncherToMainScreen() {
        AccountManager accounts = AccountManager.get(app());
        // This account is what the email screen is asserted to prefill.
        shadowOf(accounts).addAccount(new Account("owner@example.com", "com.google"));
        // Usage access starts ignored so setup stops at LolipopSetup.
        usageAccess(AppOpsManager.MODE_IGNORED);
        SetupActivity a = launch().get();
        toWelcome2(a);
        assertEquals(Arrays.asList("A", "B", "C", "D"), new S(a).getTempPin());
        assertEquals("", text(a, R.id.button_a));
        knock(a, PAD, "ABCD");
        idle(500);
        assertTrue(shown(a) instanceof EmailSetupFragment);
        assertEquals("owner@example.com", text(a, R.id.et_email));
        v(a, R.id.btn_save).performClick();
        assertEquals("owner@example.com", new S(a).getEmail());

        // First round: access is still ignored after returning from settings, so LolipopSetup
        // stays; second round allows it and setup moves to FinalizeSetup. Each press of permit
        // must also start Stepup.
        for (int mode : new int[]{AppOpsManager.MODE_IGNORED, AppOpsManager.MODE_ALLOWED}) {
            assertTrue(shown(a) instanceof LolipopSetup);
            v(a, R.id.btn_permit).performClick();
            Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
            assertEquals(Stepup.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
            usageAccess(mode);
            // The result is RESULT_CANCELED both times, so only the app op mode differs between
            // rounds.
            shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null);
        }
        assertTrue(shown(a) instanceof FinalizeSetup);
        // Back leaves FinalizeSetup in place; the 1500 ms idle then starts MainActivity and
        // finishes setup.
        a.onBackPressed();
        assertTrue(shown(a) instanceof FinalizeSetup);
        idle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void chooseKnockMismatchRestartsBackspaceAndEye() {
        SetupActivity a = launch().get();
        knock(a, PAD, "ABCD");
        idle(200);
        knock(a, PAD, "ABDC");
        assertEquals("Both Knock didn't Match, Try again", text(a, R.id.tv_title));
        // Backspace is disabled while the mismatch title shows; after 2500 ms the title resets,
        // the field clears and the temp PIN is empty.
        assertFalse(v(a, R.id.iv_backspace).isEnabled());
        idle(2500);
        assertEquals("Choose your Knock", text(a, R.id.tv_title));
        assertEquals("", text(a, R.id.tv_pass_1));
        assertTrue(new S(a).getTempPin().isEmpty());

        TextView pass1 = (TextView) v(a, R.id.tv_pass_1);
        assertTrue(pass1.getTransformationMethod() instanceof PasswordTransformationMethod);
        v(a, R.id.iv_hide).performClick();
        // Tapping the eye removes the password masking, and tapping again restores it.
        assertNull(pass1.getTransformationMethod());
        v(a, R.id.iv_hide).performClick();
        assertTrue(pass1.getTransformationMethod() instanceof PasswordTransformationMethod);

        knock(a, PAD, "AB");
        // Backspace removes B, so the second field is empty; CCD then completes ACCD.
        v(a, R.id.iv_backspace).performClick();
        assertEquals("", text(a, R.id.tv_pass_2));
        knock(a, PAD, "CCD");
        idle(200);
        knock(a, PAD, "ACC");
        // The confirm entry goes ACC, back to AC, then CD makes ACCD, which matches and stores A,
        // C, C, D.
        v(a, R.id.iv_backspace).performClick();
        knock(a, PAD, "CD");
        idle(300);
        assertTrue(shown(a) instanceof Welcome2);
        assertEquals(Arrays.asList("A", "C", "C", "D"), new S(a).getTempPin());
    }

    @Test
    public void repeatWrongShowsSnackbarThenRetry() {
        SetupActivity a = launch().get();
        toWelcome2(a);
        knock(a, PAD, "ABDC");
        assertEquals("You are entered Wrong Password, Try Again!!", snack(a));
        // After a wrong repeat, button_a keeps its letter for 1000 ms before it blanks again.
        assertEquals("A", text(a, R.id.button_a));
        idle(1000);
        assertEquals("", text(a, R.id.button_a));
        knock(a, PAD, "ABCD");
        // good shows at once on the right knock; the email screen follows after 500 ms.
        assertEquals(View.VISIBLE, v(a, R.id.good).getVisibility());
        idle(500);
        assertTrue(shown(a) instanceof EmailSetupFragment);
    }

    @Test
    public void invalidEmailSaysSoThenValidSkipsGrantedUsageAccess() {
        SetupActivity a = launch().get();
        toWelcome2(a);
        knock(a, PAD, "ABCD");
        idle(500);
        ((TextView) v(a, R.id.et_email)).setText("owner@");
        // An address without a domain is rejected with a snackbar, and nothing is stored.
        v(a, R.id.btn_save).performClick();
        assertEquals("Email is Incorrect", snack(a));
        assertTrue(shown(a) instanceof EmailSetupFragment);
        assertEquals("", new S(a).getEmail());
        ((TextView) v(a, R.id.et_email)).setText("owner@example.com");
        v(a, R.id.btn_save).performClick();
        // Usage access is never set to ignored here, and the valid address leads straight to
        // FinalizeSetup without LolipopSetup.
        assertTrue(shown(a) instanceof FinalizeSetup);
    }
}
