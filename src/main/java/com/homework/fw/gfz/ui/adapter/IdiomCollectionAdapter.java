/*
 * Lists saved idiom collection entries, showing each entry's name, getChengyujs text and date, and
 * lets the user open or remove an entry. A tap on a row's ll area goes to the OnClickListener. A
 * tap on ll_cancel opens a CommonDialog; on confirmation the entry is deleted through
 * DbIdiomController, dropped from the list the adapter shares with its caller, and the view is
 * refreshed before OnCancelListener runs. The two listeners are set through overloads of
 * setListener, chosen by argument type.
 */
package com.homework.fw.gfz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.db.DbIdiomController;
import com.homework.fw.gfz.entity.db.IdiomCollection;
import com.homework.fw.gfz.ui.dialog.CommonDialog;

import java.util.List;

public class IdiomCollectionAdapter extends RecyclerView.Adapter<IdiomCollectionAdapter.OurHolder> {
    private final Context context;
    private List<IdiomCollection> mData;
    private OnClickListener listener;
    /**
     * cancelListener is called with no null check after a removal, so it must be set before any
     * cancel is confirmed.
     */
    private OnCancelListener cancelListener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The list is stored by reference, so removals made here also change the caller's list. Its
     * elements must be IdiomCollection instances.
     */
    public IdiomCollectionAdapter(Context context, List mData) {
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
        // Captured as final so both click handlers act on the entry bound to this row.
        final IdiomCollection idiomCollection = mData.get(position);
        holder.tvName.setText(idiomCollection.getName());
        holder.tvAuthor.setText(idiomCollection.getChengyujs());
        holder.tvDate.setText(idiomCollection.getDate());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(idiomCollection);
                }
            }
        });

        holder.llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is cast to Activity for the dialog, so this adapter must be built with
                // an Activity context, or the cast fails on the first cancel tap.
                new CommonDialog(context, (Activity) context, "确定要取消收藏", () -> {
                    // The database row is removed first, then the in-memory entry through
                    // List.remove(Object), which drops the first element equal to it.
                    // notifyDataSetChanged then redraws all rows so the count and positions match
                    // the shortened list.
                    DbIdiomController.getInstance(context).delete(idiomCollection);
                    mData.remove(idiomCollection);
                    notifyDataSetChanged();
                    cancelListener.onClick();
                }).show();
            }
        });
    }

    public interface OnClickListener{
        void onClick(IdiomCollection idiomCollection);
    }

    public interface OnCancelListener{
        void onClick();
    }

    public class OurHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAuthor,tvDate;
        public ViewGroup container;
        private View view;
        private final LinearLayout ll;
        LinearLayout llCancel;

        public OurHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            tvName = view.findViewById(R.id.tv_title);
            ll = this.view.findViewById(R.id.ll);
            tvAuthor = this.view.findViewById(R.id.tv_writer);
            tvDate = this.view.findViewById(R.id.tv_date);
            llCancel = this.view.findViewById(R.id.ll_cancel);
        }
    }

}
