/*
 * Small dialog-styled screen that offers to lock one app. It reads the package from the
 * "packagename" extra and shows that app's name and icon. Yes asks LockData to set the lock, and
 * no leaves it untouched.
 */
package sollebex.nikunj.nicklock.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.util.AppUtils;

/**
 * Asks whether a freshly installed app should be locked; either answer closes the dialog.
 */
public class PromptDialog extends AppCompatActivity implements View.OnClickListener {
    String packagename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog);
        // getAppName falls back to the package name itself when the app cannot be found.
        packagename = getIntent().getStringExtra("packagename");
        ((TextView) findViewById(R.id.tv_prompt_title)).setText("Lock " + AppUtils.getAppName(this, packagename) + " ?");
        try {
            ((ImageView) findViewById(R.id.iv_prompt_icon)).setImageDrawable(getPackageManager().getApplicationIcon(packagename));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_prompt_yes).setOnClickListener(this);
        findViewById(R.id.btn_prompt_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_prompt_yes)
            LockData.setLock(packagename);
        finish();
    }
}
