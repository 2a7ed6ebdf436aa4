/*
 * Gson fills records from the JSON array under the key wallpapers; the list starts empty, so a
 * reply lacking that key yields an empty list.
 */
package sollebex.nikunj.nicklock.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Responce {
    @SerializedName("wallpapers")
    @Expose
    private List<AppModel> records = new ArrayList<>();

    public List<AppModel> getRecords() {
        return records;
    }

    public void setRecords(List<AppModel> records) {
        this.records = records;
    }
}
