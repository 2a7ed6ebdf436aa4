/*
 * Checks that the package's launcher intent resolves to SetupActivity, and that a fresh start with
 * nothing stored shows the knock-choosing title. Robolectric runs both the package manager and the
 * activity.
 */
package sollebex.nikunj.nicklock;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.ui.SetupActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Test
    public void firstStartThroughLauncherShowsChooseKnock() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry must name SetupActivity itself. If the manifest's launcher changes,
        // this fails before any screen is built.
        assertEquals(SetupActivity.class.getName(), launch.getComponent().getClassName());
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, launch).setup().get();
        assertEquals("Choose your Knock", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
