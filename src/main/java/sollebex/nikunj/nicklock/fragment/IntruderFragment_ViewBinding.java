/*
 * Fills an IntruderFragment's view fields from its inflated layout and clears them again. The
 * constructor looks up each id in source with a type check and stores the result on target. unbind
 * nulls the same fields and can run only once, since it clears its own target reference first. No
 * listeners are attached here, so unbinding only drops view references.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class IntruderFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. Null means the bindings were already released.
     */
    private IntruderFragment target;

    @UiThread
    public IntruderFragment_ViewBinding(IntruderFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another class raises an exception
        // whose message names the quoted field. The fragment's layout must therefore define all
        // twelve ids.
        target.switch_selfie = Utils.findRequiredViewAsType(source, R.id.switch_selfie, "field 'switch_selfie'", Switch.class);
        target.iv_selfie = Utils.findRequiredViewAsType(source, R.id.iv_selfie, "field 'iv_selfie'", ImageView.class);
        target.s_intruder_bold = Utils.findRequiredViewAsType(source, R.id.s_intruder_bold, "field 's_intruder_bold'", TextView.class);
        target.s_intruder = Utils.findRequiredViewAsType(source, R.id.s_intruder, "field 's_intruder'", TextView.class);
        target.iv_aatma = Utils.findRequiredViewAsType(source, R.id.iv_aatma, "field 'iv_aatma'", ImageView.class);
        target.s_aatma_bold = Utils.findRequiredViewAsType(source, R.id.s_aatma_bold, "field 's_aatma_bold'", TextView.class);
        target.s_aatma = Utils.findRequiredViewAsType(source, R.id.s_aatma, "field 's_aatma'", TextView.class);
        target.recycler_intruder = Utils.findRequiredViewAsType(source, R.id.recycler_intruder, "field 'recycler_intruder'", RecyclerView.class);
        target.lay_intruder_list = Utils.findRequiredViewAsType(source, R.id.lay_intruder_list, "field 'lay_intruder_list'", RelativeLayout.class);
        target.lay_intruder_selfie = Utils.findRequiredViewAsType(source, R.id.lay_intruder_selfie, "field 'lay_intruder_selfie'", RelativeLayout.class);
        target.iv_deleteall = Utils.findRequiredViewAsType(source, R.id.iv_deleteall, "field 'iv_deleteall'", ImageView.class);
        target.tv_nothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tv_nothing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking a local copy and nulling this.target before clearing the fields makes a second
        // unbind throw IllegalStateException rather than repeat the work.
        IntruderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be freed while the fragment object lives on. Any later
        // use of these fields sees null.
        target.switch_selfie = null;
        target.iv_selfie = null;
        target.s_intruder_bold = null;
        target.s_intruder = null;
        target.iv_aatma = null;
        target.s_aatma_bold = null;
        target.s_aatma = null;
        target.recycler_intruder = null;
        target.lay_intruder_list = null;
        target.lay_intruder_selfie = null;
        target.iv_deleteall = null;
        target.tv_nothing = null;
    }
}
