package com.homework.fw.gfz.ui.fragment.news.listener;

import com.homework.fw.gfz.ui.fragment.news.entity.News;

import java.util.List;

/**
 * Callback pair for one news category; a caller gets either the success or the fail call.
 */
public interface OnNewsListener {
    void onNewsSuccess(List<News.ResultBean.Data> news);

    void onNewsFail(int errorCode, String msg);
}
