/*
 * Shows the news category requested under the key "shishang" as a vertical list. onCreateView
 * finds the RecyclerView and sends the request with this fragment as its listener, and
 * onNewsSuccess later fills the list from the result.
 */
package com.homework.fw.gfz.ui.fragment.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.ui.base.BaseFragment;
import com.homework.fw.gfz.ui.fragment.news.adapter.NewsAdapter;
import com.homework.fw.gfz.ui.fragment.news.entity.News;
import com.homework.fw.gfz.ui.fragment.news.listener.OnNewsListener;

import java.util.List;

public class ShishangFragment extends BaseFragment implements OnNewsListener {

    private RecyclerView mRecyclerView;
    private NewsAdapter newsAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Set before the request so that onNewsSuccess finds the view already assigned.
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        RequestManager.getInstance().requestNews("shishang", this);
        return rootView;
    }

    @Override
    public void onNewsSuccess(List<News.ResultBean.Data> news) {
        // A null result is ignored. Each non-null result installs a fresh layout manager and
        // adapter, which replace any earlier ones.
        if (news != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            newsAdapter = new NewsAdapter(getContext(),news);
            mRecyclerView.setAdapter(newsAdapter);
            // Caches one off-screen view per item. For example, 12 items give a cache of 12, so
            // scrolling back needs no rebinding.
            mRecyclerView.setItemViewCacheSize(news.size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_news_childer;
    }

    @Override
    public void onNewsFail(int errorCode, String msg) {

    }
}
