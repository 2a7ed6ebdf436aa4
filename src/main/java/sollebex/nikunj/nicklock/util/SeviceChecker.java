/*
 * Starts LockService only when it is not already running.
 */
package sollebex.nikunj.nicklock.util;

import android.content.Context;
import android.content.Intent;

import sollebex.nikunj.nicklock.service.LockService;

/**
 * Starts LockService unless it is already running.
 */
public class SeviceChecker {

    public static void serviceStart(Context context) {
        // Treats a non-null static instance from LockService as proof that the service is running.
        if (LockService.getinstace() == null)
            context.startService(new Intent(context, LockService.class));
    }
}
