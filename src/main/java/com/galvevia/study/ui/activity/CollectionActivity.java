/*
 * Lists the compositions saved to the local database and opens one when tapped. initWidget styles
 * the toolbar and hides its back button. initData reads all saved rows through DbController and
 * feeds them to CollectionAdapter. A tap on a row starts CompositionDetailActivity with the row's
 * id, name, writer and date as extras.
 */
package com.galvevia.study.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvevia.study.R;
import com.galvevia.study.db.DbController;
import com.galvevia.study.entity.db.Collection;
import com.galvevia.study.ui.adapter.CollectionAdapter;
import com.galvevia.study.ui.base.BaseActivity;

import java.util.List;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    private CollectionAdapter collectionAdapter;

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.collection);
        mToolbarTitle.setTextColor(Color.WHITE);
        // INVISIBLE hides the back icon but keeps its space in the toolbar layout.
        mToolbarBack.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        List<Collection> collectionList = DbController.getInstance(this).searchAll();
        // The hint is hidden only when there is at least one saved row; with a null or empty
        // result it keeps the visibility set by the layout.
        if (collectionList != null && collectionList.size() > 0){
            tvHint.setVisibility(View.INVISIBLE);
        }
        // The adapter receives the query result as is, including when it is null.
        collectionAdapter = new CollectionAdapter(CollectionActivity.this, collectionList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(collectionAdapter);
        collectionAdapter.setListener(new CollectionAdapter.OnClickListener() {
            @Override
            public void onClick(Collection collection) {
                // The saved cid is sent as the "id" extra, which CompositionDetailActivity uses to
                // request the detail and to check whether it is saved.
                int id = collection.getCid();
                Log.e("debug", "id = " + id);

                Intent intent = new Intent(CollectionActivity.this, CompositionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", collection.getName());
                intent.putExtra("writer", collection.getWriter());
                // This is the date stored when the item was saved, which collection() in
                // CompositionDetailActivity sets to the save day.
                intent.putExtra("date", collection.getDate());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_collection;
    }

}
