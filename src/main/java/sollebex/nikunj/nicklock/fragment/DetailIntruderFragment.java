/*
 * Shows one recorded intruder: its selfie image, the app that was opened and the time, on a
 * background in the theme color. The record comes from setIntruder before the fragment is shown,
 * or from a database query by the id stored in the arguments when the static field is empty. init
 * reads that record, so setIntruder or saved arguments must exist before the view is built.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.Picasso;

import java.io.File;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.model.Intruder;
import sollebex.nikunj.nicklock.model.Intruder_Table;

public class DetailIntruderFragment extends BaseFragment {

    /**
     * Static, so the record set through setIntruder is shared by every instance and outlives this
     * one; after the process was restarted, init reads it again by the id kept in the arguments.
     */
    static Intruder mIntruder;
    @BindView(R.id.image)
    ImageView iv_profil;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.lay_intruder)
    RelativeLayout lay_intruder;


    @Override
    protected int layout() {
        return R.layout.intruderdetail_fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // parsable color.
        final int color = Color.parseColor(s.getthemecolor());
        // The query runs only when no record is held; it looks up the row whose id equals the "id"
        // argument and takes the single match.
        if (mIntruder == null)
            mIntruder = SQLite.select().from(Intruder.class)
                    .where(Intruder_Table.id.eq(getArguments().getInt("id"))).querySingle();
        // Picasso decodes the selfie file off the main thread and sets it on the image view when
        // ready.
        Picasso.with(activity)
                .load(new File(mIntruder.getSelfiePath()))
                .into(iv_profil);

        lay_intruder.setBackgroundColor(color);

        // Example: an app name of "Camera" gives "Opened Camera".
        tv_appname.setText("Opened "+mIntruder.getAppName());
        tv_time.setText("at "+mIntruder.getTime());

    }

    @Override
    protected void setActionBar() {

    }


    /**
     * Keeps the record for immediate use and also stores its id in the arguments, so a recreated
     * fragment can reload it; call this before the fragment is added.
     */
    public void setIntruder(Intruder intruder){
        mIntruder = intruder;
        Bundle arguments = new Bundle();
        arguments.putInt("id", intruder.getId());
        setArguments(arguments);
    }
}
