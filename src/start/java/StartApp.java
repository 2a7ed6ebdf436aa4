/*
 * Starts the app under Robolectric the way a home-screen tap would, then reports what the screen
 * shows. The launcher activity is found through the package manager and created with its full
 * lifecycle. The main looper is run for two seconds of queued work. The visible texts are then
 * printed from a recursive walk of the view tree, and the decor view is drawn into a bitmap and
 * written as a PNG.
 */
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would (mvn -Pstart test): Robolectric loads the manifest and creates the
 * Application, the launcher activity is resolved and launched, then the texts on screen are printed
 * and a screenshot is written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // Takes the first activity that answers MAIN with the LAUNCHER category. If none is
        // declared, get(0) throws and the run fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // The explicit class name and NEW_TASK flag make the intent look like a launcher start.
        launch.setClassName(pkg, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs create, start, postCreate, resume and visible, so the window has a laid-out
        // decor view.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs main-looper work queued for up to two seconds of clock time, such as delayed posts
        // made during startup.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + info.activityInfo.name + "; the screen shows:");
        printTexts(root);
        // The bitmap takes the decor view's measured size, which is known only because setup()
        // laid the window out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output path can be replaced with the start.png system property.
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty TextViews are skipped, so only text a user could read is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
