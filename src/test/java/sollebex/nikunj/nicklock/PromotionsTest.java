/*
 * Checks the two promoted-app titles in MainActivity's drawer. With a network, the list comes from
 * an HTTP server whose address is read from the knocklock.promotions.url system property; offline,
 * or when the server fails, a bundled list is used. Each test points that property somewhere and
 * installs packages through the Robolectric package manager so they get skipped. It then reads
 * nav_ads1 and nav_ads2 once they leave the placeholder "Top App". The tests set a starting
 * position with setAdsNumber and assert what getAdsNumber returns afterwards.
 */
package sollebex.nikunj.nicklock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.util.S;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final S s = new S(app);
    private StandInServer server;

    @Before
    public void nothingListens() throws Exception {
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so by default every request to the promotions URL is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("knocklock.promotions.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @After
    public void tearDown() {
        // Clearing the property and stopping the server keep one test's URL and port from reaching
        // the next.
        System.clearProperty("knocklock.promotions.url");
        if (server != null) server.stop();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // An installed package whose name matches a promoted entry is skipped by both lists.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void offline() {
        // A null active network is how these tests go offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The two promoted names, once AppPromotions has put them in the drawer. */
    private static String promoted(final MainActivity a) throws Exception {
        // waitFor only returns once the title changes, which never happens when nothing is
        // promoted; settled covers that case.
        DrawerTest.waitFor(() -> !a.navigationView.getMenu().findItem(R.id.nav_ads2).getTitle().equals("Top App"));
        return a.navigationView.getMenu().findItem(R.id.nav_ads1).getTitle() + ", "
                + a.navigationView.getMenu().findItem(R.id.nav_ads2).getTitle();
    }

    @Test
    public void onlineTheServerListSkipsInstalledWrapsAndOpensTheStore() throws Exception {
        // Port 0 lets the server take a free port, read back with getPort for the property.
        server = new StandInServer(0, new File("stubs/promotions.json"));
        server.start();
        System.setProperty("knocklock.promotions.url", "http://127.0.0.1:" + server.getPort() + "/");
        install("com.example.pocketnotes");
        s.setAdsNumber(3);
        MainActivity a = DrawerTest.launch();
        // From position 3 with pocketnotes installed, the server list yields Tide Weather and
        // Quiet Timer and the position ends at 2.
        assertEquals("Tide Weather, Quiet Timer", promoted(a));
        assertEquals(2, s.getAdsNumber());
        DrawerTest.select(a, R.id.nav_ads1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SetupFlowTest.idle(100);
        // Confirming the dialog for the first entry starts an activity on the market details URI
        // of that package.
        assertEquals("market://details?id=com.example.tideweather", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineOrServerFailingTheBundledListRotates() throws Exception {
        // Nothing answers the default URL, so even online the bundled list is used; the second
        // launch, offline, moves on to the next two names and leaves the position at 4.
        assertEquals("Pocket Notes, Tide Weather", promoted(DrawerTest.launch()));
        offline();
        assertEquals("Pixel Torch, Quick Scanner", promoted(DrawerTest.launch()));
        assertEquals(4, s.getAdsNumber());
    }

    /** Lets the connectivity check and the server call finish; the drawer keeps its titles when nothing is promoted. */
    private static String settled(MainActivity a) throws Exception {
        // 300 rounds of idling and 10 ms sleeps give background work about three seconds to post
        // its result to the main looper.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return a.navigationView.getMenu().findItem(R.id.nav_ads1).getTitle() + ", "
                + a.navigationView.getMenu().findItem(R.id.nav_ads2).getTitle();
    }

    @Test
    public void serverErrorFallsBackAndNothingLeftToPromoteShowsNoApp() throws Exception {
        // An HTTP error status falls back to the bundled list just as a refused connection does.
        HttpServer failing = FeedbackTest.failing(404);
        System.setProperty("knocklock.promotions.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            assertEquals("Pocket Notes, Tide Weather", promoted(DrawerTest.launch()));
        } finally {
            failing.stop(0);
        }
        server = new StandInServer(0, new File("stubs/promotions.json"));
        server.start();
        System.setProperty("knocklock.promotions.url", "http://127.0.0.1:" + server.getPort() + "/");
        // With these four installed, the server list has nothing left, so both titles keep "Top
        // App".
        for (String app : new String[]{"pocketnotes", "tideweather", "quiettimer", "pixelpuzzle"})
            install("com.example." + app);
        assertEquals("Top App, Top App", settled(DrawerTest.launch()));
        offline();
        // Together with the earlier four, these empty the bundled list too.
        for (String app : new String[]{"pixeltorch", "quickscanner", "habittracker"})
            install("com.example." + app);
        assertEquals("Top App, Top App", settled(DrawerTest.launch()));
    }

    @Test
    public void bundledListSkipsInstalledAppsAndWrapsAround() throws Exception {
        offline();
        install("com.example.tideweather");
        s.setAdsNumber(3);
        // Offline from position 3 with tideweather installed, the picks wrap to the start: Habit
        // Tracker, then Pocket Notes, leaving position 1.
        assertEquals("Habit Tracker, Pocket Notes", promoted(DrawerTest.launch()));
        assertEquals(1, s.getAdsNumber());
    }
}
