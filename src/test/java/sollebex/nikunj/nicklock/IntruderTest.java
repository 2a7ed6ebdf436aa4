/*
 * Tests the intruder-selfie grid and its detail view, using rows saved directly through the
 * Intruder model, each pointing at a small JPEG. openWithTwoSelfies launches MainActivity through
 * DrawerTest, saves a Maps row and then a Chat row, and shows IntruderFragment. The tests then
 * check the grid order and the tap into DetailIntruderFragment with both image loads, or check
 * that delete-all removes the files, the rows and the tiles. The field a must be set before selfie
 * runs, because the file goes under a.getFilesDir().
 */
package sollebex.nikunj.nicklock;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import knocklock.applock.loker.R;
import sollebex.nikunj.nicklock.fragment.DetailIntruderFragment;
import sollebex.nikunj.nicklock.fragment.IntruderFragment;
import sollebex.nikunj.nicklock.model.Intruder;
import sollebex.nikunj.nicklock.util.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sollebex.nikunj.nicklock.SetupFlowTest.idle;

@RunWith(RobolectricTestRunner.class)
public class IntruderTest {
    private MainActivity a;
    private File maps, chat;

    /**
     * Writes a 4x4 bitmap as a real JPEG so the image loaders can decode it. It then saves a row
     * with the given app name and time, and returns the file so tests can check whether it still
     * exists.
     */
    private File selfie(String app, String time) throws Exception {
        File file = new File(a.getFilesDir(), app + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intruder intruder = new Intruder();
        intruder.setAppName(app);
        intruder.setTime(time);
        intruder.setSelfiePath(file.getAbsolutePath());
        intruder.save();
        return file;
    }

    /** Two selfies saved as the lock screen saves them, then the intruder screen as AdvanceFragment opens it. */
    private void openWithTwoSelfies() throws Exception {
        a = DrawerTest.launch();
        maps = selfie("Maps", "01 Jan 2026, 09:00 AM");
        chat = selfie("Chat", "02 Jan 2026, 10:30 AM");
        a.changeSupportFragment(new IntruderFragment(), true);
        idle(500);
    }

    @Test
    public void gridShowsNewestFirstAndTapOpensDetail() throws Exception {
        openWithTwoSelfies();
        // Clicks the selfie switch; S must then report the intruder setting as on.
        a.findViewById(R.id.switch_selfie).performClick();
        assertTrue(new S(a).getIntruders());
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycler_intruder);
        assertEquals(2, grid.getChildCount());
        final ImageView tile = (ImageView) grid.getChildAt(0).findViewById(R.id.images);
        // The tile's image loads asynchronously, so the test polls until it holds Glide's bitmap
        // drawable instead of asserting at once.
        DrawerTest.waitFor(() -> tile.getDrawable() instanceof GlideBitmapDrawable);
        grid.getChildAt(0).performClick();
        idle(500);
        assertTrue(a.getVisibleFragment() instanceof DetailIntruderFragment);
        // Chat was saved second yet sits at grid position 0, so these texts confirm newest-first
        // order.
        assertEquals("Opened Chat", ((TextView) a.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("at 02 Jan 2026, 10:30 AM", ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        final ImageView photo = (ImageView) a.findViewById(R.id.image);
        // The detail photo comes through a different loader, whose drawable is matched by its
        // simple class name.
        DrawerTest.waitFor(() -> photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        a.onBackPressed();
        idle(500);
        // Back returns to the grid, which must show both tiles again.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycler_intruder)).getChildCount());
    }

    @Test
    public void deleteAllRemovesFilesAndRows() throws Exception {
        openWithTwoSelfies();
        assertEquals(View.GONE, a.findViewById(R.id.tv_nothing).getVisibility());
        a.findViewById(R.id.iv_deleteall).performClick();
        idle(500);
        // The assertion fails if either file is still present.
        assertFalse(maps.exists() || chat.exists());
        assertTrue(SQLite.select().from(Intruder.class).queryList().isEmpty());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_intruder)).getChildCount());
        // With no rows left, the empty-state text appears and the delete-all button is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_nothing).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_deleteall).getVisibility());
    }
}
