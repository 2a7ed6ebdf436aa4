/*
 * Setup step that asks the user to grant usage-access permission. Once init has wired the button,
 * it skips ahead to FinalizeSetup if the permission is already held. Otherwise the button opens
 * the system usage-access settings screen and starts the Stepup service. When the user comes back,
 * onActivityResult checks the permission again and moves on only if it is now granted.
 */
package sollebex.nikunj.nicklock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.Stepup;
import sollebex.nikunj.nicklock.util.AppUtils;

public class LolipopSetup extends SetupBaseFragment implements View.OnClickListener {


    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.btn_permit)
    AppCompatButton btn_permit;

    @Override
    protected int layout() {
        return R.layout.lolipopsetup;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        btn_permit.setOnClickListener(this);
        // Users who already granted access never stay on this screen.
        if(AppUtils.hasUsageStatsPermission(activity))
           activity.changeSupportFragment(new FinalizeSetup(), true,true);
    }


    @Override
    protected void setActionBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_permit: {
                // Request code 12 is the value onActivityResult matches on.
                startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 12);
                activity.startService(new Intent(activity, Stepup.class));
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored; the permission itself is checked, so returning without granting
        // it leaves the user on this step.
        if (requestCode == 12 && AppUtils.hasUsageStatsPermission(activity))
            activity.changeSupportFragment(new FinalizeSetup(), true,true);

    }
}
