/*
 * Shows the composition collection read from the local database as a vertical list, with an
 * empty-state hint and an info ad slot. initData loads the rows from searchAll and shows either
 * the hint or the list. It then wires two adapter callbacks. A row tap opens the detail screen
 * with the row's id, name, writer and date, and the cancel callback checks again whether the list
 * is now empty.
 */
package com.homework.fw.gfz.ui.fragment.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.db.DbController;
import com.homework.fw.gfz.entity.db.Collection;
import com.homework.fw.gfz.ui.activity.CompositionDetailActivity;
import com.homework.fw.gfz.ui.adapter.CollectionAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;

import java.util.List;

public class CompositionFragment extends BaseFragment {
    /**
     * Package-private rather than private, so the binding class in the same package can assign
     * these three views.
     */
    RecyclerView recycler;
    TextView tvHint;
    FrameLayout adLayout;

    private CollectionAdapter collectionAdapter;
    private List<Collection> collections;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The list is read once here; the same reference is handed to the adapter and is checked
        // again by the cancel callback.
        collections = DbController.getInstance(getActivity()).searchAll();
        setHint(collections);
        // The cast requires the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        ADHelper.getInstance().showInfoAD((AppCompatActivity) getActivity(),adLayout,20);
        collectionAdapter=new CollectionAdapter(getActivity(),collections);
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(collectionAdapter);
        collectionAdapter.setListener(new CollectionAdapter.OnClickListener() {
            @Override
            public void onClick(Collection collection) {
                int id = collection.getCid();
                Log.e("debug", "id = " + id);
                // The extras keys id, name, writer and date match the ones the grade-school list
                // uses for the same detail screen, so both senders must keep them in step.
                Intent intent = new Intent(getActivity(), CompositionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", collection.getName());
                intent.putExtra("writer", collection.getWriter());
                intent.putExtra("date", collection.getDate());
                startActivity(intent);
            }
        });
        collectionAdapter.setListener(new CollectionAdapter.OnCancelListener() {
            @Override
            public void onClick() {
                // Re-runs setHint on the collections field, so the hint appears once that list
                // reports zero rows.
                setHint(collections);
            }
        });
    }

    /**
     * Shows exactly one of hint and list: the hint for a null or empty list, the list for one or
     * more rows.
     */
    private void setHint(List<Collection> list) {
        if (list != null && list.size() > 0) {
            tvHint.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_composition_coll;
    }
}
