/*
 * Gesture and scroll logic for pull-to-refresh: the whole container is scrolled, not the content,
 * so a negative scrollY reveals the header laid out above the top edge and a positive one the
 * footer below. onInterceptTouchEvent takes over a gesture once startPull sees enough movement in
 * a direction the subclass reports ready. onTouchEvent then follows the finger with friction,
 * updates the hint, and on release starts a refresh or springs back. The refreshing and loading
 * flags block new pulls until the complete methods reset them.
 */
package com.teldelix.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of a refreshable view with a header just above its top edge and a footer just below
 * its bottom edge. Pulling down at the top of the content scrolls the header in, and releasing it
 * fully shown starts a refresh; pulling up at the bottom does the same with the footer and loads
 * more. The header or footer stays shown until the matching complete call.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The content moves this many times slower than the finger. */
    private static final float FRICTION = 2.5f;

    /**
     * Created by the subclass from inside this constructor, so subclass fields are not yet
     * initialised when createRefreshableView runs.
     */
    private final T refreshableView;
    private final HeaderLoadingLayout headerLayout;
    private final FooterLoadingLayout footerLayout;
    /**
     * Minimum movement in pixels before a move counts as a pull, so taps and small jitter stay
     * with the content.
     */
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    /**
     * True from startHeaderRefresh until onPullDownRefreshComplete; loading plays the same role
     * for the footer.
     */
    private boolean refreshing;
    private boolean loading;
    /** 1 while the header is pulled in, -1 while the footer is, else 0. */
    private int pullDirection;
    /**
     * Finger y of the last handled event; move deltas are measured from it.
     */
    private float lastY;
    /**
     * Kept so a new scroll can cancel one still running instead of both driving scrollY.
     */
    private ValueAnimator scrollAnimator;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context);
        headerLayout = new HeaderLoadingLayout(context);
        footerLayout = new FooterLoadingLayout(context);
        // The header and footer sit outside the container bounds after onLayout and become visible
        // only by scrolling the container.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setLastUpdatedLabel(String label) {
        headerLayout.setLastUpdatedLabel(label);
    }

    /**
     * After delayMillis shows the header and calls onPullDownToRefresh, whether or not pulling down
     * is enabled.
     */
    public void doPullRefreshing(final boolean smooth, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startHeaderRefresh(smooth);
            }
        }, delayMillis);
    }

    /**
     * Does nothing unless a pull-down refresh is active, so a repeated call has no effect.
     */
    public void onPullDownRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            headerLayout.setState(LoadingLayout.PULL);
            scrollToY(0, true);
        }
    }

    public void onPullUpRefreshComplete() {
        if (loading) {
            loading = false;
            footerLayout.setState(LoadingLayout.PULL);
            scrollToY(0, true);
        }
    }

    private void startHeaderRefresh(boolean smooth) {
        refreshing = true;
        headerLayout.setState(LoadingLayout.REFRESHING);
        // Scrolls to minus the header height so the whole header shows; before the first layout
        // the height is still 0, which onLayout makes up for.
        scrollToY(-headerLayout.getHeight(), smooth);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startFooterLoad() {
        loading = true;
        footerLayout.setState(LoadingLayout.REFRESHING);
        // A positive scroll reveals the footer laid out below the content.
        scrollToY(footerLayout.getHeight(), true);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void scrollToY(int y, boolean smooth) {
        // Cancelling first lets the newest target win; the new animation starts from the current
        // scrollY, so an interrupted one continues without a jump.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (!smooth) {
            scrollTo(0, y);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y).setDuration(250);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        refreshableView.layout(0, 0, width, height);
        // The header spans from minus its measured height to 0 and the footer from height
        // downward, both hidden until the container scrolls.
        headerLayout.layout(0, -headerLayout.getMeasuredHeight(), width, 0);
        footerLayout.layout(0, height, width, height + footerLayout.getMeasuredHeight());
        // A refresh started before the first layout shows its header now.
        if (refreshing && getScrollY() == 0) {
            scrollTo(0, -headerLayout.getMeasuredHeight());
        }
    }

    /**
     * Decides from the move since lastY whether a pull starts: down at the content's top, or up
     * at its bottom, while nothing is refreshing.
     */
    private boolean startPull(float y) {
        // dy is positive for a downward finger move.
        float dy = y - lastY;
        // No new pull while a refresh or load is pending, and nothing starts below touchSlop, e.g.
        // a 5 px move with an 8 px slop.
        if (!refreshing && !loading && Math.abs(dy) >= touchSlop) {
            if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
                pullDirection = 1;
            } else if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
                pullDirection = -1;
            }
            // lastY moves to the current point only when a pull begins, so the first scroll step
            // starts from zero and the header does not jump by the slop distance.
            if (pullDirection != 0) {
                lastY = y;
            }
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each gesture starts with no direction; DOWN is never intercepted, so the content still
        // receives it.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
            pullDirection = 0;
            return false;
        }
        // Only moves are taken over; once pullDirection is set, every later move goes to
        // onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && (pullDirection != 0 || startPull(event.getY()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                pullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Reached directly when no child took the gesture; the move must still pass
                // startPull before anything scrolls.
                if (pullDirection == 0 && !startPull(event.getY())) {
                    return true;
                }
                // Example: scrollY -40 and a finger move of 50 px down give y = -40 - 50 / 2.5 =
                // -60.
                int y = (int) (getScrollY() - (event.getY() - lastY) / FRICTION);
                lastY = event.getY();
                // Clamping to the side of the pull stops a header pull from swinging into the
                // footer and the reverse.
                y = pullDirection > 0 ? Math.min(y, 0) : Math.max(y, 0);
                scrollTo(0, y);
                LoadingLayout layout = pullDirection > 0 ? headerLayout : footerLayout;
                // RELEASE once the header or footer is fully shown, that is once the absolute y
                // reaches its height.
                layout.setState(Math.abs(y) >= layout.getHeight() ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like a release: a fully shown header starts a refresh, a fully
                // shown footer starts a load.
                if (pullDirection > 0 && -getScrollY() >= headerLayout.getHeight()) {
                    startHeaderRefresh(true);
                } else if (pullDirection < 0 && getScrollY() >= footerLayout.getHeight()) {
                    startFooterLoad();
                } else if (pullDirection != 0) {
                    headerLayout.setState(LoadingLayout.PULL);
                    footerLayout.setState(LoadingLayout.PULL);
                    scrollToY(0, true);
                }
                pullDirection = 0;
                return true;
        }
        return true;
    }
}
