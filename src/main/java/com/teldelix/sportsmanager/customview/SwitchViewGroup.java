/*
 * A vertical ticker that shows two ListItems at a time, each as an end time and a location, and
 * slides to the next pair every 3 seconds. Two layouts are stacked in one RelativeLayout.
 * firstView holds the live text. animView receives a copy of the text on screen and is scrolled up
 * by one item height with a Scroller while firstView is hidden. showNext copies the text, starts
 * the scroll and binds the next pair into firstView. computeScroll drives the scroll and swaps
 * visibility back when it ends. After addItems, startAutoSwitch binds once for one item, starts
 * the repeating runnable for two or more, or shows a fixed message when there are none.
 */
package com.teldelix.sportsmanager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.bean.ListWrapper.ListData.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动切换文字显示的组件
 */
public class SwitchViewGroup extends RelativeLayout
{
    /**
     * Delay in milliseconds between switches, counted from the end of each showNext. The 1000 ms
     * scroll fits inside it.
     */
    private static final int SWITCH_INTERVAL = 3000;

    /**
     * Scroll distance per switch, read in pixels from a dimen resource.
     */
    private int itemHeight;

    private Scroller scroller;

    private TextView firstTitleView;
    private TextView secondTitleView;
    private TextView firstSubView;
    private TextView secondSubView;
    private TextView firstDuodeView;
    private TextView secondDuodeView;
    private TextView firstGongView;
    private TextView secondGongView;

    private LinearLayout firstView;

    private LinearLayout animView;
    private TextView animFirstTitle;
    private TextView animSecondTitle;
    private TextView animFirstSub;
    private TextView animSecondSub;

    /**
     * Starts at -1 so the first bindPair raises it to 0. It only grows, and each use takes it
     * modulo items.size(). With 3 items, index 4 shows items 1 and 2.
     */
    private int currentIndex = -1;
    /**
     * False while a switch's scroll is running. computeScroll uses it to restore visibility just
     * once per switch.
     */
    private boolean idle = true;

    private List<ListItem> items = new ArrayList<ListItem>();

    private OnTabClickListener tabClickListener;



    /**
     * Reposts itself after each showNext, so the loop continues until stopAutoSwitch removes it.
     */
    private Runnable switchRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            showNext();
            postDelayed(this, SWITCH_INTERVAL);
        }
    };

    public SwitchViewGroup(Context context)
    {
        this(context, null);
    }

    public SwitchViewGroup(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwitchViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemHeight = context.getResources().getDimensionPixelSize(
                R.dimen.vertical_view_group_height);
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        // Both layouts are inflated without a parent and added with default params. firstView
        // starts visible and animView hidden until a switch begins.
        firstView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.vertical_view_group_view, null);
        firstTitleView = (TextView) firstView
                .findViewById(R.id.first_content_TV);
        secondTitleView = (TextView) firstView
                .findViewById(R.id.second_content_TV);

        firstSubView = (TextView) firstView
                .findViewById(R.id.first_content_TV2);
        secondSubView = (TextView) firstView
                .findViewById(R.id.second_content_TV2);

        firstDuodeView = (TextView) firstView
                .findViewById(R.id.first_duode_TV);
        secondDuodeView = (TextView) firstView
                .findViewById(R.id.second_duode_TV);

        firstGongView = (TextView) firstView
                .findViewById(R.id.first_gong_TV);
        secondGongView = (TextView) firstView
                .findViewById(R.id.second_gong_TV);

        animView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.vertical_view_group_anim_view, null);
        animFirstTitle = (TextView) animView
                .findViewById(R.id.anim_first_content_TV);
        animSecondTitle = (TextView) animView
                .findViewById(R.id.anim_second_content_TV);

        animFirstSub = (TextView) animView
                .findViewById(R.id.anim_first_content_TV2);
        animSecondSub = (TextView) animView
                .findViewById(R.id.anim_second_content_TV2);

        addView(firstView);
        addView(animView);
        firstView.setVisibility(VISIBLE);
        animView.setVisibility(INVISIBLE);
        // Reports the index of the item in the top row. A click is ignored when there is no
        // listener or no items.
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (tabClickListener != null && items!=null&&items.size()>0)
                {
                    tabClickListener.onTabClick(currentIndex % items.size());
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void computeScroll()
    {
        // While the Scroller runs, animView scrolls to the current Y and invalidate triggers
        // another computeScroll. Once the scroll ends with idle still false, visibility swaps back
        // so the newly bound text in firstView shows.
        if (scroller.computeScrollOffset())
        {
            animView.scrollTo(0, scroller.getCurrY());
            invalidate();
        } else if (scroller.isFinished() && !idle)
        {
            idle = true;
            if (items!=null && items.size()>0)
            {
                firstView.setVisibility(VISIBLE);
                animView.setVisibility(INVISIBLE);
            }
        }
    }

    public void showNext()
    {
        // Resets animView's scroll to 0 and copies the pair still on screen into it, so the
        // animation starts from what the user currently sees.
        animView.scrollTo(0, 0);
        animFirstTitle.setText(firstTitleView.getText());
        animSecondTitle.setText(secondTitleView.getText());
        animFirstSub.setText(firstSubView.getText());
        animSecondSub.setText(secondSubView.getText());
        if (items!=null && items.size()>0)
        {
            firstView.setVisibility(INVISIBLE);
            animView.setVisibility(VISIBLE);
            // Moves animView's content up by itemHeight over 1000 ms, using the
            // accelerate-decelerate interpolator given in the constructor.
            scroller.startScroll(animView.getScrollX(), animView.getScrollY(),
                    0, itemHeight, 1000);
            idle = false;
            // Runs after the copy, so firstView receives the next pair while it is hidden.
            bindPair();
            invalidate();
        }

    }

    private void bindPair()
    {

        // Advancing before binding makes the shown pair (currentIndex, currentIndex+1) modulo the
        // item count. With one item, both rows show the same item.
        currentIndex++;
        if (items!=null && items.size()>0)
        {
            // In both branches the row displays the full end time returned by getEndTime, plus the
            // location. The same holds for the second row below.
            if (items.get(currentIndex % items.size()).getEndTime().length() > 2){
                items.get(currentIndex %
                        items.size()).getEndTime().substring(0,
                        items.get(currentIndex % items.size()).getEndTime().length() - 2);
                firstTitleView.setText(items.get(currentIndex %
                        items.size()).getEndTime());

                firstSubView.setText(items.get(currentIndex %
                        items.size()).getLocation());
            } else{
                firstTitleView.setText(items.get(currentIndex %
                        items.size()).getEndTime());

                firstSubView.setText(items.get(currentIndex %
                        items.size()).getLocation());
            }
            if (items.get((currentIndex + 1) % items.size()).getEndTime()
                    .length() > 2){
                items.get(
                        (currentIndex + 1)
                                % items.size())
                        .getEndTime().substring(0,items.get(
                        (currentIndex + 1)
                                % items.size())
                        .getEndTime().length() - 2);
                secondTitleView.setText(items.get(
                        (currentIndex + 1)
                                % items.size()).getEndTime());
                secondSubView
                        .setText(items
                                .get((currentIndex + 1) % items
                                        .size())
                                .getLocation());
            } else{
                secondTitleView
                        .setText(items
                                .get((currentIndex + 1) % items
                                        .size()).getEndTime());

                secondSubView
                        .setText(items
                                .get((currentIndex + 1) % items
                                        .size())
                                .getLocation());
            }

        } else
        {
            // With no items, the data rows are hidden and both message views show a fixed text
            // instead.
            secondDuodeView.setVisibility(GONE);
            firstDuodeView.setVisibility(GONE);
            firstTitleView.setVisibility(GONE);
            firstSubView.setVisibility(GONE);
            secondTitleView.setVisibility(GONE);
            secondSubView.setVisibility(GONE);

            firstGongView.setText("一元运动幸运购，赶快参与吧！");
            secondGongView.setText("一元运动幸运购，赶快参与吧！");
        }
    }

    public void setOnClickTabListener(OnTabClickListener tabClickListener)
    {
        this.tabClickListener = tabClickListener;
    }

    public void stopAutoSwitch()
    {
        // Removes only pending posts of switchRunnable. A scroll already under way still finishes.
        removeCallbacks(switchRunnable);
    }

    public void startAutoSwitch()
    {
        // Shows the data rows and clears the message before binding. One item binds a single
        // static pair without a timer. Two or more first remove any pending run and then post, so
        // repeated calls never stack loops, and the first showNext runs right away.
        if (items != null && items.size()>0)
        {
            secondDuodeView.setVisibility(VISIBLE);
            firstDuodeView.setVisibility(VISIBLE);
            firstTitleView.setVisibility(VISIBLE);
            firstSubView.setVisibility(VISIBLE);
            secondTitleView.setVisibility(VISIBLE);
            secondSubView.setVisibility(VISIBLE);
            firstGongView.setText("");
            secondGongView.setText("");
            if (items.size() == 1)
            {
                bindPair();
            } else
            {
                stopAutoSwitch();
                post(switchRunnable);
            }
        } else
        {
            secondDuodeView.setVisibility(GONE);
            firstDuodeView.setVisibility(GONE);
            firstTitleView.setVisibility(GONE);
            firstSubView.setVisibility(GONE);
            secondTitleView.setVisibility(GONE);
            secondSubView.setVisibility(GONE);

            firstGongView.setText("一元运动幸运购，赶快参与吧！");
            secondGongView.setText("一元运动幸运购，赶快参与吧！");
        }
    }

    public void addItem(ListItem item)
    {
        // Appends without refreshing the display. The item appears once the rotation reaches it or
        // startAutoSwitch is called.
        items.add(item);
    }

    public void addItems(List<ListItem> items1)
    {
        // The items replace those held before; call startAutoSwitch afterwards for them to show.
        items.clear();
        items.addAll(items1);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the self-posting runnable so it no longer fires once the view has left the window.
        stopAutoSwitch();
        super.onDetachedFromWindow();
    }

    public static interface OnTabClickListener
    {
        /**
         * index is currentIndex modulo the item count, which is the item in the top row.
         */
        public void onTabClick(int index);
    }
}
