package com.homework.fw.gfz.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment counterpart of BaseActivity: inflates getContentId, binds ButterKnife to the new view,
 * then runs initData, initWidget, initClick and processLogic once for that view.
 */
public abstract class BaseFragment extends Fragment {
    //ButterKnife  Unbinder
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hooks run before this returns, so subclasses that override onCreateView and call
        // super get a view that is already bound and set up.
        View root = inflater.inflate(getContentId(), container, false);
        //绑定ButterKnife框架
        mUnbinder = ButterKnife.bind(this, root);
        //初始化数据
        initData(savedInstanceState);
        //初始化控件
        initWidget(savedInstanceState);
        //进行相关的监听事件的绑定
        initClick();
        //处理相关的逻辑
        processLogic();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Layout resource inflated as this fragment's view.
     */
    protected abstract int getContentId();

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 初始化控件
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    /**
     * 绑定事件
     */
    protected void initClick() {
    }

    /**
     * 处理相关逻辑
     */
    protected void processLogic() {
    }
}
