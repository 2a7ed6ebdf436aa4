package sollebex.nikunj.nicklock;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jakarta.mail.internet.MimeMessage;
import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.ForgotFragment;
import sollebex.nikunj.nicklock.fragment.Welcome1;
import sollebex.nikunj.nicklock.ui.SetupActivity;
import sollebex.nikunj.nicklock.util.AppUtils;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static sollebex.nikunj.nicklock.SetupFlowTest.app;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;
import static sollebex.nikunj.nicklock.SetupFlowTest.launch;
import static sollebex.nikunj.nicklock.SetupFlowTest.shown;
import static sollebex.nikunj.nicklock.SetupFlowTest.text;
import static sollebex.nikunj.nicklock.SetupFlowTest.v;

@RunWith(RobolectricTestRunner.class)
public class ForgotCodeTest {
    private GreenMail mail;

    @After
    public void tearDown() {
        if (mail != null)
            mail.stop();
        System.clearProperty("knocklock.smtp.host");
        System.clearProperty("knocklock.smtp.port");
    }

    /**
     * Depth-first search that returns the first ListView in a view tree, or null if there is none.
     * The popup's list sits somewhere inside its window's root view, not at the root itself.
     */
    private static ListView list(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * The test relies on these two properties to route the send to the local port. They must be
     * set before the send button is clicked.
     */
    private static SetupActivity sendFromForgotMenu(int port) throws Exception {
        System.setProperty("knocklock.smtp.host", "127.0.0.1");
        System.setProperty("knocklock.smtp.port", String.valueOf(port));
        S s = new S(app());
        // With a knock stored, launch opens on the lock screen rather than on knock selection;
        // that screen's overflow menu carries the forgot entry.
        s.setTempPin(new ArrayList<>(Arrays.asList("A", "B", "C", "D")));
        s.setEmail("owner@example.com");
        SetupActivity a = launch().get();
        v(a, R.id.iv_more).performClick();
        idle(0);
        // The popup is added as its own window, so the last view held by the shadow window manager
        // is the menu.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView menu = list(windows.get(windows.size() - 1));
        assertEquals("Forgot Knock", ((MenuItem) menu.getAdapter().getItem(0)).getTitle().toString());
        menu.performItemClick(null, 0, 0);
        assertTrue(shown(a) instanceof ForgotFragment);
        assertEquals("owner@example.com", text(a, R.id.tv_email));
        v(a, R.id.btn_send_code).performClick();
        // Sending does not finish within the click. The toast appears on both success and failure,
        // so waiting for it covers both tests.
        DrawerTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        return a;
    }

    @Test
    public void forgottenCodeIsMailedAndLeadsToChooseKnock() throws Exception {
        // Port 0 together with dynamicPort lets GreenMail pick a free port; that port is then
        // handed to the app.
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP).dynamicPort());
        mail.start();
        SetupActivity a = sendFromForgotMenu(mail.getSmtp().getPort());
        assertEquals("Check Your Mail for Code", ShadowToast.getTextOfLatestToast());
        MimeMessage sent = mail.getReceivedMessages()[0];
        assertEquals("owner@example.com", sent.getAllRecipients()[0].toString());
        // The word boundaries on both sides reject six digits taken from inside a longer number.
        Matcher m = Pattern.compile("\\b\\d{6}\\b").matcher(GreenMailUtil.getBody(sent));
        assertTrue(m.find());
        String code = m.group();
        S s = new S(a);
        // Only AppUtils.hash of the code is kept in S. The plain code from the mail must therefore
        // differ from the stored value but hash to it.
        assertNotEquals(code, s.getCode());
        assertEquals(AppUtils.hash(code), s.getCode());
        assertTrue(v(a, R.id.btn_code_confirm).isEnabled());

        TextView typed = (TextView) v(a, R.id.ed_resetcode);
        // Changes just the first digit: 0 becomes 1 and anything else becomes 0. For example
        // 123456 is typed as 023456, a wrong code of the right length.
        typed.setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        v(a, R.id.btn_code_confirm).performClick();
        assertEquals("Code is Incorrect", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a) instanceof ForgotFragment);
        typed.setText(code);
        v(a, R.id.btn_code_confirm).performClick();
        assertTrue(shown(a) instanceof Welcome1);
    }

    @Test
    public void unreachableMailServerSaysConnectionError() throws Exception {
        int port;
        // Binds port 0 to obtain a free port, then closes the socket on leaving the block, so
        // nothing listens there when the send is tried.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        SetupActivity a = sendFromForgotMenu(port);
        assertEquals("Connection Error !", ShadowToast.getTextOfLatestToast());
        assertFalse(v(a, R.id.btn_code_confirm).isEnabled());
    }
}
