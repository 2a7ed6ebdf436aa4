/*
 * Robolectric tests of the feedback screen against local HTTP servers. Each test sets a system
 * property with the feedback URL before launching MainActivity, uses DrawerTest's helpers to open
 * the screen, and fills in and submits the form. One test checks the required-field messages and
 * the posted form fields. The other checks that a refused connection and an HTTP 500 both end in
 * the same toast with the input kept.
 */
package sollebex.nikunj.nicklock;

import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Map;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.FeedbackFragment;
import sollebex.nikunj.nicklock.fragment.FragmentMain;
import sollebex.nikunj.nicklock.util.S;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * Only the first test sets this. tearDown stops it when it is non-null.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        // Cleared after each test, so a URL left over from one test cannot reach the next.
        System.clearProperty("knocklock.feedback.url");
        if (server != null) server.stop();
    }

    private static MainActivity openFeedback(int port) {
        // Sets the URL to the given local port before the activity is created.
        System.setProperty("knocklock.feedback.url", "http://127.0.0.1:" + port + "/");
        MainActivity a = DrawerTest.launch();
        // A stored email is needed so the posted form can be checked for its email field.
        new S(a).setEmail("owner@example.com");
        DrawerTest.select(a, R.id.nav_feedback);
        assertTrue(a.getVisibleFragment() instanceof FeedbackFragment);
        return a;
    }

    private static void submit(MainActivity a, String name, String text) {
        ((TextView) a.findViewById(R.id.et_name)).setText(name);
        ((TextView) a.findViewById(R.id.et_feedback)).setText(text);
        a.findViewById(R.id.btn_submit).performClick();
        idle(100);
    }

    private static String snackbar(MainActivity a) {
        // Reads the snackbar text, then idles 3000 ms so it has been dismissed before the next
        // submit.
        String text = ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString();
        idle(3000);
        return text;
    }

    @Test
    public void nameAndTextRequiredThenFeedbackIsPosted() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getPort.
        server = new StandInServer(0, new File("stubs/promotions.json"));
        server.start();
        final MainActivity a = openFeedback(server.getPort());
        // A name of a single space is rejected like a missing name, so blank input does not count.
        submit(a, " ", "Great app");
        assertEquals("Enter Name First", snackbar(a));
        submit(a, "Ann", "");
        assertEquals("Enter FeedBack", snackbar(a));
        submit(a, "Ann", "Great app");
        final TextView status = (TextView) a.findViewById(R.id.tv_dilog);
        // The post runs in the background, so the test waits until the dialog text shows that it
        // finished.
        DrawerTest.waitFor(() -> status.getText().toString().equals("Feedback Submitted"));
        // Exactly one post arrived: the two rejected submits never reached the server.
        assertEquals(1, server.getFeedback().size());
        Map<String, String> form = server.getFeedback().get(0);
        assertEquals("Ann", form.get("name"));
        assertEquals("Great app", form.get("feedback"));
        assertEquals("owner@example.com", form.get("email"));
        assertEquals("knocklock.applock.loker", form.get("package_name"));
        // After the success message, the screen returns to the main fragment on its own after a
        // delay.
        idle(800);
        assertTrue(a.getVisibleFragment() instanceof FragmentMain);
    }

    /** A server that answers every request with the given error status and no body. */
    static HttpServer failing(int status) throws Exception {
        // Binds to the loopback address on a free port, so nothing outside the machine can reach
        // it.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void unreachableOrFailingServerToastsAndStays() throws Exception {
        int closed;
        // Binding and then closing the socket leaves a port with nothing listening, so connecting
        // to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpServer failing = failing(500);
        try {
            // Runs the same checks once for a refused connection and once for an HTTP 500 reply.
            for (int port : new int[]{closed, failing.getAddress().getPort()}) {
                // Counting toasts before submitting means only a toast from this run satisfies the
                // wait.
                final int toasts = ShadowToast.shownToastCount();
                final MainActivity a = openFeedback(port);
                submit(a, "Ann", "Great app");
                DrawerTest.waitFor(() -> ShadowToast.shownToastCount() > toasts);
                assertEquals("Please Try After Some Times", ShadowToast.getTextOfLatestToast());
                // The progress layout is hidden again after the failure.
                assertEquals(View.GONE, a.findViewById(R.id.dialog_lay).getVisibility());
                // The typed feedback is left in the field and the screen stays open.
                assertEquals("Great app", ((TextView) a.findViewById(R.id.et_feedback)).getText().toString());
                assertTrue(a.getVisibleFragment() instanceof FeedbackFragment);
            }
        } finally {
            // Stops the server even if an assertion failed. A delay of 0 closes it at once.
            failing.stop(0);
        }
    }
}
