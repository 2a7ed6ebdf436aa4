/*
 * Reset flow for a forgotten password in two steps: send a six-digit code to the stored email,
 * then enter it to confirm. Sending stores only a hash of the code and hands the plain code to an
 * Execution task, whose TextListner callbacks show and dismiss a progress dialog and enable the
 * confirm controls. A matching code marks the reset as done and opens Welcome1. If a code was
 * already sent, init re-enables the confirm controls.
 */
package sollebex.nikunj.nicklock.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;

import java.security.SecureRandom;
import java.util.Random;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.interfaces.TextListner;
import sollebex.nikunj.nicklock.util.AppUtils;
import sollebex.nikunj.nicklock.util.Execution;
import sollebex.nikunj.nicklock.util.General;
import sollebex.nikunj.nicklock.util.L;
import sollebex.nikunj.nicklock.util.code;

public class ForgotFragment extends SetupBaseFragment implements View.OnClickListener, TextListner {
    @BindView(R.id.btn_send_code)
    AppCompatButton btn_send_code;
    @BindView(R.id.btn_code_confirm)
    AppCompatButton btn_code_confirm;
    @BindView(R.id.ed_resetcode)
    EditText ed_resetcode;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.step_1_title)
    TextView step_1_title;
    @BindView(R.id.step_2_title)
    TextView step_2_title;
    @BindView(R.id.step_1_msg)
    TextView step_1_msg;
    @BindView(R.id.step_2_msg)
    TextView step_2_msg;
    @BindView(R.id.bg_line_1)
    RelativeLayout bg_line_1;
    @BindView(R.id.bg_line_2)
    RelativeLayout bg_line_2;
    /**
     * Created in onSendStart; stays null until a send begins, which the two later callbacks check.
     */
    ProgressDialog pd;

    @Override
    protected int layout() {
        return R.layout.forgotfragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Colors are applied first, before the toolbar and listeners are set up.
        updateUI();
        toolbar.setTitle("Forget password");
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // The empty-string prefix turns a null email into the text "null" instead of throwing.
        tv_email.setText("" + s.getEmail());
        btn_send_code.setOnClickListener(this);
        btn_code_confirm.setOnClickListener(this);

        // Lets the user confirm a code sent in an earlier visit; otherwise the controls keep their
        // layout state.
        if (s.getCodeAvailable()) {
            ed_resetcode.setEnabled(true);
            btn_code_confirm.setEnabled(true);
        }
    }

    private void updateUI() {
        final int color = Color.parseColor(s.getthemecolor());
        toolbar.setBackgroundColor(color);

        General.changetextcolor(step_1_title, color);
        General.changetextcolor(step_2_title, color);

        General.changetextcolor(step_1_msg, color);
        General.changetextcolor(step_2_msg, color);

        General.changetextcolor(tv_email, color);

        bg_line_1.setBackgroundColor(color);
        bg_line_2.setBackgroundColor(color);

        ed_resetcode.setTextColor(color);
        btn_send_code.setBackgroundColor(color);
        btn_code_confirm.setBackgroundColor(color);

    }

    @Override
    protected void setActionBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                // six-digit reset code, stored hashed and mailed in plain form
                Random random = new SecureRandom();
                // nextInt(1000000) yields 0 to 999999 and %06d pads to six digits, e.g. 4217
                // becomes "004217".
                String resetCode = String.format("%06d", random.nextInt(1000000));
                // Only the hash is stored; the plain code goes only into the mail task, and
                // setCodeTiming is called right after.
                s.setCode(AppUtils.hash(resetCode));
                s.setCodeTiming();
                // This fragment is passed as the listener, and mail must be set before execute
                // runs.
                Execution execution = new Execution(activity, this);
                execution.mail = new code(activity, resetCode);
                execution.execute();
                break;
            case R.id.btn_code_confirm:
                // The entered text is hashed as typed, without trimming, so " 004217" does not
                // match "004217".
                if (AppUtils.hash(ed_resetcode.getText().toString()).equals(s.getCode())) {
                    L.e("yes");
                    // The done flag is saved before switching to Welcome1.
                    s.setCodeDone();
                    activity.changeSupportFragment(new Welcome1(), true, true);
                } else {
                    L.e("No");
                    Toast.makeText(activity, "Code is Incorrect", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void onSendStart() {
        // Shown when the mail task starts; onSent and onInternetError dismiss it, also after the
        // user cancelled it.
        pd = new ProgressDialog(activity);
        pd.setMessage("Please Wait");
        pd.show();
    }

    @Override
    public void onSent() {
        // The confirm controls are enabled only after a send completes, never on a connection
        // error, and only while this screen's views exist.
        if (pd != null && getView() != null) {
            // UI changes are posted to the main thread, so this callback may arrive from another
            // thread.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    Toast.makeText(activity, "Check Your Mail for Code", Toast.LENGTH_LONG).show();
                    ed_resetcode.setEnabled(true);
                    btn_code_confirm.setEnabled(true);
                }
            });
            // Dismissed only inside this check, so when the view is gone the dialog stays up.
            pd.dismiss();
        }
    }

    @Override
    public void onInternetError() {
        // Skipped if onSendStart never ran; the Toast is also posted to the main thread.
        if (pd != null) {
            pd.dismiss();
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(activity, "Connection Error !", Toast.LENGTH_LONG).show();
                }
            });
        }
    }
	
}
