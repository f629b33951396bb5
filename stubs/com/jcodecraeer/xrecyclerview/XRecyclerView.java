package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for XRecyclerView (not served by any registry): a RecyclerView that calls onRefresh
 * when pulled down by more than 60dp while at the top, or on setRefreshing(true), and onLoadMore
 * when a list longer than the screen comes to rest on its last item (not while a refresh or a
 * load is running; the app ends them with refreshComplete / loadMoreComplete). No header or footer
 * view is drawn, so the arrow and progress styles have nothing to change.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE_DP = 60;
    private LoadingListener loadingListener;
    private boolean refreshing, loadingMore;
    private float downY;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * The style and arrow setters are ignored in this stub; XRecyclerView applies them to its
     * header and footer views.
     */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && loadingListener != null) loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && e.getRawY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            setRefreshing(true);
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager manager = getLayoutManager();
        if (state != SCROLL_STATE_IDLE || loadingListener == null || refreshing || loadingMore
                || !(manager instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (manager.getItemCount() > manager.getChildCount() && last >= manager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
