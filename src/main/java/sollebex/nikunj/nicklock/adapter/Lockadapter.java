/*
 * Shows a list of Locker rows in a RecyclerView. Each bind loads the app icon through a private
 * Picasso instance that knows the "app-icon:" scheme, labels the row with the app name and picks
 * the lock drawable from isLocked. A tap asks LockData to toggle the lock and, only on success,
 * updates the in-memory Locker and redraws that row.
 */
package sollebex.nikunj.nicklock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.model.Locker;
import sollebex.nikunj.nicklock.service.LockData;
import sollebex.nikunj.nicklock.util.AppIconRequestHandler;
import sollebex.nikunj.nicklock.util.AppUtils;

/**
 * One row per Locker: app icon, app name and a lock icon; a tap toggles the app's lock.
 */
public class Lockadapter extends RecyclerView.Adapter<Lockadapter.Viewholder> {

    Context mcontext;
    /**
     * Backing list held by reference; the adapter mutates its Locker objects in place when
     * toggling.
     */
    List<Locker> mlockers;
    Picasso picasso;

    public Lockadapter(Context context, List<Locker> lockers) {
        this.mcontext = context;
        this.mlockers = lockers;
        // Built once per adapter so icon URIs of the form "app-icon:" plus a package name resolve
        // through AppIconRequestHandler instead of the network.
        picasso = new Picasso.Builder(context).addRequestHandler(new AppIconRequestHandler(context)).build();
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locker, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, int position) {
        final Locker locker = mlockers.get(position);
        picasso.load(AppIconRequestHandler.SCHEME_APP_ICON + ":" + locker.getPackagename()).into(holder.iv_app_icon);
        holder.tv_app_name.setText(AppUtils.getAppName(mcontext, locker.getPackagename()));
        // Only 0 shows the unlocked icon; 1 or any other value shows the locked one.
        holder.iv_lock.setImageResource(locker.getIsLocked() == 0 ? R.drawable.ic_unlock : R.drawable.ic_lock);
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setLock flips 0 to 1 and anything else to 0; the row mirrors that.
                if (LockData.setLock(locker.getPackagename())) {
                    // Changed only when the stored toggle reports success, so the row never shows
                    // a state the database did not take.
                    locker.setIsLocked(locker.getIsLocked() == 0 ? 1 : 0);
                    // The current adapter position is used rather than the bound position, because
                    // the row may have moved since it was bound.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            }
        };
        // The row and the lock icon share one listener, so a tap on either toggles once.
        holder.itemView.setOnClickListener(toggle);
        holder.iv_lock.setOnClickListener(toggle);
    }

    @Override
    public int getItemCount() {
        return mlockers.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        ImageView iv_app_icon;
        TextView tv_app_name;
        ImageView iv_lock;

        public Viewholder(View itemView) {
            super(itemView);
            iv_app_icon = itemView.findViewById(R.id.iv_app_icon);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            iv_lock = itemView.findViewById(R.id.iv_lock);
        }
    }
}
