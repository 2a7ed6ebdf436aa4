/*
 * Shows a full-screen overlay inflated from R.layout.info_usagestate through the window manager
 * and fades it in. It fades the overlay out after five seconds or on a tap, then stops the
 * service. onCreate builds the layout params and view and posts SHOW_VIEW_MSG; the handler adds
 * the view through General.addview and schedules HIDE_VIEW_MSG. The end of the hide fade calls
 * onAnimationEnd on this class, which removes the view and calls stopSelf, so the show must run
 * before the hide.
 */
package sollebex.nikunj.nicklock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.util.General;

public class Stepup extends Service implements ViewPropertyAnimatorListener {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View mView;

    public Stepup() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The null check makes the window setup run only once per instance.
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new LayoutParams();
            // TYPE_SYSTEM_ALERT puts the view above other apps' windows.
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
            layoutParams.format = PixelFormat.RGBA_8888;

            // Not focusable keeps key input with the window beneath, and KEEP_SCREEN_ON holds the
            // screen on while the overlay is shown.
            layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                    | LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | LayoutParams.FLAG_KEEP_SCREEN_ON;
            // This replaces the RGBA_8888 set just above, so the window uses a transparent format.
            layoutParams.format = PixelFormat.TRANSPARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.CENTER;
            mView = LayoutInflater.from(this).inflate(R.layout.info_usagestate, null);

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dropping the pending timed hide before sending a new one prevents a second
                    // fade. A tap at 2 s cancels the 5 s timer.
                    handler.removeMessages(HIDE_VIEW_MSG);
                    handler.sendEmptyMessage(HIDE_VIEW_MSG);
                }
            });

            // Showing goes through the handler, which was created with no looper argument and so
            // runs on the thread that built the service.
            handler.sendEmptyMessage(SHOW_VIEW_MSG);
        }
    }

    private static final int SHOW_VIEW_MSG = 0x101;
    private static final int HIDE_VIEW_MSG = 0x100;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_VIEW_MSG:
                    General.addview(windowManager, mView, layoutParams);
                    // The view starts fully transparent before the 300 ms fade-in. The null
                    // listener matters because onAnimationEnd removes the view, and the fade-in
                    // must not trigger that.
                    ViewCompat.setAlpha(mView, 0f);
                    ViewCompat.animate(mView).
                            alpha(1).setDuration(300).setListener(null).start();
                    // The hide is queued 5 * 1000 = 5000 ms after the view is shown.
                    sendEmptyMessageDelayed(HIDE_VIEW_MSG, 5 * 1000);
                    break;
                case HIDE_VIEW_MSG:
                    ViewCompat.animate(mView)
                            .alpha(0).setDuration(300).setListener(Stepup.this).start();
                    break;
            }
        }
    };


    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        // The parent check skips removeView when the view isn't attached to a window.
        if (mView.getParent() != null)
            windowManager.removeView(mView);
        stopSelf(); // stop this service
    }

    @Override
    public void onAnimationCancel(View view) {
    }

}
