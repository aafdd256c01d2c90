/*
 * Gives activities a fixed start-up sequence. onCreate sets the layout from getContentId, binds
 * ButterKnife views, then calls the initData, initWidget, initClick and processLogic hooks in that
 * order, and onDestroy releases the binding.
 */
package com.homework.fw.gfz.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    //ButterKnife  Unbinder
    private Unbinder mUnbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定layout
        setContentView(getContentId());
        //绑定ButterKnife框架
        mUnbinder = ButterKnife.bind(this);
        //初始化数据
        initData(savedInstanceState);
        //初始化控件
        initWidget();
        //进行相关的监听事件的绑定
        initClick();
        //处理相关的逻辑
        processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    protected abstract int getContentId();

    /**
     * 初始化数据
     */
    protected void initData(Bundle saveInstanceState) {
    }

    /**
     * 初始化控件
     */
    protected void initWidget() {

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

    /**
     * Shortcut that launches the given activity class with a plain explicit Intent and no extras.
     */
    protected void startActivity(Class<? extends AppCompatActivity> c) {
        startActivity(new Intent(this, c));
    }

}
