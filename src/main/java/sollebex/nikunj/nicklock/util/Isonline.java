/*
 * Checks connectivity on a background thread and delivers one true or false to the
 * NetworkAvailable callback.
 */
package sollebex.nikunj.nicklock.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import sollebex.nikunj.nicklock.LockApplication;
import sollebex.nikunj.nicklock.interfaces.NetworkAvailable;

/**
 * Asks ConnectivityManager for a connected active network and hands the answer over on the UI
 * thread.
 */
public class Isonline extends AsyncTask<Void, Void, Boolean> {
    private final NetworkAvailable networkAvailable;

    public Isonline(NetworkAvailable networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Uses the application instance rather than a caller's context, so the task can run
        // without any activity.
        ConnectivityManager cm = (ConnectivityManager) LockApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return info != null && info.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean available) {
        // Runs on the UI thread, so the callback can update views directly.
        networkAvailable.isAvailable(available);
    }
}
