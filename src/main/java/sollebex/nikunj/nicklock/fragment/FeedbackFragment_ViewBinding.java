/*
 * Connects FeedbackFragment's name and feedback inputs, submit button and progress dialog views
 * (layout, bar, text) to ids in its layout. The constructor fills all six fields, and unbind
 * clears them again and forgets the fragment.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // Each field is required, so a layout that lacks one of these ids, or uses another view type,
    // fails here at bind time rather than later in the fragment.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextInputEditText.class);
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", TextInputEditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", AppCompatButton.class);
    target.dialog_lay = Utils.findRequiredViewAsType(source, R.id.dialog_lay, "field 'dialog_lay'", RelativeLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_dilog = Utils.findRequiredViewAsType(source, R.id.tv_dilog, "field 'tv_dilog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // Throws on a repeated unbind, so the binder must be unbound exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any code that runs after unbind must not
    // touch them.
    target.et_name = null;
    target.et_feedback = null;
    target.btn_submit = null;
    target.dialog_lay = null;
    target.progressbar = null;
    target.tv_dilog = null;
  }
}
