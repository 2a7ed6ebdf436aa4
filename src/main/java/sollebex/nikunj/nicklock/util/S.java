/*
 * Typed getters and setters over the private "nicklock_settings" preferences file. Each setter
 * commits through one of the private put overloads. Each getter supplies its own default for when
 * the key has never been written. The reset-code entries are read and cleared as a pair.
 */
package sollebex.nikunj.nicklock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class S {
    private final SharedPreferences p;

    public S(Context context) {
        p = context.getSharedPreferences("nicklock_settings", Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * getter called right after a setter already sees the new value.
     */
    private void put(String key, int value) {
        p.edit().putInt(key, value).apply();
    }

    private void put(String key, long value) {
        p.edit().putLong(key, value).apply();
    }

    private void put(String key, boolean value) {
        p.edit().putBoolean(key, value).apply();
    }

    private void put(String key, String value) {
        p.edit().putString(key, value).apply();
    }

    // The knock code, stored as "A,B,C,D" so the order is kept.
    public void setTempPin(ArrayList<String> pin) {
        // Reading the pin back gives the same list only if no entry contains a comma.
        put("pin", TextUtils.join(",", pin));
    }

    public ArrayList<String> getTempPin() {
        String pin = p.getString("pin", "");
        // Splitting "B,A,D,C" gives [B, A, D, C]. An empty stored string gives an empty list
        // instead of one empty entry.
        return pin.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(pin.split(",")));
    }

    public String getEmail() {
        return p.getString("email", "");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public boolean getAppState() {
        // The default is true, so on a fresh install the lock reports itself as on.
        return p.getBoolean("app_state", true);
    }

    public void setAppState(boolean state) {
        put("app_state", state);
    }

    public boolean getAlarmState() {
        return p.getBoolean("alarm", false);
    }

    public void setAlarmState(boolean state) {
        put("alarm", state);
    }

    public boolean getIntruders() {
        return p.getBoolean("intruder", false);
    }

    public void setItruder(boolean state) {
        put("intruder", state);
    }

    public boolean getAutoLock() {
        return p.getBoolean("auto_lock", false);
    }

    public void setAutoLock(boolean state) {
        put("auto_lock", state);
    }

    public String getthemecolor() {
        return p.getString("theme_color", "#3F51B5");
    }

    public void setthemecolor(String color) {
        put("theme_color", color);
    }

    public int getThemePosition() {
        return p.getInt("theme_position", 0);
    }

    public void setThemePosition(int position) {
        put("theme_position", position);
    }

    public int getAdsNumber() {
        return p.getInt("ads_number", 0);
    }

    public void setAdsNumber(int number) {
        put("ads_number", number);
    }

    public int getNumberError() {
        return p.getInt("number_error", 0);
    }

    public void setNumberError(int number) {
        put("number_error", number);
    }

    public void setNumberErrorplus() {
        // Read-modify-write: the count goes from 0 to 1 to 2 across calls. Two interleaved callers
        // could lose one increment.
        put("number_error", getNumberError() + 1);
    }

    // Lockout length in minutes after a run of errors.
    public int getBunchError() {
        return p.getInt("bunch_error", 0);
    }

    public void setBunchError(int minutes) {
        put("bunch_error", minutes);
    }

    public long getErrorTime() {
        return p.getLong("error_time", 0);
    }

    public void setErrorTime() {
        // Stores wall-clock milliseconds, which getErrorTime returns for comparison with later
        // clock readings.
        put("error_time", System.currentTimeMillis());
    }

    public void setErrorTimeZero() {
        // Zero is the same value getErrorTime returns for a missing key, so this reads the same as
        // never having erred.
        put("error_time", 0L);
    }

    // Hash of the mailed reset code.
    public String getCode() {
        return p.getString("code", "");
    }

    public void setCode(String hash) {
        put("code", hash);
    }

    public void setCodeTiming() {
        put("code_time", System.currentTimeMillis());
    }

    public boolean getCodeAvailable() {
        // Both conditions must hold: a nonzero code_time and a non-empty code hash.
        return p.getLong("code_time", 0) != 0 && !getCode().isEmpty();
    }

    public void setCodeDone() {
        // Both keys are removed in one edit, so afterwards getCodeAvailable returns false and
        // getCode returns "".
        p.edit().remove("code").remove("code_time").apply();
    }
}
