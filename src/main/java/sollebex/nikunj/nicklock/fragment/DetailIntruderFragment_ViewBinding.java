/*
 * Binds the four views of the intruder detail screen into DetailIntruderFragment and releases them
 * again in unbind, one bind and one unbind per instance.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

/**
 * Binds the intruder detail views.
 */
public class DetailIntruderFragment_ViewBinding implements Unbinder {
  private DetailIntruderFragment target;

  @UiThread
  public DetailIntruderFragment_ViewBinding(DetailIntruderFragment target, View source) {
    this.target = target;

    // The layout id is image while the field is iv_profil; the quoted name in the error message is
    // the field name.
    target.iv_profil = Utils.findRequiredViewAsType(source, R.id.image, "field 'iv_profil'", ImageView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.lay_intruder = Utils.findRequiredViewAsType(source, R.id.lay_intruder, "field 'lay_intruder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailIntruderFragment target = this.target;
    // Guards against double unbind by failing when target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the four assignments in the constructor.
    target.iv_profil = null;
    target.tv_appname = null;
    target.tv_time = null;
    target.lay_intruder = null;
  }
}
