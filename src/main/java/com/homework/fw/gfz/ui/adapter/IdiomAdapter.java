/*
 * Shows a list of saved Collection records in a RecyclerView, one row per record, with each row
 * giving the record's name, writer and date. The adapter holds the list it was given rather than a
 * copy. Every row is built from the item_collection_diom layout. A tap on a row's ll container is
 * forwarded to the OnClickListener set through setListener.
 */
package com.homework.fw.gfz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.entity.db.Collection;

import java.util.List;

public class IdiomAdapter extends RecyclerView.Adapter<IdiomAdapter.OurHolder> {
    private final Context context;
    private List<Collection> mData;
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }



    /**
     * The raw List must hold only Collection objects, because a wrong element type surfaces as a
     * ClassCastException when a row is bound. A null list gives zero rows.
     */
    public IdiomAdapter(Context context, List mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    static final int TYPE_DATA=0,TYPE_AD=1;


    @Override
    public OurHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_diom, parent, false);
        OurHolder myViewHolder = new OurHolder(view);
        return myViewHolder;
    }


    @Override
    public void onBindViewHolder(OurHolder holder, int position) {
        // The item is captured as a final local so the click handler reports the record bound
        // here. Rebinding the holder installs a new handler for its new item.
        final Collection collection = mData.get(position);
        holder.tvName.setText(collection.getName());
        holder.tvAuthor.setText(collection.getWriter());
        holder.tvDate.setText(collection.getDate());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at click time, so a listener set after binding still receives
                // taps. Taps are ignored while it is null.
                if(listener!=null){
                    listener.onClick(collection);
                }
            }
        });
    }

    public interface OnClickListener{
        void onClick(Collection collection);
    }

    public class OurHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAuthor,tvDate;
        public ViewGroup container;
        private View view;
        private final LinearLayout ll;

        public OurHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvName = view.findViewById(R.id.tv_title);
            ll = this.view.findViewById(R.id.ll);
            tvAuthor = this.view.findViewById(R.id.tv_writer);
            tvDate = this.view.findViewById(R.id.tv_date);
        }
    }

}
