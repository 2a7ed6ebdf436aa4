/*
 * Shows a list of Intruder records as images in a RecyclerView. onCreateViewHolder inflates
 * item_intruder for each row, and onBindViewHolder loads the record's selfie file into the row's
 * image with Glide and a cross-fade. A tap on the image hands the holder and its position to the
 * IntruderClickListener passed in. The adapter holds the caller's list by reference, so
 * getItemCount follows its current size.
 */
package sollebex.nikunj.nicklock.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import knocklock.applock.loker.R;

import sollebex.nikunj.nicklock.interfaces.IntruderClickListener;
import sollebex.nikunj.nicklock.model.Intruder;

public class IntruderAdapter extends RecyclerView.Adapter<IntruderAdapter.Viewholder> {

    Context mcontext;
    IntruderClickListener mintruderFragment;
    List<Intruder> mintruders;

    public IntruderAdapter(Context context, List<Intruder> intruders,IntruderClickListener intruderFragment){
        this.mintruders=intruders;
        this.mcontext=context;
        this.mintruderFragment=intruderFragment;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intruder,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        Glide.with(mcontext).load(new File(mintruders.get(position).getSelfiePath())).crossFade().into(holder.images);
        // Each row gets a transition name built from its position, such as 3_image for position 3,
        // so a shared-element transition can match this view to another view with the same name.
        ViewCompat.setTransitionName(holder.itemView,String.valueOf(position)+"_image");
        holder.images.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                mintruderFragment.onintruderClicked(holder,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mintruders.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{

         @BindView(R.id.images)
         public ImageView images;

        public Viewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
