/*
 * Runs once when the process starts. It stores the Application in a static field for getInstance
 * and initialises DBFlow with the Locker and Intruder tables. It then passes the package of each
 * launcher activity to LockData.addPackage.
 */
package sollebex.nikunj.nicklock;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;

import sollebex.nikunj.nicklock.model.Intruder;
import sollebex.nikunj.nicklock.model.Locker;
import sollebex.nikunj.nicklock.service.LockData;

/**
 * Opens the database and adds a Locker row for every launchable app; rows that already exist are
 * kept as they are.
 */
public class LockApplication extends Application {

    private static LockApplication instance;

    public static LockApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The database is set up before the loop because addPackage writes Locker rows, which
        // needs DBFlow to be initialised first.
        FlowManager.init(this, new DatabaseDefinition(LockBase.NAME, LockBase.VERSION, Locker.class, Intruder.class));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // With flags 0 this returns every activity that answers MAIN/LAUNCHER, so a package with
        // two launcher activities is passed twice.
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(intent, 0)) {
            LockData.addPackage(resolveInfo.activityInfo.packageName);
        }
    }
}
