/*
 * Wires a NewPinFragment to its inflated PIN layout by storing nineteen required views in the
 * fragment's fields: the root layout, the prompt text, ten digit keys, the dot row, four dots and
 * two delete buttons. The constructor does every lookup up front, so a missing or mistyped view
 * fails at bind time rather than on first use. unbind nulls every field and the stored target, and
 * may run only once.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class NewPinFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private NewPinFragment target;

  @UiThread
  public NewPinFragment_ViewBinding(NewPinFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the requested class.
    // The quoted field name appears in that error.
    target.lay_main = Utils.findRequiredViewAsType(source, R.id.lay_main, "field 'lay_main'", RelativeLayout.class);
    target.tv_pin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tv_pin'", TextView.class);
    // The digit keys are bound as TextView because the fragment reads each key's digit from its
    // text.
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
    target.lay_pin = Utils.findRequiredViewAsType(source, R.id.lay_pin, "field 'lay_pin'", LinearLayout.class);
    // The four dots are ImageViews whose drawable the fragment swaps to show how many digits are
    // entered.
    target.iv_circle_1 = Utils.findRequiredViewAsType(source, R.id.iv_circle_1, "field 'iv_circle_1'", ImageView.class);
    target.iv_circle_2 = Utils.findRequiredViewAsType(source, R.id.iv_circle_2, "field 'iv_circle_2'", ImageView.class);
    target.iv_circle_3 = Utils.findRequiredViewAsType(source, R.id.iv_circle_3, "field 'iv_circle_3'", ImageView.class);
    target.iv_circle_4 = Utils.findRequiredViewAsType(source, R.id.iv_circle_4, "field 'iv_circle_4'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.back_all = Utils.findRequiredViewAsType(source, R.id.back_all, "field 'back_all'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPinFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the guard above trips on any later call.
    this.target = null;

    // Nulling every field releases the views with the layout. Any fragment code that runs after
    // this, such as a delayed handler, would see null views.
    target.lay_main = null;
    target.tv_pin = null;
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
    target.lay_pin = null;
    target.iv_circle_1 = null;
    target.iv_circle_2 = null;
    target.iv_circle_3 = null;
    target.iv_circle_4 = null;
    target.back = null;
    target.back_all = null;
  }
}
