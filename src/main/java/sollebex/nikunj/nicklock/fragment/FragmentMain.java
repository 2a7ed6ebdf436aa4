/*
 * Shows every stored Locker row in a vertical RecyclerView list and sets up the host activity's
 * toolbar for this screen. init loads the rows and wires the list, then asks the package manager
 * for home-screen activities and passes each package name to L.e. setActionBar sets a burger
 * navigation icon, passes false to lockDrawer and uses the app name as the title.
 */
package sollebex.nikunj.nicklock.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.adapter.Lockadapter;
import sollebex.nikunj.nicklock.model.Locker;
import sollebex.nikunj.nicklock.model.Locker_Table;
import sollebex.nikunj.nicklock.util.L;

public class FragmentMain extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.main_recycler)
    RecyclerView recyclerView;
    private Lockadapter lockadapter;


    @Override
    protected int layout() {
        return R.layout.fragment_main;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Reads all Locker rows sorted on isLocked with ascending set to false, so rows whose
        // isLocked is true come before those where it is false.
        final List<Locker> lockers = SQLite.select().from(Locker.class).orderBy(Locker_Table.isLocked, false).queryList();
        lockadapter = new Lockadapter(activity, lockers);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(lockadapter);
        // An ACTION_MAIN intent with CATEGORY_HOME matches the launcher activities installed on
        // the device, and flags 0 applies no extra filtering to that query.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(i, 0)) {
            L.e("New Launcher Found: " + resolveInfo.activityInfo.packageName);
        }
    }


    @Override
    protected void setActionBar() {
        activity.setNavigationToogle(MaterialMenuDrawable.IconState.BURGER);
        activity.lockDrawer(false);
        activity.setTitle(R.string.app_name);
    }


    @Override
    public void onClick(View v) {

    }
}
