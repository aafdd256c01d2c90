/*
 * Connects a HighSchoolFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up eleven required views by id, casts each one to its declared type and writes
 * it into the matching fragment field. It then finds four layout containers and gives each a
 * debounced click listener that forwards to the fragment's onViewClicked. Those four containers
 * are kept in fields only so that unbind can detach their listeners. unbind works once per
 * instance: it clears the fragment fields and the listeners, and any later call throws.
 */
package com.homework.fw.gfz.ui.fragment.composition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HighSchoolFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind treats a null here as proof that it has
     * already run.
     */
    private HighSchoolFragment target;

    /**
     * Each of these view fields holds a container whose click listener unbind has to remove.
     */
    private View view2131230903;

    private View view2131230910;

    private View view2131230901;

    private View view2131230905;

    @UiThread
    public HighSchoolFragment_ViewBinding(final HighSchoolFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the field from its description string,
        // if source lacks the id or the view is not of the given class. A layout change that drops
        // or retypes one of these views therefore fails here, at bind time.
        target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
        target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
        target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tvGenre'", TextView.class);
        target.mRecycleViewHint = Utils.findRequiredViewAsType(source, R.id.recycleView_hint, "field 'mRecycleViewHint'", RecyclerView.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
        target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
        target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // All four containers share one handler, so onViewClicked receives the clicked container
        // as its argument and must tell the four apart from that view.
        view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
        view2131230903 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handed on, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
        view2131230910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
        view2131230901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
        view2131230905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HighSchoolFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.tvGradle = null;
        target.tvWords = null;
        target.tvGenre = null;
        target.mRecycleViewHint = null;
        target.ivPoint = null;
        target.tvControl = null;
        target.recyclerView = null;
        target.ivDataHint = null;
        target.tvDataHint = null;
        target.llDataHint = null;
        target.refreshLayout = null;

        // Each listener captures the fragment, so removing them stops the view tree from keeping
        // the fragment reachable.
        view2131230903.setOnClickListener(null);
        view2131230903 = null;
        view2131230910.setOnClickListener(null);
        view2131230910 = null;
        view2131230901.setOnClickListener(null);
        view2131230901 = null;
        view2131230905.setOnClickListener(null);
        view2131230905 = null;
    }
}
