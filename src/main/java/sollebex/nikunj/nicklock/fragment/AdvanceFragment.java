/*
 * Shows the advanced settings screen: it tints its icons and labels with the theme colour and
 * keeps one switch in step with s.getAutoLock and s.setAutoLock. BaseFragment calls init only
 * after binding, so the bound views exist when updateUI and the switch setup run. A tap on the
 * intruder-selfie row asks the host activity to show an IntruderFragment.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vansuita.library.Icon;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.General;

public class AdvanceFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.s_newlock)
    TextView s_newlock;
    @BindView(R.id.s_newlock_bold)
    TextView s_newlock_bold;
    @BindView(R.id.s_intruder)
    TextView s_intruder;
    @BindView(R.id.s_intruder_bold)
    TextView s_intruder_bold;
    @BindView(R.id.switch_newapp)
    Switch switch_newapp;
    @BindView(R.id.iv_selfie)
    ImageView iv_selfie;
    @BindView(R.id.iv_newapp)
    ImageView iv_newapp;
    boolean cancle = false;

    @Override
    protected int layout() {
        return R.layout.fragment_advancefeature;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        updateUI();
        // The saved state is set before the listener is attached, so this first setChecked does
        // not call onCheckedChanged and write the same value back.
        switch_newapp.setChecked(s.getAutoLock());
        switch_newapp.setOnCheckedChangeListener(this);

    }

    @Override
    protected void setActionBar() {

    }

    @OnClick(R.id.lay_intruder_selfie)
    public void intruderSelfieClick(View view) {
        // Navigation is left to the host activity, which gets a new IntruderFragment and true.
        activity.changeSupportFragment(new IntruderFragment(), true);
    }

    private void updateUI() {
        // Color.parseColor reads strings such as "#RRGGBB" and throws IllegalArgumentException for
        // any format it cannot read, so a bad theme string stops this screen from being built.
        int color = Color.parseColor(s.getthemecolor());
        Icon.on(iv_selfie).color(color).icon(R.drawable.ic_intruders).put();
        Icon.on(iv_newapp).color(color).icon(R.drawable.ic_new).put();
        General.changetextcolor(s_intruder_bold, color);
        General.changetextcolor(s_intruder, color);
        General.changetextcolor(s_newlock, color);
        General.changetextcolor(s_newlock_bold, color);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_newapp:
                // Stores the switch's new state, true when checked and false when unchecked; any
                // other view id falls through with nothing written.
                if (isChecked)
                    s.setAutoLock(true);
                else
                    s.setAutoLock(false);
                break;
        }
    }
}
