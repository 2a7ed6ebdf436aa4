/*
 * DBFlow model for one row of the app list.
 */
package sollebex.nikunj.nicklock.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One installed app in the `Locker` table; isLocked is 1 for a locked app, 0 otherwise.
 */
public class Locker extends BaseModel {

    /**
     * Row key; the constructor with arguments leaves it 0.
     */
    int id;
    String packagename;
    /**
     * 0 means unlocked; the adapter treats any other value as locked.
     */
    int isLocked;

    /**
     * No-argument constructor for DBFlow, which needs it to build rows it reads from the table.
     */
    public Locker() {
    }

    public Locker(String packagename, int isLocked) {
        this.packagename = packagename;
        this.isLocked = isLocked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }
}
