package sollebex.nikunj.nicklock.api;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON key "appname" fills appname and "downloads" fills packagename. Renaming a field leaves
 * the mapping unchanged; changing a key breaks it.
 */
public class AppModel {
@SerializedName("appname")
    String appname;
@SerializedName("downloads")
    String packagename;

    public AppModel(String packagename, String appname) {
        this.packagename = packagename;
        this.appname = appname;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

}
