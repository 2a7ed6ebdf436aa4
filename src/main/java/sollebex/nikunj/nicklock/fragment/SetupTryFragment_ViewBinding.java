/*
 * Binds the views of SetupTryFragment from an inflated layout and releases them again. The
 * constructor looks up each view by its resource ID and writes it into the fragment's
 * package-visible fields, and unbind sets every one of those fields back to null. unbind may run
 * once per binding; a second call throws.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class SetupTryFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; null once unbind has run, which marks the binding as
   * spent.
   */
  private SetupTryFragment target;

  /**
   * Must run on the main thread, as the annotation marks. Each lookup below throws
   * IllegalStateException, naming the field through its quoted description, when the ID is absent
   * from source or the view is not of the requested class, so a layout missing one view fails here
   * rather than at first use.
   */
  @UiThread
  public SetupTryFragment_ViewBinding(SetupTryFragment target, View source) {
    this.target = target;

    target.iv_circle_1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_1, "field 'iv_circle_1'", ImageView.class);
    target.iv_circle_2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_2, "field 'iv_circle_2'", ImageView.class);
    target.iv_circle_3 = Utils.findRequiredViewAsType(source, R.id.iv_circle_3, "field 'iv_circle_3'", ImageView.class);
    target.iv_circle_4 = Utils.findRequiredViewAsType(source, R.id.iv_circle_4, "field 'iv_circle_4'", ImageView.class);
    target.iv_circle_5 = Utils.findRequiredViewAsType(source, R.id.iv_circle_5, "field 'iv_circle_5'", ImageView.class);
    target.iv_circle_6 = Utils.findRequiredViewAsType(source, R.id.iv_circle_6, "field 'iv_circle_6'", ImageView.class);
    target.num_0 = Utils.findRequiredViewAsType(source, R.id.num_0, "field 'num_0'", TextView.class);
    target.num_1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num_1'", TextView.class);
    target.num_2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num_2'", TextView.class);
    target.num_3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num_3'", TextView.class);
    target.num_4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num_4'", TextView.class);
    target.num_5 = Utils.findRequiredViewAsType(source, R.id.num_5, "field 'num_5'", TextView.class);
    target.num_6 = Utils.findRequiredViewAsType(source, R.id.num_6, "field 'num_6'", TextView.class);
    target.num_7 = Utils.findRequiredViewAsType(source, R.id.num_7, "field 'num_7'", TextView.class);
    target.num_8 = Utils.findRequiredViewAsType(source, R.id.num_8, "field 'num_8'", TextView.class);
    target.num_9 = Utils.findRequiredViewAsType(source, R.id.num_9, "field 'num_9'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.back_all = Utils.findRequiredViewAsType(source, R.id.back_all, "field 'back_all'", ImageView.class);
    target.btn_confirm_setup = Utils.findRequiredViewAsType(source, R.id.btn_confirm_setup, "field 'btn_confirm_setup'", AppCompatButton.class);
    target.btn_try_once = Utils.findRequiredViewAsType(source, R.id.btn_try_once, "field 'btn_try_once'", AppCompatButton.class);
    target.cordinator = Utils.findRequiredViewAsType(source, R.id.cordinator, "field 'cordinator'", RelativeLayout.class);
    target.lay_menu = Utils.findRequiredViewAsType(source, R.id.lay_menu, "field 'lay_menu'", LinearLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupTryFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The link is cut before the fields are cleared, so the local copy carries the rest of the
    // method.
    this.target = null;

    // Nulling each field lets the views be released once the fragment's view is destroyed while
    // the fragment object lives on.
    target.iv_circle_1 = null;
    target.iv_circle_2 = null;
    target.iv_circle_3 = null;
    target.iv_circle_4 = null;
    target.iv_circle_5 = null;
    target.iv_circle_6 = null;
    target.num_0 = null;
    target.num_1 = null;
    target.num_2 = null;
    target.num_3 = null;
    target.num_4 = null;
    target.num_5 = null;
    target.num_6 = null;
    target.num_7 = null;
    target.num_8 = null;
    target.num_9 = null;
    target.back = null;
    target.back_all = null;
    target.btn_confirm_setup = null;
    target.btn_try_once = null;
    target.cordinator = null;
    target.lay_menu = null;
    target.iv_bg = null;
  }
}
