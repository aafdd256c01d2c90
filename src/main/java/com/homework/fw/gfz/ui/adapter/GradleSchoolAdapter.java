/*
 * Shows one of three option lists, grades, word counts or categories, in the same single-text row
 * layout, chosen by type 1, 2 or 3. The matching list must be set before the adapter is asked for
 * its size, because getItemCount reads it directly. Taps report the row position and the current
 * type. The row at thisPosition is drawn with the orange background and every other row with the
 * white one.
 */
package com.homework.fw.gfz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.entity.CompositionKind;

import java.util.List;

public class GradleSchoolAdapter extends RecyclerView.Adapter<GradleSchoolAdapter.Holder> {
    private final Context ctx;
    /**
     * Starts at 1, so grades are shown until setType is called; any value outside 1 to 3 gives an
     * empty list.
     */
    private int type=1;
    private List<CompositionKind.DataBean.GradeBean> gradeBeans;
    private List<CompositionKind.DataBean.WordBean> wordBeans;
    private List<CompositionKind.DataBean.TypeBean> typeBeans;
    private OnClickListener listener;
    /**
     * Index of the highlighted row; it defaults to 0, so the first row is highlighted until set.
     */
    private int thisPosition;

    public interface OnClickListener {
        void onClick(int position, int type);
    }

    public GradleSchoolAdapter(Context ctx) {
        this.ctx=ctx;

    }

    public void setGradeBeans(List<CompositionKind.DataBean.GradeBean> gradeBeans) {
        this.gradeBeans=gradeBeans;

    }

    public void setWordBeans(List<CompositionKind.DataBean.WordBean> wordBeans) {
        this.wordBeans=wordBeans;

    }

    public void setTypeBeans(List<CompositionKind.DataBean.TypeBean> typeBeans) {
        this.typeBeans=typeBeans;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent,final int viewType) {

        View view= LayoutInflater.from(ctx).inflate(R.layout.item_sort,parent,false);
        Holder holder = new Holder(view);
        return holder;
    }
    /**
     * Changes which list is read but does not notify; the caller refreshes the RecyclerView
     * afterward.
     */
    public void setType(int type) {
        this.type=type;
    }

    public int getThisPosition() {
        return thisPosition;
    }

    /**
     * Stores the highlight only; rows redraw their backgrounds when next bound, so a refresh is
     * needed before the change shows.
     */
    public void setThisPosition(int thisPosition) {

        this.thisPosition = thisPosition;
    }

    @Override
    public void onBindViewHolder(Holder holder,final int position) {
        // Each case reads the list matching type. position is captured at bind time, while type is
        // read from the field when the tap happens.
        switch (type) {
            case 1:
                holder.mTextView.setText(gradeBeans.get(position).getName());
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, type);
                        }
                    }
                });
                break;

            case 2:
                holder.mTextView.setText(wordBeans.get(position).getName());
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, type);
                        }
                    }
                });
                break;
            case 3:
                holder.mTextView.setText(typeBeans.get(position).getName());
                holder.mTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(position, type);
                        }
                    }
                });
                break;
        }
        // Both branches set a background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if (position==getThisPosition()){
            holder.mTextView.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.orange_cir));
        }else {
            holder.mTextView.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.white_cir));
        }


    }

    @Override
    public int getItemCount() {
        // Returns the size of the list selected by type; for types 1 to 3 that list must already
        // be set.
        if (type==1){
            return gradeBeans.size();
        }else if (type==2){
            return wordBeans.size();
        }else if (type==3){
            return typeBeans.size();
        }
        return 0;
    }
    class Holder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        public Holder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Replaces any earlier listener; with none set, taps do nothing.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener=listener;

    }
}
