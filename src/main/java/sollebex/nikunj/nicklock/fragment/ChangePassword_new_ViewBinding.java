/*
 * Links ChangePassword_new's twelve annotated fields to the views of an inflated layout, and
 * clears them again in unbind. No listeners are attached here, because ChangePassword_new
 * registers its own click handling in init, so unbind only has to null the fields.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class ChangePassword_new_ViewBinding implements Unbinder {
  private ChangePassword_new target;

  @UiThread
  public ChangePassword_new_ViewBinding(ChangePassword_new target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type; the quoted
    // field name appears in that failure.
    target.tv_pass_1 = Utils.findRequiredViewAsType(source, R.id.tv_pass_1, "field 'tv_pass_1'", TextView.class);
    target.tv_pass_2 = Utils.findRequiredViewAsType(source, R.id.tv_pass_2, "field 'tv_pass_2'", TextView.class);
    target.tv_pass_3 = Utils.findRequiredViewAsType(source, R.id.tv_pass_3, "field 'tv_pass_3'", TextView.class);
    target.tv_pass_4 = Utils.findRequiredViewAsType(source, R.id.tv_pass_4, "field 'tv_pass_4'", TextView.class);
    target.button_a = Utils.findRequiredViewAsType(source, R.id.button_a, "field 'button_a'", Button.class);
    target.button_b = Utils.findRequiredViewAsType(source, R.id.button_b, "field 'button_b'", Button.class);
    target.button_c = Utils.findRequiredViewAsType(source, R.id.button_c, "field 'button_c'", Button.class);
    target.button_d = Utils.findRequiredViewAsType(source, R.id.button_d, "field 'button_d'", Button.class);
    target.iv_backspace = Utils.findRequiredViewAsType(source, R.id.iv_backspace, "field 'iv_backspace'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_hide = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'iv_hide'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword_new target = this.target;
    // A repeated unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's hold on the old view tree; the fields are filled
    // again the next time a view is bound.
    target.tv_pass_1 = null;
    target.tv_pass_2 = null;
    target.tv_pass_3 = null;
    target.tv_pass_4 = null;
    target.button_a = null;
    target.button_b = null;
    target.button_c = null;
    target.button_d = null;
    target.iv_backspace = null;
    target.iv_bg = null;
    target.iv_hide = null;
    target.tv_title = null;
  }
}
