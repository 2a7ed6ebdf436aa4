/*
 * Plays a one-shot warning sound from the system ringtone settings.
 */
package sollebex.nikunj.nicklock.service;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Plays the system's alarm sound (the notification sound when no alarm sound is set).
 */
public class PlayWarringSoundService {
    private final Context context;

    public PlayWarringSoundService(Context context) {
        this.context = context;
    }

    public void playSound() {
        // Reads the alarm tone the user chose; null means none is set.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);
        if (uri == null)
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
        // getRingtone can return null for a URI it cannot play; then nothing sounds.
        if (ringtone != null)
            ringtone.play();
    }
}
