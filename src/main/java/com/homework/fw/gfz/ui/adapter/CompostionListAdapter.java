/*
 * Builds the composition list in which list entries and AdType ad placeholders share one
 * ArrayList<Object>. An AdType element becomes one of two ad row kinds depending on its type
 * value, and any other element becomes a data row; each kind has its own holder class. Rows are
 * bound only while Urls.Grade is non-null. Ad rows hand their container to ADHelper to show an
 * info ad. Data rows show the entry's fields, pick the collection icon by whether DbController
 * holds the entry's id, and pass taps to the listener.
 */
package com.homework.fw.gfz.ui.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.entity.AdType;
import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.entity.CompostionList;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.ui.util.Util;

import java.util.ArrayList;

public class CompostionListAdapter extends RecyclerView.Adapter {

    private String TAG =  (CompostionListAdapter.class.getSimpleName());
    private ArrayList<Object> mData;
    private Context context;
    private CompostionAdapter.OnClickListener listener;
    private TTAdNative mTTAdNative;
    static final int TYPE_DATA = 0;
    static final int TYPE_AD_JRTT = 1;     //今日头条广告
    static final int TYPE_AD_TENTCENT= 2;     //腾讯广告
    private int mJtrrAdWidth ;
    private int mJtrrAdHeight;

    /**
     * The context is later cast to AppCompatActivity for ads, so it must be one.
     */
    public CompostionListAdapter(Context context, ArrayList<Object> mData) {
        this.context=context;
        this.mData=mData;
        // Ad SDK setup is wrapped in a try, so a failure prints the stack trace and leaves
        // mTTAdNative null and the size fields at 0 while the adapter still works.
        try {
            mTTAdNative=TTAdManagerHolder.get().createAdNative(context);
            mJtrrAdWidth =Tool.px2dip(context, Tool.getScreenWidth(context));
            mJtrrAdHeight =0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        Object o = mData.get(position);
        if(o instanceof AdType){
            //判断广告的种类
            if( ((AdType) o).getType()==1){
                return TYPE_AD_JRTT;
            }else{
                return TYPE_AD_TENTCENT;
            }
        }else{
            return TYPE_DATA;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_AD_TENTCENT:
                // Both ad kinds inflate the same item_express_ad layout and differ only in holder
                // class.
                viewHolder = new AdTencentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false));
                break;
            case TYPE_AD_JRTT:
                viewHolder = new AdJRTTViewHolder(LayoutInflater.from(context).inflate(R.layout.item_express_ad, parent, false));
                break;
            case TYPE_DATA:
                // TYPE_DATA falls through to default, which only breaks; since getItemViewType
                // yields just these three values, viewHolder is never null on return.
                viewHolder = new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_compostion, parent, false));
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While Urls.Grade is null nothing is bound, so a recycled holder keeps whatever it showed
        // before.
        if(Urls.Grade!=null){
            //今日头条广告
            if (holder instanceof AdJRTTViewHolder) {
                AdJRTTViewHolder adJrttHolder = (AdJRTTViewHolder) holder;
                // ADHelper fills the holder's container with an info ad; the context must be an
                // AppCompatActivity or this cast throws.
                ADHelper.getInstance().showInfoAD((AppCompatActivity)context,adJrttHolder.mAdLayout,0);
            }
            if (holder instanceof NormalViewHolder) {
                // Data holders are created only for non-AdType elements, which are cast to
                // ListBean here.
                final CompostionList.DataBean.ListBean listBean = (CompostionList.DataBean.ListBean) mData.get(position);
                NormalViewHolder normalHolder = (NormalViewHolder) holder;
                normalHolder.tvName.setText(listBean.getName());
                normalHolder.tvAuthor.setText(listBean.getWriter());
                normalHolder.tvGradle.setText(Util.getGradle(listBean.getGradeId()));
                normalHolder.tvWords.setText(Util.getWords(listBean.getWordId()));
                normalHolder.tvCategory.setText(Util.getType(listBean.getTypeId()));
                // The view and collection counts are recomputed through Util.getNum with bounds
                // 1000 and 9999 on each bind, not taken from the entry.
                normalHolder.tvLook.setText(Util.getNum(1000,9999)+"");
                // The field is overwritten on each bind and read right after, so it carries
                // nothing between rows.
                isExist = DbController.getInstance(context).isExist(listBean.getId());
                // A stored entry shows icon_coll, an unstored one icon_check; the lookup runs on
                // every bind, so the icon follows database changes once the row is rebound.
                if (isExist){
                    normalHolder.ivCollection.setImageResource(R.drawable.icon_coll);
                }else{
                    normalHolder.ivCollection.setImageResource(R.drawable.icon_check);
                }
                normalHolder.tvCollection.setText(Util.getNum(1000,9999)+"");
                // Set on every bind so a recycled holder reports the entry now in it.
                normalHolder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.onClick(listBean);
                        }
                    }
                });
            }
            //腾讯广告
            if (holder instanceof AdTencentViewHolder) {
                AdTencentViewHolder adTencentHolder = (AdTencentViewHolder) holder;
                ADHelper.getInstance().showInfoAD((AppCompatActivity)context,adTencentHolder.mAdLayout,0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * 普通item的holder
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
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
        LinearLayout ll;

        public NormalViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvName = itemView.findViewById(R.id.tv_name);
            ll = this.view.findViewById(R.id.ll);
            tvLook = this.view.findViewById(R.id.tv_look);
            ivCollection = this.view.findViewById(R.id.iv_collection);
            tvCollection = this.view.findViewById(R.id.tv_collection);
            tvAuthor = this.view.findViewById(R.id.tv_author);
            tvGradle = this.view.findViewById(R.id.tv_gradle);
            tvWords = this.view.findViewById(R.id.tv_words);
            tvCategory = this.view.findViewById(R.id.tv_category);


        }
    }
    private boolean isExist;
    /**
     * 广告item - 今日头条的 holder
     */
    private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
        /**
         * Container that ADHelper fills with the ad view.
         */
        private FrameLayout mAdLayout;

        public AdJRTTViewHolder(View itemView) {
            super(itemView);
            mAdLayout = itemView.findViewById(R.id.express_ad_container);
        }

    }

    /**
     * 广告item - 腾讯的 holder
     */
    private class AdTencentViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout mAdLayout;

        public AdTencentViewHolder(View itemView) {
            super(itemView);
            mAdLayout = itemView.findViewById(R.id.express_ad_container);
        }

    }

    /**
     * Takes CompostionAdapter's OnClickListener, so one listener can serve both adapters; the
     * nested interface below is a separate type and cannot be passed here.
     */
    public void setListener(CompostionAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick(CompostionList.DataBean.ListBean listBean);
    }
}
