/*
 * Binds Welcome1's twelve views from an inflated layout and clears them again: the constructor
 * looks each one up by resource ID into the fragment's fields, and unbind nulls those fields once,
 * throwing on a second call.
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

public class Welcome1_ViewBinding implements Unbinder {
  private Welcome1 target;

  /**
   * Each lookup throws IllegalStateException, naming the field, when its ID is missing from source
   * or the view has another class, so a mismatched layout fails at binding time.
   */
  @UiThread
  public Welcome1_ViewBinding(Welcome1 target, View source) {
    this.target = target;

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
    Welcome1 target = this.target;
    // target is null after the first unbind, so a repeated call fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after the link is cut lets the views be freed while the fragment object
    // may still be held.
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
