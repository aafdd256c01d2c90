/*
 * Builds a composition list in which list entries and ad views from the ad SDK share one
 * List<Object> and are told apart by runtime type. getItemViewType marks each element as data or
 * ad, and onCreateViewHolder inflates the matching layout. The holder looks up only that layout's
 * views, so binding must follow the same type. Ads are inserted into or removed from the shared
 * list by position. Each bound ad's current position is written into a map the caller owns, and
 * taps on data rows hand the entry to the OnClickListener.
 */
package com.homework.fw.gfz.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.entity.CompostionList;
import com.homework.fw.gfz.ui.util.Util;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

public class CompostionAdapter extends RecyclerView.Adapter<CompostionAdapter.OurHolder> {
    private final Context context;
    /**
     * Mixed list of CompostionList.DataBean.ListBean entries and NativeExpressADView ads; any
     * other element type fails the cast in onBindViewHolder.
     */
    private List<Object> mData;
    /**
     * Owned by the caller; maps each ad view to the position it was last bound at.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewTencentMap;

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    private OnClickListener listener;

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(CompostionList.DataBean.ListBean listBean);
    }

    /**
     * The list and the map are stored by reference, so both stay shared with the caller.
     */
    public CompostionAdapter(Context context, List mData,HashMap<NativeExpressADView, Integer> mapTencent) {
        this.context=context;
        this.mData=mData;
        this.mAdViewTencentMap=mapTencent;
    }

    /**
     * 将广告数据添加在 position 的位置
     * 如果 position 不在 mData 范围内，或 NativeExpressADView 为 null，则不添加
     */

    public void addADViewToPosition(int position, NativeExpressADView view) {
        // The upper bound is exclusive, so an ad is never appended after the last element; with 5
        // elements, position 5 is ignored. No notify call is made here, so the caller refreshes
        // the list after inserting.
        if (position >= 0 && position < mData.size() && view != null) {
            Log.e("debug","addADViewToPosition");
            mData.add(position, view);
        }
    }

    public void removeADView(int position, NativeExpressADView view) {
        // Removes by position, tells RecyclerView about the removal, then rebinds every later row
        // so its position is current. Example: with 10 elements and position 3, the size becomes 9
        // and rows 3 to 8 (6 rows) are marked changed.
        mData.remove(position);
        notifyItemRemoved(position); // 刷新被删除的地方
        notifyItemRangeChanged(position, mData.size() - position); // 刷新被删除数据，以及其后面的数据
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public OurHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        int resId = 0;
        // getItemViewType yields only these two types, so resId is always set before inflating.
        switch (viewType) {
            case TYPE_DATA:
                resId = R.layout.item_compostion;
                break;
            case TYPE_AD:
                resId = R.layout.item_express_ad;
                break;
        }

        // Inflated without a parent, so the root's layout params from the XML are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(resId, null);

        return new OurHolder(inflate,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Decided purely by runtime type: an ad view gives TYPE_AD, anything else TYPE_DATA.
        return mData.get(position) instanceof NativeExpressADView ? TYPE_AD
                : TYPE_DATA;
    }

    @Override
    public void onBindViewHolder(final OurHolder holder, int position) {

        if (TYPE_AD == getItemViewType(position)) {
            NativeExpressADView ad = (NativeExpressADView) mData.get(position);
            // Updated on every bind, so the caller's map follows ads as their positions shift.
            mAdViewTencentMap.put(ad, position);
            // If this holder already shows this very ad, nothing is re-added and render is not
            // called again.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == ad) {
                return;
            }

            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }

            // A View can have only one parent, so an ad still attached to another recycled
            // container is detached first; addView would throw otherwise.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }

            holder.container.addView(ad);
            /*
             *  调用render方法后sdk才会开始展示广告
             */
            ad.render();
        } else {
            final CompostionList.DataBean.ListBean listBean = (CompostionList.DataBean.ListBean) mData.get(position);

                holder.tvName.setText(listBean.getName());
                holder.tvAuthor.setText(listBean.getWriter());
                Log.e("debug","listBean.getTime() = "+listBean.getTime());
                // Grade, word count and category are shown as text that Util derives from the
                // entry's ids.
                holder.tvGradle.setText(Util.getGradle(listBean.getGradeId()));
                holder.tvWords.setText(Util.getWords(listBean.getWordId()));
                holder.tvCategory.setText(Util.getType(listBean.getTypeId()));
                // The view and collection counts come from Util.getNum with bounds 1000 and 9999
                // and are recomputed on every bind, not read from the entry; the collection icon
                // is always icon_no_check here.
                holder.tvLook.setText(Util.getNum(1000,9999)+"");
                holder.ivCollection.setImageResource(R.drawable.icon_no_check);
                holder.tvCollection.setText(Util.getNum(1000,9999)+"");
                holder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.onClick(listBean);
                        }
                    }
                });

        }
    }

    /**
     * Fields are filled per view type: data rows get the text and image views, ad rows only
     * container, and the rest stay null.
     */
    public class OurHolder extends RecyclerView.ViewHolder{
        LinearLayout ll;
        TextView tvName;
        TextView tvLook;
        TextView tvCollection;
        TextView tvAuthor;
        TextView tvGradle;
        TextView tvWords;
        TextView tvCategory;
        ImageView ivCollection;
        ViewGroup container;
        View view;

        public OurHolder(View view, int viewType) {
            super(view);
            this.view = view;
            switch (viewType) {
                case TYPE_DATA:
                    tvName = view.findViewById(R.id.tv_name);
                    ll = this.view.findViewById(R.id.ll);
                    tvLook = this.view.findViewById(R.id.tv_look);
                    ivCollection = this.view.findViewById(R.id.iv_collection);
                    tvCollection = this.view.findViewById(R.id.tv_collection);
                    tvAuthor = this.view.findViewById(R.id.tv_author);
                    tvGradle = this.view.findViewById(R.id.tv_gradle);
                    tvWords = this.view.findViewById(R.id.tv_words);
                    tvCategory = this.view.findViewById(R.id.tv_category);
                    break;
                case TYPE_AD:
                    container = (ViewGroup) view
                            .findViewById(R.id.express_ad_container);
                    break;
            }

        }
    }
}
