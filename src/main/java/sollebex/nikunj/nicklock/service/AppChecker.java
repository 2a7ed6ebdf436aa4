/*
 * Watches which app is in the foreground by calling the chosen Detector on the main thread every
 * 500 ms. The listener fires only when the package name differs from the last non-null one seen.
 * whenOther must be called before start, because the loop calls the listener without checking it.
 */
package sollebex.nikunj.nicklock.service;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import sollebex.nikunj.nicklock.detectors.Detector;
import sollebex.nikunj.nicklock.detectors.LollipopDetector;
import sollebex.nikunj.nicklock.detectors.PreLollipopDetector;

/**
 * Polls the foreground app every 500 ms and reports each change of package to the listener.
 */
public class AppChecker {
    private static final int INTERVAL = 500;
    /**
     * Chosen once per instance: Lollipop and later use LollipopDetector, older releases
     * PreLollipopDetector.
     */
    private final Detector detector = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            ? new LollipopDetector() : new PreLollipopDetector();
    /**
     * Bound to the main looper, so detection and the listener both run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    /**
     * Starts as null, so the first non-null package is always reported.
     */
    private String last;

    public interface Listener {
        void onForeground(String packageName);
    }

    public AppChecker whenOther(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start(final Context context) {
        // The runnable re-posts itself on every pass and nothing here removes it, so once started
        // the loop runs for the life of the process.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String packageName = detector.getForegroundApp(context);
                // A null result is skipped and leaves last unchanged, so seeing A, null, A reports
                // A once.
                if (packageName != null && !packageName.equals(last)) {
                    last = packageName;
                    listener.onForeground(packageName);
                }
                // Rescheduled on every pass, whether or not anything changed.
                handler.postDelayed(this, INTERVAL);
            }
        });
    }
}
