/*
 * Shows the saved idiom collection from the idiom database as a vertical list with an empty-state
 * hint and an ad slot. initData loads the rows, picks hint or list, and wires a tap that opens the
 * idiom screen with the idiom's name. It also wires a cancel callback that checks emptiness again.
 * The info ad is requested from onStart rather than initData, so it is asked for again every time
 * the fragment starts.
 */
package com.homework.fw.gfz.ui.fragment.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.db.DbIdiomController;
import com.homework.fw.gfz.entity.db.IdiomCollection;
import com.homework.fw.gfz.ui.activity.IdiomActivity;
import com.homework.fw.gfz.ui.adapter.IdiomCollectionAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;

import java.util.List;

public class IdiomFragment extends BaseFragment {
    /**
     * Package-private rather than private, so the binding class in the same package can assign
     * these three views.
     */
    RecyclerView recycler;
    TextView tvHint;
    FrameLayout adLayout;


    private IdiomCollectionAdapter collectionAdapter;
    private List<IdiomCollection> idiomCollections;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The same list reference is passed to the adapter and is checked again by the cancel
        // callback.
        idiomCollections = DbIdiomController.getInstance(getActivity()).searchAll();
        setHint(idiomCollections);
        collectionAdapter = new IdiomCollectionAdapter(getActivity(), idiomCollections);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(collectionAdapter);
        collectionAdapter.setListener(new IdiomCollectionAdapter.OnClickListener() {
            @Override
            public void onClick(IdiomCollection collection) {

                // Only the name is sent, under the key idiom; unlike the composition list, no id
                // travels with it.
                Intent intent = new Intent(getContext(), IdiomActivity.class);
                intent.putExtra("idiom", collection.getName());
                startActivity(intent);
            }
        });
        collectionAdapter.setListener(new IdiomCollectionAdapter.OnCancelListener() {
            @Override
            public void onClick() {
                // Re-runs setHint on the idiomCollections field, so the hint shows once that list
                // has zero rows.
                setHint(idiomCollections);
            }
        });
    }

    /**
     * Shows exactly one of hint and list: the hint for a null or empty list, the list for one or
     * more rows.
     */
    private void setHint(List<IdiomCollection> list) {
        if (list != null && list.size() > 0) {
            tvHint.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // The cast requires the host activity to be an AppCompatActivity, or it throws
        // ClassCastException.
        ADHelper.getInstance().showInfoAD((AppCompatActivity) getActivity(),adLayout,20);

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_idiom_com;
    }
}
