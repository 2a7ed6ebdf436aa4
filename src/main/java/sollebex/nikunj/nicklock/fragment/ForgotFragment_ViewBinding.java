/*
 * ButterKnife binder that fills ForgotFragment's buttons, code field, email text, toolbar, step
 * titles, messages and line backgrounds from the inflated layout and clears them in unbind. Each
 * instance supports one bind followed by one unbind.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class ForgotFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private ForgotFragment target;

  /**
   * Runs on the main thread with the fragment's inflated root as source.
   */
  @UiThread
  public ForgotFragment_ViewBinding(ForgotFragment target, View source) {
    this.target = target;

    // Fails at bind time, naming the quoted field, if an id is missing or has another view type.
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", AppCompatButton.class);
    target.btn_code_confirm = Utils.findRequiredViewAsType(source, R.id.btn_code_confirm, "field 'btn_code_confirm'", AppCompatButton.class);
    target.ed_resetcode = Utils.findRequiredViewAsType(source, R.id.ed_resetcode, "field 'ed_resetcode'", EditText.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // The toolbar is the support-library Toolbar, so the layout must use that class for the cast
    // to succeed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.step_1_title = Utils.findRequiredViewAsType(source, R.id.step_1_title, "field 'step_1_title'", TextView.class);
    target.step_2_title = Utils.findRequiredViewAsType(source, R.id.step_2_title, "field 'step_2_title'", TextView.class);
    target.step_1_msg = Utils.findRequiredViewAsType(source, R.id.step_1_msg, "field 'step_1_msg'", TextView.class);
    target.step_2_msg = Utils.findRequiredViewAsType(source, R.id.step_2_msg, "field 'step_2_msg'", TextView.class);
    target.bg_line_1 = Utils.findRequiredViewAsType(source, R.id.bg_line_1, "field 'bg_line_1'", RelativeLayout.class);
    target.bg_line_2 = Utils.findRequiredViewAsType(source, R.id.bg_line_2, "field 'bg_line_2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotFragment target = this.target;
    // A repeated unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same eleven fields set in the constructor are released here, keeping the two lists in
    // step.
    target.btn_send_code = null;
    target.btn_code_confirm = null;
    target.ed_resetcode = null;
    target.tv_email = null;
    target.toolbar = null;
    target.step_1_title = null;
    target.step_2_title = null;
    target.step_1_msg = null;
    target.step_2_msg = null;
    target.bg_line_1 = null;
    target.bg_line_2 = null;
  }
}
