/*
 * Tests SetupActivity when a knock is already stored, using the SetupFlowTest helpers. The right
 * knock leads to FinalizeSetup and then MainActivity. Wrong knocks count in S and lock the pad for
 * growing times, and they play alarms and take one intruder selfie. stored writes the knock
 * A,B,C,D into S before launch, so the activity opens on LockerFragment_new.
 */
package sollebex.nikunj.nicklock;

import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.FinalizeSetup;
import sollebex.nikunj.nicklock.fragment.LockerFragment_new;
import sollebex.nikunj.nicklock.model.Intruder;
import sollebex.nikunj.nicklock.ui.SetupActivity;
import sollebex.nikunj.nicklock.util.C;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sollebex.nikunj.nicklock.SetupFlowTest.app;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;
import static sollebex.nikunj.nicklock.SetupFlowTest.knock;
import static sollebex.nikunj.nicklock.SetupFlowTest.launch;
import static sollebex.nikunj.nicklock.SetupFlowTest.shown;
import static sollebex.nikunj.nicklock.SetupFlowTest.snack;
import static sollebex.nikunj.nicklock.SetupFlowTest.text;
import static sollebex.nikunj.nicklock.SetupFlowTest.v;

@RunWith(RobolectricTestRunner.class)
public class OpeningTest {
    /**
     * Pad ids in letter order, so the knock helper can map letters such as "ABCD" to buttons.
     */
    static final int[] KNOCK = {R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d};

    private static S stored() {
        S s = new S(app());
        s.setTempPin(new ArrayList<>(Arrays.asList("A", "B", "C", "D")));
        return s;
    }

    /**
     * Parses the seconds left from the info text and accepts a value up to 10 s below the expected
     * one; for 60 that is 51 to 60. It then checks that the right knock is refused while the pad
     * is locked.
     */
    private static void assertLocked(SetupActivity a, int seconds) {
        int left = Integer.parseInt(text(a, R.id.tv_lock_info).replace(" Second Remains to unlock", ""));
        assertTrue(left + " s left", left > seconds - 10 && left <= seconds);
        knock(a, KNOCK, "ABCD");
        assertTrue(shown(a) instanceof LockerFragment_new);
    }

    @Test
    public void storedKnockOpensMainScreen() {
        S s = stored();
        // Starting from three errors shows that a successful knock resets the count to 0.
        s.setNumberError(3);
        ActivityController<SetupActivity> c = launch();
        SetupActivity a = c.get();
        assertTrue(shown(a) instanceof LockerFragment_new);
        knock(a, KNOCK, "ABCD");
        assertTrue(shown(a) instanceof FinalizeSetup);
        assertEquals(0, s.getNumberError());
        // The screen is rebuilt (a rotation) during the pause; the new one goes on.
        a = c.recreate().get();
        idle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyFifthErrorLocksLongerAndSurvivesRestart() {
        S s = stored();
        ActivityController<SetupActivity> c = launch();
        SetupActivity a = c.get();
        // Lock lengths after the 5th, 10th, and so on up to the 30th error; from the 5th lock
        // onwards the length stays at 20 minutes. In each round four wrong knocks leave the pad
        // open and the fifth locks it.
        int[] minutes = {1, 3, 5, 10, 20, 20};
        for (int i = 0; i < minutes.length; i++) {
            for (int k = 0; k < 4; k++)
                knock(a, KNOCK, "DDDD");
            assertEquals("Enter Your Knock", text(a, R.id.tv_lock_info));
            knock(a, KNOCK, "DDDD");
            assertEquals(5 * (i + 1), s.getNumberError());
            assertEquals(minutes[i], s.getBunchError());
            assertLocked(a, minutes[i] * 60);
            if (i == 0) {
                idle(20000);
                assertLocked(a, 40);
                // Leaving and coming back: the countdown starts again from the stored error time,
                // read on the wall clock, which idle does not move.
                c.pause().stop();
                c.restart().resume();
                assertLocked(a, 60);
                c.pause().stop().destroy();
                c = launch();
                a = c.get();
                assertLocked(a, 60);
            }
            // Idling through the whole lock runs the countdown to its end.
            idle(minutes[i] * 60000L);
            assertEquals("Enter Your Knock", text(a, R.id.tv_lock_info));
        }
        knock(a, KNOCK, "ABCD");
        assertTrue(shown(a) instanceof FinalizeSetup);
        // A right knock after all the rounds also resets the bunch error to 0.
        assertEquals(0, s.getBunchError());
    }

    @Test
    public void wrongKnockAlarmsExceptAtCIntsAndTakesOneSelfie() {
        S s = stored();
        s.setAlarmState(true);
        s.setItruder(true);
        // A front camera entry and non-zero ring, alarm and notification volumes let the alarm and
        // selfie paths run. The info provider gives every source default media info, and the
        // create listener collects each player.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        AudioManager audio = app().getSystemService(AudioManager.class);
        for (int stream : new int[]{AudioManager.STREAM_RING, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION})
            audio.setStreamVolume(stream, 5, 0);
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });

        SetupActivity a = launch().get();
        idle(700);
        SurfaceView preview = (SurfaceView) ((ViewGroup) v(a, R.id.picSurfaceView)).getChildAt(0);
        // The fake surface holder never creates a surface on its own, so the preview's callbacks
        // are invoked by hand.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(preview.getHolder());

        int alarms = 0;
        for (int n = 1; n <= 4; n++) {
            knock(a, KNOCK, "DDDD");
            assertEquals("Wrong knock inserted", snack(a));
            assertEquals(n, s.getNumberError());
            // Errors listed in C.noAlarmErrors play no alarm. The number of players started or
            // completed must equal the number of errors that should have alarmed so far.
            if (!C.noAlarmErrors.contains(n))
                alarms++;
            int played = 0;
            for (MediaPlayer p : players)
                if (EnumSet.of(State.STARTED, State.PLAYBACK_COMPLETED).contains(shadowOf(p).getState()))
                    played++;
            assertEquals("alarms after error " + n, alarms, played);
        }
        // Four wrong knocks leave exactly one intruder row, named NickLock, and its selfie file
        // exists.
        List<Intruder> selfies = SQLite.select().from(Intruder.class).queryList();
        assertEquals(1, selfies.size());
        assertEquals("NickLock", selfies.get(0).getAppName());
        assertTrue(new File(selfies.get(0).getSelfiePath()).exists());
    }
}
