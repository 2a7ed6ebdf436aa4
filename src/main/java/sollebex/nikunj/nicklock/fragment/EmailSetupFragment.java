/*
 * Setup step that asks for a recovery email, prefilled from the device accounts. On save, a
 * well-formed address is stored and the flow moves on to the usage-access step or, if that
 * permission is already granted, to the final step; an invalid address only shows a Snackbar.
 */
package sollebex.nikunj.nicklock.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.regex.Pattern;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.AppUtils;

public class EmailSetupFragment extends SetupBaseFragment implements View.OnClickListener{
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.btn_save)
    AppCompatButton btn_save;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * The platform email address pattern, so any well-formed address matches, not only one domain.
     */
    Pattern emailPattern;

    public EmailSetupFragment() {
        super();
        // Set in the constructor, so it is ready before init or any click uses it.
        emailPattern = Patterns.EMAIL_ADDRESS;
    }

    @Override
    protected int layout() {
        return R.layout.emailfragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        btn_save.setOnClickListener(this);
        String possibleEmail = null;

        // Takes the first account whose name is a whole email address; other account names are
        // skipped.
        Account[] accounts = AccountManager.get(activity).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                possibleEmail = account.name;
                break;
            }
        }
        // With no matching account possibleEmail stays null and the field is shown empty.
        et_email.setText(possibleEmail);
    }

    @Override
    protected void setActionBar() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                // matches() requires the entire trimmed-free text to be an address, so leading or
                // trailing spaces are rejected.
                if (emailPattern.matcher(et_email.getText().toString()).matches()){
                    s.setEmail(et_email.getText().toString());
                    // Order matters: the email is saved before navigating, so the next step sees
                    // it.
                    if (!AppUtils.hasUsageStatsPermission(activity))
                        activity.changeSupportFragment(new LolipopSetup(), true, true);
                    else activity.changeSupportFragment(new FinalizeSetup(), true, true);
                }else{
                    // The Snackbar is anchored to the activity's main_lay view, so that view must
                    // exist in the hosting activity.
                    Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.main_lay),"Email is Incorrect", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
                    snackbar.show();
                }
                break;
        }

    }
}
