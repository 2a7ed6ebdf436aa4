/*
 * Connects a LockerFragment_new instance to its inflated layout by looking up eight views by id
 * and storing them in the fragment's fields. The constructor does all the lookups at once; unbind
 * later clears those fields and this object's own reference. The two calls are meant to run once
 * each, in that order.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class LockerFragment_new_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind. A null value marks the bindings as already
   * cleared.
   */
  private LockerFragment_new target;

  @UiThread
  public LockerFragment_new_ViewBinding(LockerFragment_new target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if source has no view with this id or the view
    // is not of the given class. The quoted text names the field in that error message.
    target.btn_a = Utils.findRequiredViewAsType(source, R.id.btn_a, "field 'btn_a'", Button.class);
    target.btn_b = Utils.findRequiredViewAsType(source, R.id.btn_b, "field 'btn_b'", Button.class);
    target.btn_c = Utils.findRequiredViewAsType(source, R.id.btn_c, "field 'btn_c'", Button.class);
    target.btn_d = Utils.findRequiredViewAsType(source, R.id.btn_d, "field 'btn_d'", Button.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.picSurfaceView = Utils.findRequiredViewAsType(source, R.id.picSurfaceView, "field 'picSurfaceView'", FrameLayout.class);
    target.tv_lock_info = Utils.findRequiredViewAsType(source, R.id.tv_lock_info, "field 'tv_lock_info'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerFragment_new target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.btn_a = null;
    target.btn_b = null;
    target.btn_c = null;
    target.btn_d = null;
    target.iv_bg = null;
    target.picSurfaceView = null;
    target.tv_lock_info = null;
    target.iv_more = null;
  }
}
