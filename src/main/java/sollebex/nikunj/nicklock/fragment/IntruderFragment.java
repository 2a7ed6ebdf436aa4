/*
 * Screen for intruder records, with a switch initialised from s.getIntruders() and written back
 * with s.setItruder, and a two-column grid of stored Intruder rows. init loads the rows, builds
 * the adapter on that same list and applies the theme colour. The list is shared by the adapter
 * click callback, the delete-all handler and iconiFied, which shows either the delete-all icon or
 * the empty-state text depending on its size. Tapping a card opens DetailIntruderFragment for that
 * row. Delete-all removes each selfie file and database row before emptying the list.
 */
package sollebex.nikunj.nicklock.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vansuita.library.Icon;

import java.io.File;
import java.util.List;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.adapter.IntruderAdapter;
import sollebex.nikunj.nicklock.interfaces.IntruderClickListener;
import sollebex.nikunj.nicklock.model.Intruder;
import sollebex.nikunj.nicklock.model.Intruder_Table;
import sollebex.nikunj.nicklock.tools.DetailsTransition;
import sollebex.nikunj.nicklock.util.General;
import sollebex.nikunj.nicklock.util.ItemOffsetDecoration;
import sollebex.nikunj.nicklock.util.S;

public class IntruderFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, IntruderClickListener, View.OnClickListener {
    S s;
    IntruderAdapter intruderAdapter;
    /**
     * Rows shown in the grid. Positions reported by the adapter index into this list, and
     * iconiFied reads its size.
     */
    List<Intruder> intruders;
    @BindView(R.id.switch_selfie)
    Switch switch_selfie;
    @BindView(R.id.iv_selfie)
    ImageView iv_selfie;
    @BindView(R.id.s_intruder_bold)
    TextView s_intruder_bold;
    @BindView(R.id.s_intruder)
    TextView s_intruder;
    @BindView(R.id.iv_aatma)
    ImageView iv_aatma;
    @BindView(R.id.s_aatma_bold)
    TextView s_aatma_bold;
    @BindView(R.id.s_aatma)
    TextView s_aatma;
    @BindView(R.id.recycler_intruder)
    RecyclerView recycler_intruder;
    @BindView(R.id.lay_intruder_list)
    RelativeLayout lay_intruder_list;
    @BindView(R.id.lay_intruder_selfie)
    RelativeLayout lay_intruder_selfie;
    @BindView(R.id.iv_deleteall)
    ImageView iv_deleteall;
    @BindView(R.id.tv_nothing)
    TextView tv_nothing;

    @Override
    protected int layout() {
        return R.layout.fragment_intruder_selfie;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        s = new S(activity);
        recycler_intruder.setHasFixedSize(true);
        // setHasFixedSize above tells the RecyclerView that its own size does not change with
        // adapter contents, so item changes need no full relayout; the grid has two columns.
        recycler_intruder.setLayoutManager(new GridLayoutManager(activity, 2));
        recycler_intruder.addItemDecoration(new ItemOffsetDecoration(activity, R.dimen.recycler_spacing));
        recycler_intruder.setItemAnimator(new DefaultItemAnimator());
        // Rows are sorted by id with ascending set to false, so higher ids appear first.
        intruders = SQLite.select().from(Intruder.class).orderBy(Intruder_Table.id, false).queryList();
        intruderAdapter = new IntruderAdapter(activity, intruders, this);
        recycler_intruder.setAdapter(intruderAdapter);
        // iconiFied runs after the query, so the initial empty state matches the loaded count.
        // With an empty table, delete-all is hidden and tv_nothing is shown.
        updateUI();
        iconiFied();
        lay_intruder_selfie.setOnClickListener(this);
        iv_deleteall.setOnClickListener(this);
    }

    private void iconiFied() {
        // An empty list hides delete-all and shows tv_nothing, otherwise the reverse. It is called
        // again after delete-all so the screen switches to the empty state.
        if (intruders.size() == 0) {
            iv_deleteall.setVisibility(View.GONE);
            tv_nothing.setVisibility(View.VISIBLE);
        } else {
            iv_deleteall.setVisibility(View.VISIBLE);
            tv_nothing.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setActionBar() {

    }

    private void updateUI() {
        // The switch is checked before the listener is attached, so setting its initial state does
        // not call onCheckedChanged and write the same value back.
        switch_selfie.setChecked(s.getIntruders());
        switch_selfie.setOnCheckedChangeListener(this);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour
        // form it accepts, such as #RRGGBB. The resulting int tints three icons and five text
        // views.
        int color = Color.parseColor(s.getthemecolor());
        Icon.on(iv_deleteall).color(color).icon(R.drawable.ic_deleteall).put();
        Icon.on(iv_aatma).color(color).icon(R.drawable.ic_aatma).put();
        Icon.on(iv_selfie).color(color).icon(R.drawable.ic_intruders).put();
        General.changetextcolor(s_intruder_bold, color);
        General.changetextcolor(tv_nothing, color);
        General.changetextcolor(s_intruder, color);
        General.changetextcolor(s_aatma_bold, color);
        General.changetextcolor(s_aatma, color);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switch_selfie registers this listener, and its new checked state is passed straight
        // to s.setItruder.
        switch (buttonView.getId()) {
            case R.id.switch_selfie:
                if (isChecked) {
                    s.setItruder(true);
                } else {
                    s.setItruder(false);
                }
                break;
        }
    }

    @Override
    public void onintruderClicked(IntruderAdapter.Viewholder holder, int position) {
        DetailIntruderFragment detailIntruderFragment = new DetailIntruderFragment();
        // The position comes from the adapter, which was built on this same intruders list, so it
        // picks out the tapped row.
        detailIntruderFragment.setIntruder(intruders.get(position));
        // Shared-element and fade transitions use APIs added in Lollipop (API 21). On older
        // versions the detail fragment opens without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detailIntruderFragment.setSharedElementEnterTransition(new DetailsTransition());
            detailIntruderFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            detailIntruderFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        activity.changewithTransition(holder, detailIntruderFragment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_deleteall:
                // For each row the selfie file is removed first if it exists, then the database
                // row. After the loop the in-memory list is emptied and the adapter is told to
                // redraw, and iconiFied then switches to the empty state.
                for (Intruder intruder : intruders) {
                    File fdelete = new File(intruder.getSelfiePath());
                    if (fdelete.exists()) {
                        fdelete.delete();
                    }
                    intruder.delete();
                }
                intruders.clear();
                intruderAdapter.notifyDataSetChanged();
                iconiFied();
                break;
        }

    }
}
