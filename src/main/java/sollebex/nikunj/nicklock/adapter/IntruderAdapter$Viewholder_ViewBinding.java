/*
 * Connects an IntruderAdapter.Viewholder to its layout: the constructor looks up the view with id
 * images under source and stores it in the holder's images field, and unbind clears that field
 * again.
 */
package sollebex.nikunj.nicklock.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class IntruderAdapter$Viewholder_ViewBinding implements Unbinder {
  private IntruderAdapter.Viewholder target;

  @UiThread
  public IntruderAdapter$Viewholder_ViewBinding(IntruderAdapter.Viewholder target, View source) {
    this.target = target;

    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntruderAdapter.Viewholder target = this.target;
    // A second unbind on the same binding throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.images = null;
  }
}
