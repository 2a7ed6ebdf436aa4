/*
 * Settings screen. init paints the icons and bold labels in the stored theme colour and restores
 * both switches from S before wiring the listeners. Switch changes are written to S at once; the
 * state switch also goes to the activity. The password row and the theme row open the
 * change-password fragment or a colour picker. A theme choice stores both the position and the
 * colour, then asks the activity to recolour itself and refresh this fragment, which runs init
 * again with the new colour.
 */
package sollebex.nikunj.nicklock.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.vansuita.library.Icon;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.General;

/**
 * Settings: app state and alarm switches, change password, theme colour and the advanced screen;
 * views are bound by FragmentSetting_ViewBinding.
 */
public class FragmentSetting extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * The plain and bold label views; only the bold ones are recoloured by updateUI.
     */
    TextView s_state, s_state_bold, s_changepass_bold, s_changepass, s_changecolor_bold, s_changecolor,
            s_alarm_bold, s_alarm, s_advance_bold, s_advance;
    Switch switch_state, switch_alarm;
    ImageView iv_lockstate, iv_alarm, iv_password, iv_color, iv_advance;
    /**
     * The clickable rows; lay_advance gets no listener in init and is reached through
     * advanceClick.
     */
    RelativeLayout rl_theme_color, lay_advance, lay_change_password;
    CardView card_ads;

    @Override
    protected int layout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Runs before the switches are touched; Color.parseColor throws IllegalArgumentException
        // if the stored theme colour is not a colour string such as "#RRGGBB".
        updateUI();
        // Restored before the listeners are attached, so restoring does not write back.
        switch_state.setChecked(s.getAppState());
        switch_alarm.setChecked(s.getAlarmState());
        switch_state.setOnCheckedChangeListener(this);
        switch_alarm.setOnCheckedChangeListener(this);
        lay_change_password.setOnClickListener(this);
        rl_theme_color.setOnClickListener(this);
        // The ad stand-in never has an ad to show.
        card_ads.setVisibility(View.GONE);
    }

    private void updateUI() {
        // The colour is parsed once and shared by all five icons and labels.
        int color = Color.parseColor(s.getthemecolor());
        Icon.on(iv_lockstate).color(color).icon(R.drawable.ic_state).put();
        Icon.on(iv_alarm).color(color).icon(R.drawable.ic_alarm).put();
        Icon.on(iv_password).color(color).icon(R.drawable.ic_password).put();
        Icon.on(iv_color).color(color).icon(R.drawable.ic_color).put();
        Icon.on(iv_advance).color(color).icon(R.drawable.ic_advance).put();
        // The same colour goes to the five bold labels, so labels and icons always match.
        for (TextView tv : new TextView[]{s_state_bold, s_changepass_bold, s_changecolor_bold, s_alarm_bold, s_advance_bold})
            General.changetextcolor(tv, color);
    }

    @Override
    protected void setActionBar() {
        activity.setTitle("Settings");
    }

    /**
     * Public with a View parameter, the form a layout onClick attribute calls; init attaches no
     * listener for it.
     */
    public void advanceClick(View view) {
        activity.changeSupportFragment(new AdvanceFragment(), true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_state:
                s.setAppState(isChecked);
                // The activity is told as well, so its own switch follows this one.
                activity.setCheckSwitch(isChecked);
                break;
            case R.id.switch_alarm:
                s.setAlarmState(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_change_password:
                activity.changeSupportFragment(new ChangePassword_new(), true);
                break;
            case R.id.rl_theme_color:
                chooseTheme();
                break;
        }
    }

    /**
     * Stores the chosen theme position and its colour, then recolours the main screen and this one.
     */
    private void chooseTheme() {
        // Read outside the listener because the choice indexes it by position. theme_colors must
        // hold its entries in the same order as theme_names and have at least as many, or which
        // picks the wrong colour or runs past the end.
        final String[] colors = getResources().getStringArray(R.array.theme_colors);
        new AlertDialog.Builder(activity)
                .setTitle("Theme Colour")
                .setSingleChoiceItems(R.array.theme_names, s.getThemePosition(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position and colour are saved together, so the dialog's preselection and
                        // the painted colour agree on the next open.
                        s.setThemePosition(which);
                        s.setthemecolor(colors[which]);
                        dialog.dismiss();
                        // Recolouring happens after the dialog closes, first on the activity and
                        // then by rebuilding this fragment.
                        activity.updatecolor(true);
                        activity.refeshFragment(FragmentSetting.this);
                    }
                }).show();
    }
}
