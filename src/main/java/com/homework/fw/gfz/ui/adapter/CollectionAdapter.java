/*
 * Shows a list of saved Collection rows, each with name, writer and date, and sends two kinds of
 * tap out of the list. A tap on the row hands its Collection to the OnClickListener. A tap on the
 * cancel area opens a CommonDialog. On confirmation the row is deleted through DbController,
 * removed from the list, the whole list is redrawn and the OnCancelListener is told. The list
 * given to the constructor is stored by reference, so the caller's list shrinks with each removal.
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
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.entity.db.Collection;
import com.homework.fw.gfz.ui.dialog.CommonDialog;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.OurHolder> {
    private final Context context;
    private List<Collection> mData;
    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    private OnClickListener listener;
    private OnCancelListener cancelListener;

    /**
     * Overloaded with the OnClickListener setter below; the argument's type picks which listener
     * is stored, and each call replaces the earlier one of that kind.
     */
    public void setListener(OnCancelListener listener) {
        this.cancelListener = listener;

    }

    public interface OnCancelListener {
        void onClick();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(Collection collection);
    }

    /**
     * The raw List is stored as is and must hold only Collection objects, since onBindViewHolder
     * reads every element as one; the context must be an Activity for the cancel dialog.
     */
    public CollectionAdapter(Context context, List mData) {
        this.context=context;
        this.mData=mData;
    }

    @Override
    public CollectionAdapter.OurHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Every row uses the same layout, so viewType is not read.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);


        return new OurHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final OurHolder holder, int position) {
        final Collection collection = mData.get(position);

                holder.tvName.setText(collection.getName());
                holder.tvAuthor.setText(collection.getWriter());
                holder.tvDate.setText(collection.getDate());
                // Listeners are set anew on each bind so a recycled holder acts on the Collection
                // now bound to it, not the one it showed before.
                holder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.onClick(collection);
                        }
                    }
                });
                holder.llCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is cast to Activity here, so the adapter must be built with
                        // an Activity context or this tap throws ClassCastException.
                        new CommonDialog(context, (Activity) context, "确定要取消收藏", new CommonDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                // On confirm: delete the stored row, drop it from the list by
                                // equality, redraw everything, then notify. Removing by object
                                // rather than by position picks the right row even if positions
                                // shifted after this bind.
                                DbController.getInstance(context).delete(collection);
                                mData.remove(collection);
                                notifyDataSetChanged();
                                cancelListener.onClick();
                            }
                        }).show();
                    }
                });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * Holds the views of item_collection; ll is the tappable row and llCancel the cancel area.
     */
    public class OurHolder extends RecyclerView.ViewHolder{
        private final LinearLayout ll;
        TextView tvName;
        TextView tvAuthor;
        TextView tvDate;
        LinearLayout llCancel;
        public ViewGroup container;
        private View view;

        public OurHolder(View view) {
            super(view);
            this.view = view;
            tvName = view.findViewById(R.id.tv_title);
            ll = this.view.findViewById(R.id.ll);
            tvAuthor = this.view.findViewById(R.id.tv_writer);
            tvDate = this.view.findViewById(R.id.tv_date);
            llCancel = this.view.findViewById(R.id.ll_cancel);


        }
    }
}
