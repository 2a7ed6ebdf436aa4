/*
 * Connects EmailSetupFragment's email field, save button and background image to views in its
 * layout. unbind nulls those fields again.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class EmailSetupFragment_ViewBinding implements Unbinder {
  private EmailSetupFragment target;

  @UiThread
  public EmailSetupFragment_ViewBinding(EmailSetupFragment target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", AppCompatButton.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSetupFragment target = this.target;
    // A second unbind fails instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so that the fragment can be collected even while this binder is
    // still held.
    this.target = null;

    target.et_email = null;
    target.btn_save = null;
    target.iv_bg = null;
  }
}
