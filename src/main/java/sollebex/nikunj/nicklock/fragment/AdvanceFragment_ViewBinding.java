/*
 * Connects AdvanceFragment's annotated fields and its intruderSelfieClick handler to the views of
 * an inflated layout, and undoes all of it in unbind. The constructor looks up each view in source
 * by id. unbind clears the same fields and the click listener, so the fragment keeps no references
 * to a destroyed view tree.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class AdvanceFragment_ViewBinding implements Unbinder {
  private AdvanceFragment target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View intruderSelfieView;

  @UiThread
  public AdvanceFragment_ViewBinding(final AdvanceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or the view has another type; the quoted
    // text names the field in that failure.
    target.iv_selfie = Utils.findRequiredViewAsType(source, R.id.iv_selfie, "field 'iv_selfie'", ImageView.class);
    target.iv_newapp = Utils.findRequiredViewAsType(source, R.id.iv_newapp, "field 'iv_newapp'", ImageView.class);
    target.s_newlock_bold = Utils.findRequiredViewAsType(source, R.id.s_newlock_bold, "field 's_newlock_bold'", TextView.class);
    target.s_newlock = Utils.findRequiredViewAsType(source, R.id.s_newlock, "field 's_newlock'", TextView.class);
    target.s_intruder_bold = Utils.findRequiredViewAsType(source, R.id.s_intruder_bold, "field 's_intruder_bold'", TextView.class);
    target.s_intruder = Utils.findRequiredViewAsType(source, R.id.s_intruder, "field 's_intruder'", TextView.class);
    target.switch_newapp = Utils.findRequiredViewAsType(source, R.id.switch_newapp, "field 'switch_newapp'", Switch.class);
    view = Utils.findRequiredView(source, R.id.lay_intruder_selfie, "method 'intruderSelfieClick'");
    intruderSelfieView = view;
    // DebouncingOnClickListener ignores a second click that comes right after the first, so one
    // quick double tap cannot open IntruderFragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intruderSelfieClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvanceFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selfie = null;
    target.iv_newapp = null;
    target.s_newlock_bold = null;
    target.s_newlock = null;
    target.s_intruder_bold = null;
    target.s_intruder = null;
    target.switch_newapp = null;

    intruderSelfieView.setOnClickListener(null);
    intruderSelfieView = null;
  }
}
