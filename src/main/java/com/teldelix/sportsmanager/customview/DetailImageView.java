/*
 * A paged image strip: a ViewPager filling this RelativeLayout, with a RadioGroup of indicator
 * dots along the bottom that is kept hidden. Each added image becomes a PageItem in items plus a
 * dot whose id equals its page index, so pointGroup.check(currentIndex) marks the matching dot.
 * currentIndex is moved by showNext, showPrevious and the pager's onPageSelected, and
 * OnImgChangeListener hears the index and total after each move. ImagePagerAdapter serves the
 * stored views themselves, re-adding the same objects to the pager.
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
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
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
import java.util.concurrent.ScheduledExecutorService;

public class DetailImageView extends RelativeLayout {
    private ScheduledExecutorService scheduler;
    private OnImgChangeListener imgChangeListener = null;
    public boolean turnable = true;

    public void setIsTurn(boolean pTurn) {
        turnable = pTurn;
    }

    /**
     * Callback given the new page index and the current item count after a page change.
     */
    public static abstract class OnImgChangeListener {
        public abstract void onPageChanged(int index, int total);
    }

    public void setImgChangeInterception(OnImgChangeListener pListener) {
        imgChangeListener = pListener;
    }

    private Context context;

    public DetailImageView(Context context) {
        // Delegates to the two-argument constructor so viewPager, pointGroup and context are set.
        this(context, null);
    }

    /**
     * Field initializers run before this body, so adapter, pageChangeListener and pointGravity
     * already hold their values although declared further down.
     */
    public DetailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        viewPager = new ViewPager(context);
        this.addView(viewPager);
        pointGroup = new RadioGroup(context);
        this.addView(pointGroup);
        pointGroup.setVisibility(GONE);
        viewPager
                .setLayoutParams(new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
        LayoutParams pointGroupLp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, pinning the dot row to the left, right and bottom edges.
        pointGroupLp.addRule(ALIGN_PARENT_LEFT, -1);
        pointGroupLp.addRule(ALIGN_PARENT_RIGHT, -1);
        pointGroupLp.addRule(ALIGN_PARENT_BOTTOM, -1);
        pointGroupLp.bottomMargin = 8;
        pointGroup.setGravity(pointGravity);
        pointGroup.setOrientation(RadioGroup.HORIZONTAL);
        pointGroup.setLayoutParams(pointGroupLp);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // The pager's page-change listener; onPageSelected(position)
        // below handles the selected page.
        viewPager.addOnPageChangeListener(pageChangeListener);
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        // Replaces the initial size of 8 with one derived from the display width: 1080 pixels
        // gives (1080 / 90) * 2 = 24 and a margin of 12; integer division drops remainders, so
        // 1000 gives 11 * 2 = 22.
        pointSize = (screenWidth / 90) * 2;
        pointMargin = pointSize / 2;
    }

    /**
     * 点在布局中的位置
     */
    public int pointGravity = Gravity.RIGHT;

    /**
     * 设置点的位置
     */
    public void setPointGravity(int gravity) {
        this.pointGravity = gravity;
        pointGroup.setGravity(gravity);
    }

    /**
     * 点的大小
     */
    public int pointSize = 8;

    /**
     * 设置点的大小
     */
    public void setPointSize(int size) {
        // Only dots added after this call get the new size, since each add reads pointSize as it
        // builds its dot; setPointMargin works the same way.
        this.pointSize = size;
    }

    /**
     * 点和点之间的间隔
     */
    public int pointMargin = 3;

    /**
     * 设置点和点的间隔
     */
    public void setPointMargin(int margin) {
        this.pointMargin = margin;
    }

    /**
     * 清空所有的view
     */
    public void clearItems() {
        items.clear();
        pointGroup.removeAllViews();
        // notifyDataSetChanged() tells the pager the data set changed; with getItemPosition returning -2 every page
        // is rebuilt.
        adapter.notifyDataSetChanged();
        // Later adds check dot 0, since currentIndex is back at 0.
        currentIndex = 0;
    }

    /**
     * 显示下一个view
     */
    public void showNext() {
        currentIndex++;
        // Clamps to the last index; with no items the bound is -1, so currentIndex becomes -1.
        if (currentIndex > items.size() - 1) {
            currentIndex = items.size() - 1;
        }
        viewPager.setCurrentItem(currentIndex);
        // showNext and showPrevious call the listener with no null check, so it must
        // be set first.
        imgChangeListener.onPageChanged(currentIndex, items.size());
    }

    /**
     * 显示上一个view
     */
    public void showPrevious() {
        currentIndex--;
        // Clamps at 0, so going back from the first page stays there and still notifies the
        // listener.
        if (currentIndex <= 0) {
            currentIndex = 0;
        }
        viewPager.setCurrentItem(currentIndex);
        imgChangeListener.onPageChanged(currentIndex, items.size());
    }

    /**
     * 增加一张资源图片及其点击事件
     */
    public void addImageResource(int resid, OnClickListener listener) {
        ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(listener);
        imageView.setImageResource(resid);
        RadioButton radioButton = new RadioButton(this.context);
        // The dot id is the index the new page will take, which lets check(currentIndex) and
        // onPageSelected mark the right dot.
        radioButton.setId(items.size());
        pointGroup.addView(radioButton);
        pointGroup.setVisibility(GONE);
        int pSize = pointSize;
        // The params are read only after addView because the RadioGroup has by then given the
        // child its own RadioGroup.LayoutParams; they are edited in place.
        RadioGroup.LayoutParams rlp = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
        rlp.width = pSize;
        rlp.height = pSize;
        rlp.leftMargin = pointMargin;
        rlp.rightMargin = pointMargin;
        // Dots only show position: they take no clicks or focus, and the stock radio mark is
        // replaced by the checked/unchecked background.
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        radioButton.setButtonDrawable(android.R.color.transparent);
        radioButton.setBackgroundDrawable(createPointDrawable(pSize));
        items.add(new PageItem(imageView));
        // notifyDataSetChanged lets the pager create a page for the new count.
        adapter.notifyDataSetChanged();
        pointGroup.check(currentIndex);
    }

    /**
     * 增加一张由 task 加载的图片
     */
    public void addImage(final ImageTask task) {
        ImageView imageView = new ImageView(this.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                task.load();
            }
        });

        // The image view id matches its page index, like the dot's.
        imageView.setId(items.size());
        // loadInto gets the view at once, before it is paged in; a tap on it calls task.load().
        task.loadInto(imageView);
        RadioButton radioButton = new RadioButton(this.context);
        radioButton.setId(items.size());
        pointGroup.addView(radioButton);
        pointGroup.setVisibility(GONE);
        int pSize = pointSize;
        RadioGroup.LayoutParams rlp = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
        rlp.width = pSize;
        rlp.height = pSize;
        rlp.leftMargin = pointMargin;
        rlp.rightMargin = pointMargin;
        radioButton.setClickable(false);
        radioButton.setFocusable(false);
        radioButton.setButtonDrawable(android.R.color.transparent);
        radioButton.setBackgroundDrawable(createPointDrawable(pSize));
        items.add(new PageItem(imageView));
        adapter.notifyDataSetChanged();
        pointGroup.check(currentIndex);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Swipes update currentIndex here, so showNext and showPrevious continue from the page
            // the user reached.
            currentIndex = position;
            pointGroup.check(currentIndex);
            if (imgChangeListener != null) {
                imgChangeListener
                        .onPageChanged(currentIndex, items.size());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            switch (arg0) {
                default:
                    break;
            }
        }
    };

    private int currentIndex = 0;
    private ViewPager viewPager;
    private final ImagePagerAdapter adapter = new ImagePagerAdapter();
    public final List<PageItem> items = new ArrayList<PageItem>();
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * Holds the page view that the adapter adds to and removes from the pager.
     */
    private final class PageItem {
        public View view;

        public PageItem(View view) {
            this.view = view;
        }
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getItemPosition(Object arg0) {
            // 始终重建页面
            return -2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the page view itself as the
            // key.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                             Object objects) {
            ViewPager pager = (ViewPager) container;
            // Only detaches the view; it stays in items and is added again when its page comes
            // back.
            pager.removeView((View) objects);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewPager pager = (ViewPager) container;
            pager.addView(items.get(position).view);
            return items.get(position).view;
        }
    }

    private RadioGroup pointGroup;

    private Drawable createPointDrawable(int pSize) {
        Resources res = getContext().getResources();
        // Unchecked dots show point_1 and the checked one point_2; the state list switches as
        // pointGroup.check changes the checked button.
        Drawable uncheckedDot = res.getDrawable(R.mipmap.point_1);
        Drawable checkedDot = res.getDrawable(R.mipmap.point_2);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(
                new int[]{-android.R.attr.state_checked}, uncheckedDot);
        stateListDrawable.addState(
                new int[]{android.R.attr.state_checked}, checkedDot);
        return stateListDrawable;
    }

    private Bitmap createCircleBitmap(int color, int pSize) {
        Bitmap target = Bitmap.createBitmap(pSize, pSize, Bitmap.Config.ARGB_8888);
        Canvas clipCanvas = new Canvas(target);
        Paint clipPaint = new Paint();
        Rect clipRect = new Rect(0, 0, target.getWidth(), target.getHeight());
        RectF clipRectF = new RectF(clipRect);
        // A corner radius of half the width turns the rounded rectangle into a circle, e.g. 24 px
        // gives radius 12.
        float radius = target.getWidth() / 2;
        clipPaint.setAntiAlias(true);
        // Clears the bitmap to fully transparent before the fill.
        clipCanvas.drawARGB(0, 0, 0, 0);
        clipPaint.setColor(color);
        clipCanvas.drawRoundRect(clipRectF, radius, radius, clipPaint);
        // 绘制灰色边框
        clipPaint.setStyle(Paint.Style.STROKE);
        // Draws the same shape again in STROKE style, so only its edge is painted over the fill.
        clipPaint.setColor(Color.GRAY);
        clipCanvas.drawRoundRect(clipRectF, radius, radius, clipPaint);
        return target;
    }
}
