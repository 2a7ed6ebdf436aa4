/*
 * Binds Welcome2's view fields to the views of an inflated layout and later releases them. The
 * constructor looks up each id in source and stores the view in the matching package-visible field
 * of target. findRequiredView and findRequiredViewAsType throw if the id is absent or the view has
 * the wrong type, and their messages name the field. unbind nulls the same fields and its own
 * target reference, so a second call throws IllegalStateException.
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

public class Welcome2_ViewBinding implements Unbinder {
  private Welcome2 target;

  @UiThread
  public Welcome2_ViewBinding(Welcome2 target, View source) {
    this.target = target;

    target.button_a = Utils.findRequiredViewAsType(source, R.id.button_a, "field 'button_a'", Button.class);
    target.button_b = Utils.findRequiredViewAsType(source, R.id.button_b, "field 'button_b'", Button.class);
    target.button_c = Utils.findRequiredViewAsType(source, R.id.button_c, "field 'button_c'", Button.class);
    target.button_d = Utils.findRequiredViewAsType(source, R.id.button_d, "field 'button_d'", Button.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.try_knock = Utils.findRequiredViewAsType(source, R.id.try_knock, "field 'try_knock'", TextView.class);
    target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Welcome2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call fails at the check above and
    // does not null the fields a second time.
    this.target = null;

    target.button_a = null;
    target.button_b = null;
    target.button_c = null;
    target.button_d = null;
    target.iv_bg = null;
    target.view1 = null;
    target.view2 = null;
    target.try_knock = null;
    target.good = null;
  }
}
