/*
 * Keeps per-package lock state as Locker rows through DBFlow queries, with isLocked 0 meaning
 * unlocked and any other value meaning locked. Every method is static and finds rows by
 * packagename; the Context kept by the constructor is never read by them. The broadcast receiver
 * adds and removes rows, and LockService reads them through checkLock.
 */
package sollebex.nikunj.nicklock.service;

import android.content.Context;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import sollebex.nikunj.nicklock.model.Locker;
import sollebex.nikunj.nicklock.model.Locker_Table;

public class LockData {
    private Context mContext;
    public static String Tag="Lockdata";

    public LockData(Context context) {
        mContext = context;
    }

    public static boolean addPackage(String packagename) {
        // New rows start at 0, so checkLock reports a freshly added package as unlocked until
        // setLock flips it; the result is false whatever save does.
        Locker locker = new Locker(packagename , 0);
        locker.save();
        Log.e(Tag,packagename);
        return false;
    }

    public static boolean removePackage(String packagename) {

        // Only the id column is selected; the delete works from that partly filled model.
        Locker locker = SQLite.select(Locker_Table.id)
                .from(Locker.class)
                .where(Locker_Table.packagename.eq(packagename))
                .querySingle();
        if (locker != null) {
            locker.delete();
            return true;
        }

        return false;
    }

    public static boolean setLock(String packagename) {

        // The whole row is loaded because update writes the model back.
        Locker locker = SQLite.select()
                .from(Locker.class)
                .where(Locker_Table.packagename.eq(packagename))
                .querySingle();

        if (locker != null) {
            int isLocked = 0;
            // A row with 0 becomes 1; any other value becomes 0.
            if (locker.getIsLocked() == 0)
                isLocked = 1;
            locker.setIsLocked(isLocked);
            locker.update();
            return true;
        }

        return false;
    }

    public static boolean checkLock(String packagename) {

        // A package without a row, or with 0, returns false, so it is never locked.
        Locker locker = SQLite.select(Locker_Table.isLocked)
                .from(Locker.class)
                .where(Locker_Table.packagename.eq(packagename))
                .querySingle();
        if (locker != null) {
            if (locker.getIsLocked() == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }

    }


    /**
     * Returns every row, with no filter or order.
     */
    public static List<Locker> listLockers() {
        return SQLite.select()
                .from(Locker.class)
                .queryList();
    }

}
