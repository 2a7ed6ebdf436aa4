/*
 * Binds the views of a FragmentSetting layout into that fragment's fields and later releases them.
 * The constructor looks up each required view by id in source, checks its type and stores it on
 * target. It also attaches a click listener to the lay_advance view that forwards to
 * target.advanceClick. unbind reverses this: it clears every field it set and detaches that
 * listener, and it can run only once per binding object.
 */
package sollebex.nikunj.nicklock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import knocklock.applock.loker.R;

public class FragmentSetting_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private FragmentSetting target;

    /**
     * Kept apart from target.lay_advance so that unbind can still reach the view holding the click
     * listener after the fragment's fields are cleared.
     */
    private View layAdvanceView;

    @UiThread
    public FragmentSetting_ViewBinding(final FragmentSetting target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is absent from source
        // or the view is not of the given class, so the layout must contain every one of these
        // ids.
        target.s_state = Utils.findRequiredViewAsType(source, R.id.s_state, "field 's_state'", TextView.class);
        target.s_state_bold = Utils.findRequiredViewAsType(source, R.id.s_state_bold, "field 's_state_bold'", TextView.class);
        target.s_changepass_bold = Utils.findRequiredViewAsType(source, R.id.s_changepass_bold, "field 's_changepass_bold'", TextView.class);
        target.s_changepass = Utils.findRequiredViewAsType(source, R.id.s_changepass, "field 's_changepass'", TextView.class);
        target.s_changecolor_bold = Utils.findRequiredViewAsType(source, R.id.s_changecolor_bold, "field 's_changecolor_bold'", TextView.class);
        target.s_changecolor = Utils.findRequiredViewAsType(source, R.id.s_changecolor, "field 's_changecolor'", TextView.class);
        target.s_alarm_bold = Utils.findRequiredViewAsType(source, R.id.s_alarm_bold, "field 's_alarm_bold'", TextView.class);
        target.s_alarm = Utils.findRequiredViewAsType(source, R.id.s_alarm, "field 's_alarm'", TextView.class);
        target.s_advance_bold = Utils.findRequiredViewAsType(source, R.id.s_advance_bold, "field 's_advance_bold'", TextView.class);
        target.s_advance = Utils.findRequiredViewAsType(source, R.id.s_advance, "field 's_advance'", TextView.class);
        target.switch_state = Utils.findRequiredViewAsType(source, R.id.switch_state, "field 'switch_state'", Switch.class);
        target.switch_alarm = Utils.findRequiredViewAsType(source, R.id.switch_alarm, "field 'switch_alarm'", Switch.class);
        target.iv_lockstate = Utils.findRequiredViewAsType(source, R.id.iv_lockstate, "field 'iv_lockstate'", ImageView.class);
        target.iv_alarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'iv_alarm'", ImageView.class);
        target.iv_password = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'iv_password'", ImageView.class);
        target.iv_color = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'iv_color'", ImageView.class);
        target.iv_advance = Utils.findRequiredViewAsType(source, R.id.iv_advance, "field 'iv_advance'", ImageView.class);
        target.rl_theme_color = Utils.findRequiredViewAsType(source, R.id.rl_theme_color, "field 'rl_theme_color'", RelativeLayout.class);
        // lay_advance is both a bound field and a click target. The view is found once as a plain
        // View, then cast for the field and reused for the listener. The description string names
        // both uses so an error message covers either one.
        View view = Utils.findRequiredView(source, R.id.lay_advance, "field 'lay_advance' and method 'advanceClick'");
        target.lay_advance = Utils.castView(view, R.id.lay_advance, "field 'lay_advance'", RelativeLayout.class);
        layAdvanceView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap does not run advanceClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.advanceClick(p0);
            }
        });
        target.lay_change_password = Utils.findRequiredViewAsType(source, R.id.lay_change_password, "field 'lay_change_password'", RelativeLayout.class);
        target.card_ads = Utils.findRequiredViewAsType(source, R.id.card_ads, "field 'card_ads'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before touching any field makes a later unbind throw instead of
        // nulling the fields a second time.
        FragmentSetting target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.s_state = null;
        target.s_state_bold = null;
        target.s_changepass_bold = null;
        target.s_changepass = null;
        target.s_changecolor_bold = null;
        target.s_changecolor = null;
        target.s_alarm_bold = null;
        target.s_alarm = null;
        target.s_advance_bold = null;
        target.s_advance = null;
        target.switch_state = null;
        target.switch_alarm = null;
        target.iv_lockstate = null;
        target.iv_alarm = null;
        target.iv_password = null;
        target.iv_color = null;
        target.iv_advance = null;
        target.rl_theme_color = null;
        target.lay_advance = null;
        target.lay_change_password = null;
        target.card_ads = null;

        // Removing the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the fragment reachable.
        layAdvanceView.setOnClickListener(null);
        layAdvanceView = null;
    }
}
