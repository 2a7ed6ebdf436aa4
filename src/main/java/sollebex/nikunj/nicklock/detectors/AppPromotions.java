/*
 * Picks two apps to promote and reports them to an AdsTaker through onFirstAd and onSecondAd. The
 * constructor starts an Isonline check. When it reports a connection, getitAll fetches the remote
 * list through Retrofit; otherwise, or when the request fails or returns no body, entries come
 * from the bundled TopApps.json asset via getadsPackagename. Both paths drop packages that
 * AppUtils reports as installed. They choose entries with the same rotating value, read by
 * s.getAdsNumber and written by s.setAdsNumber, so each promotion shown advances it for later
 * runs.
 */
package sollebex.nikunj.nicklock.detectors;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sollebex.nikunj.nicklock.api.ApiClient1;
import sollebex.nikunj.nicklock.api.Apiinterface;
import sollebex.nikunj.nicklock.api.AppModel;
import sollebex.nikunj.nicklock.api.Responce;
import sollebex.nikunj.nicklock.interfaces.AdsTaker;
import sollebex.nikunj.nicklock.interfaces.NetworkAvailable;
import sollebex.nikunj.nicklock.util.AppUtils;
import sollebex.nikunj.nicklock.util.Isonline;
import sollebex.nikunj.nicklock.util.S;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppPromotions {

    Context mContext;
    S s;
    AdsTaker madsTaker;

    /**
     * All work starts here and finishes later, in callbacks, so the AdsTaker must be ready to
     * receive ads after the constructor has returned.
     */
    public AppPromotions(Context context,AdsTaker adsTaker) {
        mContext = context;
        s = new S(context);
        madsTaker = adsTaker;
        new Isonline(new NetworkAvailable() {
            @Override
            public void isAvailable(boolean isavailable) {
                getitAll(isavailable);
            }
        }).execute();
    }

    /**
     * isAvailable is the result of the Isonline check; true leads to the network request, false
     * straight to the asset fallback.
     */
    private void getitAll(boolean isAvailable) {
        if (isAvailable) {
            Apiinterface request = ApiClient1.getClient().create(Apiinterface.class);

            Call<Responce> call = request.getJSON();
            // enqueue runs the request in the background and returns at once; onResponse or
            // onFailure is called later with the outcome.
            call.enqueue(new Callback<Responce>() {
                @Override
                public void onResponse(Call<Responce> call, Response<Responce> response) {

                    Responce jsonResponse = response.body();
                    // An error status has no body: it falls back like a network failure.
                    if (jsonResponse == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    List<AppModel> appModels = new ArrayList<>();
                    // Only entries whose package is not installed are kept, so the rotation runs
                    // over apps the user does not have yet.
                    for (int i = 0; i < jsonResponse.getRecords().size(); i++) {
                        if (!AppUtils.appInstalledOrNot(mContext,
                                jsonResponse.getRecords()
                                        .get(i).getPackagename())) {
                            appModels.add(jsonResponse.getRecords().get(i));
                        }
                    }
                    // With every promoted app installed there is nothing to promote.
                    if (appModels.isEmpty())
                        return;
                    // The value from s.getAdsNumber() picks the entry and is then advanced. Past
                    // the end it wraps to entry 0 and stores 1. With 3 apps and a stored value of
                    // 2, the first ad is entry 2 and the second is entry 0.
                    int position = s.getAdsNumber();
                    if (position < appModels.size()) {
                        Log.e("jason**", "3");
                        s.setAdsNumber(position + 1);
                        madsTaker.onFirstAd(appModels.get(position).getPackagename(), appModels.get(position).getAppname());



                    } else {
                        s.setAdsNumber(1);
                        madsTaker.onFirstAd(appModels.get(0).getPackagename(), appModels.get(0).getAppname());

                    }
                    // This reads the value again after the first ad advanced it, so the second ad
                    // differs from the first when there are two apps or more.
                    int position2 = s.getAdsNumber();
                    if (position2 < appModels.size()) {
                        Log.e("jason**", "3");
                        s.setAdsNumber(position2 + 1);
                        madsTaker.onSecondAd(appModels.get(position2).getPackagename(), appModels.get(position2).getAppname());
                    } else {
                        s.setAdsNumber(1);
                        madsTaker.onSecondAd(appModels.get(0).getPackagename(), appModels.get(0).getAppname());
                    }

                }

                @Override
                public void onFailure(Call<Responce> call, Throwable t) {
                    Log.e("Error", t.getMessage());
                    HashMap<String, String> ads = getadsPackagename();
                    Log.e("jason**", "+");
                    if (ads != null) {
                        Log.e("jason**", "7");
                        madsTaker.onFirstAd(ads.get("app_packagename"), ads.get("app_name"));
                    }
                    HashMap<String, String> ads2 = getadsPackagename();
                    if (ads != null) {
                        Log.e("jason**", "7");
                        madsTaker.onSecondAd(ads2.get("app_packagename"), ads2.get("app_name"));
                    }
                }
            });
        } else {
            // Offline path: the same fallback as onFailure, taking two successive asset entries.
            HashMap<String, String> ads = getadsPackagename();
            Log.e("jason**", "+");
            if (ads != null) {
                Log.e("jason**", "7");
                madsTaker.onFirstAd(ads.get("app_packagename") ,ads.get("app_name"));
            }
            HashMap<String, String> ads2 = getadsPackagename();
            if (ads != null) {
                Log.e("jason**", "7");
                madsTaker.onSecondAd(ads2.get("app_packagename"), ads2.get("app_name"));
            }
        }

    }

    /**
     * Parses the tools array of the asset into maps with keys app_name and app_packagename,
     * skipping installed apps. A missing tools array, or an entry missing app_name or app_package,
     * raises JSONException, and the whole result becomes null rather than a partial list.
     */
    private ArrayList<HashMap<String, String>> getadsList() {
        JSONObject obj = null;
        ArrayList<HashMap<String, String>> finalList = null;
        try {
            obj = new JSONObject(loadJSONFromAsset());
            JSONArray m_jArry = obj.getJSONArray("tools");
            finalList = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);
                String app_name = jo_inside.getString("app_name");
                String app_packagename = jo_inside.getString("app_package");
                // Because installed apps are dropped, the list shrinks as the user installs
                // promoted apps, which is how the stored value can end up past its end.
                if (!AppUtils.appInstalledOrNot(mContext, app_packagename)) {
                    HashMap<String, String> m_li = new HashMap<String, String>();
                    m_li.put("app_name", app_name);
                    m_li.put("app_packagename", app_packagename);
                    finalList.add(m_li);
                }
            }
        } catch (JSONException e) {
            finalList = null;
            e.printStackTrace();
        }
        return finalList;
    }

    /**
     * Returns the next entry in rotation and advances the stored value. Returns null when the list
     * could not be built or holds no app.
     */
    private HashMap<String, String> getadsPackagename() {
        Log.e("jason**", loadJSONFromAsset());
        ArrayList<HashMap<String, String>> adsList = getadsList();
        Log.e("jason**", "1");

        // map stays null when the list is null or empty, and the callers test the first result for
        // null before calling onFirstAd.
        HashMap<String, String> map = null;
        if (adsList != null) {
            Log.e("jason**", "2");
            int position = s.getAdsNumber();
            // If the stored value has passed the list end, for example after apps were installed,
            // the rotation restarts at entry 0 and stores 1, so the next call gives entry 1.
            if (position < adsList.size()) {
                Log.e("jason**", "3");
                s.setAdsNumber(position + 1);
                map = adsList.get(position);
            } else if (!adsList.isEmpty()) {
                Log.e("jason**", "4");
                s.setAdsNumber(1);
                map = adsList.get(0);
            }
        } else {
            Log.e("jason**", "5");
        }
        return map;
    }

    /**
     * Reads the whole TopApps.json asset into memory and decodes it as UTF-8; returns null when
     * the asset cannot be opened or read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = mContext.getAssets().open("TopApps.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
