/*
 * Opens the first front camera it can, previews it into a SurfaceView, and on request saves one
 * JPEG and records it with the app name and a formatted time. The preview has to be running before
 * tackPicture does anything. The picture callback restarts the preview, and clearCamera releases
 * the device.
 */
package sollebex.nikunj.nicklock.views;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sollebex.nikunj.nicklock.model.Intruder;
import sollebex.nikunj.nicklock.util.L;

/**
 * Front camera behind a tiny preview: takes an intruder selfie, stores it under
 * files/intruders and records it as an Intruder row. Without a front camera it does nothing.
 */
public class CameraFuncation implements SurfaceHolder.Callback {
    private final Context context;
    private final String appname;
    /**
     * Stays null when no front camera exists or none could be opened. Every method checks it
     * first.
     */
    private Camera camera;
    /**
     * True only while a preview is running and no picture is in progress.
     */
    private boolean previewing;

    public CameraFuncation(Context context, SurfaceView surfaceView, String appname) {
        this.context = context;
        this.appname = appname;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop stops as soon as camera is set. If opening one front camera throws, it is
        // logged and the search continues with the next index.
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    L.e("front camera unavailable: " + e);
                }
            }
        }
        // The surface callback is registered only when a camera was opened, so without one the
        // surface methods are never called.
        if (camera != null)
            surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null)
            return;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Set only after startPreview succeeds, so a failed preview leaves tackPicture
            // disabled.
            previewing = true;
        } catch (IOException e) {
            L.e("no camera preview: " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null)
            camera.stopPreview();
        // Cleared even when camera is null, so a picture is never requested against a stopped
        // preview.
        previewing = false;
    }

    public void tackPicture() {
        // takePicture requires an active preview.
        if (camera == null || !previewing)
            return;
        // Cleared before the picture is taken, so a second call before the callback fires is
        // ignored.
        previewing = false;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                save(data);
                // The camera stops its preview after takePicture, so it is restarted here before
                // pictures are allowed again.
                cam.startPreview();
                previewing = true;
            }
        });
    }

    private void save(byte[] data) {
        File dir = new File(context.getFilesDir(), "intruders");
        // The result is ignored. If the directory cannot be made, the write below fails and is
        // logged.
        dir.mkdirs();
        // Named by the current millisecond, so pictures taken at different times never share a
        // file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            L.e("selfie not saved: " + e);
            // No Intruder row is saved when the image could not be written.
            return;
        }
        Intruder intruder = new Intruder();
        intruder.setAppName(appname);
        // Produces a time such as "05 Mar 2021, 09:15 PM" in the device locale.
        intruder.setTime(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date()));
        intruder.setSelfiePath(file.getAbsolutePath());
        intruder.save();
    }

    /**
     * Releasing frees the camera for other apps. After this, tackPicture and the surface callbacks
     * return without doing anything.
     */
    public void clearCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }
}
