/*
 * A carousel view in which a ViewPager fills a RelativeLayout and a row of radio-button dots along
 * the bottom marks the current page. Each addResourcePage or addViewPage call appends one
 * ImageView page wrapped in a PageHolder, adds a matching dot and refreshes the adapter.
 * Auto-rotation schedules a single run after 4 seconds on a one-thread scheduler. run posts to the
 * handler, which advances currentPage with wrap-around and moves the pager. The page-change
 * listener keeps currentPage and the checked dot in step, restarts the timer whenever the pager
 * goes idle and stops it while the user drags. That restart on idle is what keeps the rotation
 * going.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.teldelix.sportsmanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RotateImageView extends RelativeLayout implements Runnable {
    /**
     * Read by startTurning and stopTurning. The constructor already starts a timer while this is
     * true, and once it is false stopTurning does nothing.
     */
    public boolean autoTurn = true;
    private final PageAdapter pagerAdapter = new PageAdapter();
    /**
     * Backing list for the adapter. A page's index here equals its pager position and the id of
     * its dot.
     */
    public final List<PageHolder> pages = new ArrayList<PageHolder>();
    /**
     * Shared by the handler, the page listener and both add methods, which check the dot whose id
     * equals this value.
     */
    private int currentPage = 0; // 当前page
    private int screenWidth = 0;
    private int screenHeight = 0;
    public int pointGravity = Gravity.RIGHT;// 小点位置

    public int pointSize = 8;
    public int pointMargin = 3;
    private ViewPager viewPager;

    private RadioGroup pointGroup;
    private Context context;

    private ScheduledExecutorService scheduler;
    /**
     * Bound to the looper of the thread that constructs the view, so the pager is only changed
     * there. Each message advances one page and wraps after the last: with 3 pages, 2 becomes 3,
     * which resets to 0.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            currentPage++;
            if(currentPage>=pages.size()){
                currentPage = 0;
            }
            viewPager.setCurrentItem(currentPage);
        };
    };

    public RotateImageView(Context context) {
        super(context, null);
    }

    /**
     * Builds the pager and the dot row, wires the adapter and listener, starts the first 4-second
     * timer, and only then derives the dot size from the screen width.
     */
    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        viewPager = new ViewPager(context);
        addView(viewPager);// 给相对父容器，加一个 pager view。

        pointGroup = new RadioGroup(context);
        addView(pointGroup);// 给相对父容器，加一个 group。

        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Stretching the group across the full bottom edge lets its gravity decide whether the
        // dots sit left, centre or right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.bottomMargin=8;
        pointGroup.setGravity(pointGravity);
        pointGroup.setOrientation(RadioGroup.HORIZONTAL);
        pointGroup.setLayoutParams(layoutParams);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // start
        startTurning();

        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // 设置宽度和边距
        pointSize = screenWidth
                / 90
                * 2;
        // pointSize above is screenWidth/90*2 using integer division. A 1080 px width gives 24,
        // and this margin 12. These values replace the defaults of 8 and 3 before any page is
        // added.
        pointMargin = pointSize / 2;
    }

    //设置小球的位置
    public void setPointGravity(int pointGravity) {
        // Takes effect at once because the group's gravity is updated as well.
        this.pointGravity = pointGravity;
        pointGroup.setGravity(pointGravity);
    }

    /**
     * Only dots created after this call use the new size. The same holds for setPointMargin.
     */
    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public void setPointMargin(int pointMargin) {
        this.pointMargin = pointMargin;
    }

    /**
     * Clearing pages and dots together makes ids restart at 0 for the next add.
     * notifyDataSetChanged, combined with POSITION_NONE, makes the pager drop its old views.
     * currentPage is left unchanged.
     */
    public void clearPages() {
        pages.clear();
        pointGroup.removeAllViews();
        pointGroup.clearCheck();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void run() {
        // Called on the scheduler's thread. It only posts a message, so the page change happens on
        // the handler's thread.
        handler.obtainMessage().sendToTarget();
    }

    /**
     * 开始轮转
     */
    public void startTurning() {
        // Shutting down any previous scheduler leaves at most one pending turn. Only one run is
        // scheduled; later turns come from the idle scroll state, which calls this again after
        // each page change.
        if (autoTurn) {
            if (scheduler != null) {
                scheduler.shutdownNow();
            }
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.schedule(this, 4, TimeUnit.SECONDS);
        }
    }

    /**
     * 停止轮转
     */
    public void stopTurning() {
        // Cancels the pending turn when autoTurn is true.
        if (autoTurn)
            scheduler.shutdownNow();
    }

    /**
     * 增加图片
     *
     * @param resouceId
     * @param viewClickListener
     */
    public void addResourcePage(int resouceId,
                                View.OnClickListener viewClickListener) {

        // The dot's id is pages.size() read before the page is appended, so it equals the new
        // page's index.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(viewClickListener);
        imageView.setImageResource(resouceId);

        RadioButton button = new RadioButton(context);
        button.setId(pages.size());
        pointGroup.addView(button);
        int size = pointSize;

        // addView without params gives the button default RadioGroup params. Those are then sized
        // to pointSize and spaced by pointMargin on both sides.
        RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) button
                .getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.leftMargin = pointMargin;
        layoutParams.rightMargin = pointMargin;
        button.setLayoutParams(layoutParams);

        // Dots are indicators only: without click and focus, taps cannot change the checked dot.
        // The transparent button drawable leaves only the state-list background visible.
        button.setClickable(false);
        button.setFocusable(false);
        button.setButtonDrawable(android.R.color.transparent);
        button.setBackgroundDrawable(createPointDrawable(size));

        pages.add(new PageHolder(imageView));
        pagerAdapter.notifyDataSetChanged();
        // Checks the dot whose id equals currentPage. With one page the row is hidden, and from
        // two pages on it is shown.
        pointGroup.check(currentPage);
        if (pages.size() <= 1) {
            pointGroup.setVisibility(View.GONE);
        } else {
            pointGroup.setVisibility(View.VISIBLE);
            pointGroup.check(currentPage);
        }
    }

    /**
     * 绑定view
     */
    public void addViewPage(final ImageTask page) {

        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Tapping the image calls the task's load again.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                page.load();
            }
        });
        imageView.setId(pages.size());
        page.loadInto(imageView);

        RadioButton button = new RadioButton(context);
        // Params are built here, and the dot is inserted at index pages.size(), which appends it
        // after the existing dots.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        int size = pointSize;
        layoutParams.width = size;
        layoutParams.height = size;
        layoutParams.leftMargin = pointMargin;
        layoutParams.rightMargin = pointMargin;
        button.setId(pages.size());
        pointGroup.addView(button, pages.size(), layoutParams);

        button.setClickable(false);
        button.setFocusable(false);
        button.setButtonDrawable(android.R.color.transparent);
        button.setBackgroundDrawable(createPointDrawable(size));

        pages.add(new PageHolder(imageView));
        pagerAdapter.notifyDataSetChanged();
        pointGroup.check(currentPage);
        if (pages.size() == 1) {
            pointGroup.setVisibility(View.GONE);
        } else {
            pointGroup.setVisibility(View.VISIBLE);
            pointGroup.check(currentPage);
        }
    }

    /**
     * Wraps one page's view. The adapter uses that view itself as the page key.
     */
    private final class PageHolder {
        public View view;

        public PageHolder(View view) {
            this.view = view;
        }

    }

    private final class PageAdapter extends PagerAdapter {

        @Override
        public int getItemPosition(Object object) {
            // Answering POSITION_NONE for every item makes notifyDataSetChanged destroy and
            // re-create all pages, which is how added or cleared pages show up.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pager = (ViewPager) container;
            View view = (View) object;
            pager.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // Holds because instantiateItem returns the view itself as the key.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A view can have only one parent, so it can be re-added here only after destroyItem
            // has removed it from the pager.
            container.addView(pages.get(position).view);
            return pages.get(position).view;
        }

    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps currentPage in step with swipes, so the next timed turn continues from the
            // page the user left.
            currentPage = arg0;
            pointGroup.check(currentPage);

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Idle restarts the 4-second countdown, including after each timed turn. Dragging
            // cancels it so no turn fires mid-swipe. Settling changes nothing.
            switch (arg0) {
                case ViewPager.SCROLL_STATE_IDLE:
                    startTurning();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    stopTurning();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;

            }
        }

    };

    /**
     * 创建导航小球
     *
     * @param size
     */
    private Drawable createPointDrawable(int size) {
        // Builds a state list that shows point_2 when the dot is checked and point_1 otherwise.
        Resources resources = getContext().getResources();
        Drawable drawable = resources.getDrawable(R.mipmap.point_1);
        Drawable drawable1 = resources.getDrawable(R.mipmap.point_2);
        StateListDrawable drawableSelected = new StateListDrawable();
        drawableSelected.addState(new int[]{
                -android.R.attr.state_checked
        }, drawable);
        drawableSelected.addState(new int[]{
                android.R.attr.state_checked
        }, drawable1);

        return drawableSelected;
    }

    /**
     * 创建圆角btimap
     *
     * @param color
     *            图片颜色
     * @param size
     *            图片大小
     */
    private Bitmap createRoundBitmap(int color, int size) {

        Bitmap image = Bitmap
                .createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
        final RectF rectF = new RectF(rect);
        // A corner radius of half the width turns the square rounded rect into a circle. Size 24
        // gives radius 12, and size 25 also gives 12 because of integer division.
        final float roundPx = image.getWidth() / 2;
        paint.setAntiAlias(true);
        // Fills the bitmap with fully transparent pixels, so the corners outside the circle stay
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // The second pass draws only a gray outline over the filled circle.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        return image;
    }

    /**
     * 设置是否需要轮转
     */
    public void setIsTurn(boolean autoTurn) {
        // Affects only later startTurning and stopTurning calls; a turn already scheduled still
        // fires.
        this.autoTurn = autoTurn;
    }
}
