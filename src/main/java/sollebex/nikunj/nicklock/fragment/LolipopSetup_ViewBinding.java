/*
 * Binds a LolipopSetup fragment's permission button and background image from the inflated layout
 * into its fields. Both views are required, and unbind nulls them and the stored target once.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class LolipopSetup_ViewBinding implements Unbinder {
  private LolipopSetup target;

  @UiThread
  public LolipopSetup_ViewBinding(LolipopSetup target, View source) {
    this.target = target;

    target.btn_permit = Utils.findRequiredViewAsType(source, R.id.btn_permit, "field 'btn_permit'", AppCompatButton.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LolipopSetup target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_permit = null;
    target.iv_bg = null;
  }
}
