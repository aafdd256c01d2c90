/*
 * Turns an array of titles into a clickable list. Each row, built from item_sort1, shows one
 * string, and a tap on its text reports that row's index to the OnClickListener registered with
 * setOnClickListener.
 */
package com.homework.fw.gfz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homework.fw.gfz.R;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> {

    private final Context ctx;
    private String[] mTitleList;
    private OnClickListener listener;

    /**
     * The array is kept by reference and must not be null, since getItemCount reads its length
     * directly. An empty array gives an empty list.
     */
    public SortAdapter(Context ctx, String[] mTitleList) {
        this.ctx = ctx;
        this.mTitleList = mTitleList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_sort1, viewGroup, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.mTextView.setText(mTitleList[position]);
        holder.mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position this row was bound with, for example 2 for the third
                    // title, so the caller can index back into the same array.
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitleList.length;
    }

    class Holder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        public Holder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    public interface OnClickListener {
        void onClick(int position);
    }
}
