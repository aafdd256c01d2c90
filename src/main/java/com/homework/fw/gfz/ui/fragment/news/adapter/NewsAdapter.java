/*
 * Shows news items as rows, each with a title, an author name, up to three thumbnails loaded by
 * Glide, and an info ad slot filled on even positions. onBindViewHolder fills the row and then
 * hands its holder and position to setGlide for the images. Tapping a row opens WebNewsActivity
 * with that item's url. The adapter keeps the caller's list itself rather than a copy, so every
 * bind and every click reads the list as it is at that moment.
 */
package com.homework.fw.gfz.ui.fragment.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.zhangying.adhelper.ADHelper;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.ui.fragment.news.activity.WebNewsActivity;
import com.homework.fw.gfz.ui.fragment.news.entity.News;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private Context context;
    private Activity activity;
    private List<News.ResultBean.Data> mNewsList;

    private TTAdNative mTTAdNative;

    public NewsAdapter(Context context, List<News.ResultBean.Data> mNewsList) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.mNewsList = mNewsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {

        // Show an info ad on the first item and every even position
        if (i == 0) {
            // Position 0 also passes i%2 == 0, so both branches make the same call: positions 0, 2
            // and 4 get showInfoAD, while 1 and 3 do not.
            ADHelper.getInstance().showInfoAD((AppCompatActivity) activity, holder.mADLayout,
                    0);
        }else if(i%2 == 0){
            ADHelper.getInstance().showInfoAD((AppCompatActivity) activity, holder.mADLayout,
                    0);
        }

        Logger.outPut("debug","onBindViewHolder!!!!!!!!!");
        holder.mNews_title.setText(mNewsList.get(i).getTitle());
        holder.mNews_author_name.setText(mNewsList.get(i).getAuthor_name());
        Logger.outPut("debug",""+mNewsList.get(i).getThumbnail_pic_s());
        Logger.outPut("debug",""+mNewsList.get(i).getThumbnail_pic_s02());
        Logger.outPut("debug",""+mNewsList.get(i).getThumbnail_pic_s03());
        setGlide(holder, i);

        //点击事件
        holder.mLl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebNewsActivity.class);
                // The listener captures the bind-time position i and reads the list when the row
                // is tapped, passing that item's url under the "url" extra.
                intent.putExtra("url",mNewsList.get(i).getUrl());
                context.startActivity(intent);
            }
        });
    }

    /**
     * i indexes mNewsList directly and must be a valid position. The second and third images are
     * shown or set GONE depending on whether their url is null. The first image is loaded only
     * when its url is present, and its visibility is never changed.
     */
    public void setGlide(ViewHolder holder,int i){
        if(mNewsList.get(i).getThumbnail_pic_s()!=null) {
            // DiskCacheStrategy.ALL keeps both downloaded and resized copies on disk, while
            // skipMemoryCache(true) bypasses Glide's memory cache, so a rebind reloads the image
            // from disk rather than memory.
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).
                    into(holder.mNews_iv1);
        }
        if(mNewsList.get(i).getThumbnail_pic_s02()!=null) {
            holder.mNews_iv2.setVisibility(View.VISIBLE);
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s02()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).
                    into(holder.mNews_iv2);
        }else {
            holder.mNews_iv2.setVisibility(View.GONE);
        }
        if(mNewsList.get(i).getThumbnail_pic_s03()!=null) {
            holder.mNews_iv3.setVisibility(View.VISIBLE);
            Glide.with(context).load(mNewsList.get(i).getThumbnail_pic_s03()).
                    diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).
                    into(holder.mNews_iv3);
        }else {
            holder.mNews_iv3.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return mNewsList.size();
    }

    /**
     * Resolves the row's child views once, when the row is inflated, so binding a recycled row
     * does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mNews_title;
        private TextView mNews_author_name;
        private ImageView mNews_iv1;
        private ImageView mNews_iv2;
        private ImageView mNews_iv3;

        private LinearLayout mLl_news;

        private FrameLayout mADLayout;

        public ViewHolder(View v){
            super(v);
            mNews_title = v.findViewById(R.id.tv_news_title);
            mNews_author_name = v.findViewById(R.id.tv_author_name);
            mNews_iv1 = v.findViewById(R.id.iv_news_1);
            mNews_iv2 = v.findViewById(R.id.iv_news_2);
            mNews_iv3 = v.findViewById(R.id.iv_news_3);

            mLl_news = v.findViewById(R.id.ll_news);

            mADLayout = v.findViewById(R.id.frame_ad);
        }
    }
}
