package sollebex.nikunj.nicklock.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One intruder selfie in the `Intruder` table: the app that was opened, when, and the photo's path.
 */
public class Intruder extends BaseModel {

    /**
     * Time is kept as the stored string and is never parsed here.
     */
    int id;
    String AppName;
    String Time;
    /**
     * Holds a file path; the row does not contain the image itself.
     */
    String SelfiePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getSelfiePath() {
        return SelfiePath;
    }

    public void setSelfiePath(String selfiePath) {
        SelfiePath = selfiePath;
    }
}
