// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// FrameLayout around its list. A refresh starts from autoRefresh() or from pulling the list down
// past the header height while it shows its top; load-more starts when the list (the first
// RecyclerView inside) is scrolled to its end. No header or footer is drawn: while pulled, the
// content follows the finger.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int state = IDLE;
    private boolean noMoreData;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private float headerHeight = 60;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView list;
    private float downY;
    private boolean pulling;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findList(this);
        if (list != null) {
            // Scrolls, and layouts that change the visible rows, land here.
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore();
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void checkLoadMore() {
        if (state != IDLE || noMoreData || !enableAutoLoadMore || loadMoreListener == null) {
            return;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || list.canScrollVertically(1)) {
            return;
        }
        state = LOADING;
        mainHandler.post(() -> loadMoreListener.onLoadMore(this));
    }

    /** Starts a refresh (its listener is called from the main looper) unless one is running. */
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        noMoreData = false;
        mainHandler.post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /**
     * The success flag is ignored and the state returns to idle at once, whereas the library first
     * shows the header's result and animates the header closed.
     */
    @Override
    public void finishRefresh(boolean success) {
        if (state == REFRESHING) {
            state = IDLE;
        }
    }

    public void finishLoadMore(boolean success) {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
    }

    /** The pull distance, in dp, that starts a refresh. */
    public void setHeaderHeight(float heightDp) {
        headerHeight = heightDp;
    }

    /** Accepted for the callers; no footer is drawn and load-more needs no pull. */
    public void setFooterHeight(float heightDp) {
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ((state == REFRESHING && disableContentWhenRefresh)
                || (state == LOADING && disableContentWhenLoading)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking the down event lets an empty list be pulled too.
        return event.getActionMasked() == MotionEvent.ACTION_DOWN
                ? refreshListener != null : trackPull(event);
    }

    /** Follows a downward drag that begins while the content shows its top. */
    private boolean trackPull(MotionEvent event) {
        View content = list != null ? list : getChildAt(0);
        if (content == null) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && state == IDLE && refreshListener != null
                        && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && !content.canScrollVertically(-1)) {
                    pulling = true;
                }
                if (pulling) {
                    content.setTranslationY(Math.max(0, dy / 2));
                }
                return pulling;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return false;
                }
                pulling = false;
                content.setTranslationY(0);
                float needed = headerHeight * getResources().getDisplayMetrics().density;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dy / 2 >= needed) {
                    autoRefresh();
                }
                return true;
            default:
                return pulling;
        }
    }
}
