/*
 * Connects LockerFragment's view fields to the views of its inflated layout and later disconnects
 * them. The constructor looks up each field by its resource id and casts it to the field's type,
 * and unbind sets the same fields back to null. The fragment's view fields are therefore usable
 * only between the two calls. The bound fields must match the @BindView fields of LockerFragment;
 * click listeners are attached by the fragment itself, not here.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class LockerFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private LockerFragment target;

  @UiThread
  public LockerFragment_ViewBinding(LockerFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type, so a layout lacking any of these views fails here rather than later.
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
    target.tv_lock_info = Utils.findRequiredViewAsType(source, R.id.tv_lock_info, "field 'tv_lock_info'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.back_all = Utils.findRequiredViewAsType(source, R.id.back_all, "field 'back_all'", ImageView.class);
    target.picSurfaceView = Utils.findRequiredViewAsType(source, R.id.picSurfaceView, "field 'picSurfaceView'", FrameLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the local copy is used to null the fields below.
    this.target = null;

    // Dropping these references keeps the fragment from holding on to views of a layout it no
    // longer shows.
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
    target.tv_lock_info = null;
    target.tv_forget = null;
    target.back = null;
    target.back_all = null;
    target.picSurfaceView = null;
    target.iv_bg = null;
  }
}
