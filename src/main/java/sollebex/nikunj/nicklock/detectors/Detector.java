/*
 * Lets callers ask for the foreground app's package name, whatever method a detector uses.
 */
package sollebex.nikunj.nicklock.detectors;

import android.content.Context;

public interface Detector {
    String getForegroundApp(Context context);
}
