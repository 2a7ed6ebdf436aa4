package sollebex.nikunj.nicklock.api;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON key "appname" fills img_url and "downloads" fills packagename. Renaming a field leaves
 * the mapping unchanged; changing a key breaks it.
 */
public class AppModel {
@SerializedName("appname")
    String img_url;
@SerializedName("downloads")
    String packagename;

    public AppModel(String packagename, String img_url) {
        this.packagename = packagename;
        this.img_url = img_url;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
