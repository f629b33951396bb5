/*
 * Lets the user book time slots for one product over a seven-day window and then passes the chosen
 * slots on to a confirmation screen. On create, a commodity request fills the day tabs and venue
 * details and then loads slots for day 0. Slot requests fill a four-column grid, and day-tab
 * clicks or a posted PlaceholderBean reload it for another day. Taps in the grid add or remove
 * slots in selectedItems, but only next to an already chosen hour and only when stock covers the
 * quantity. The buy button sorts and re-checks that set before starting BookingConfirmActivity.
 * dateList, selectedDayIndex, reserveItems and selectedItems are shared by all of these paths.
 */
package com.teldelix.sportsmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.R;
import com.teldelix.sportsmanager.adapter.ReserveAdapter;
import com.teldelix.sportsmanager.app.MyApplication;
import com.teldelix.sportsmanager.base.BaseActivity;
import com.teldelix.sportsmanager.customview.AddAndSubView;
import com.teldelix.sportsmanager.customview.DividerItemDecoration;
import com.teldelix.sportsmanager.bean.ConfigBean;
import com.teldelix.sportsmanager.bean.PlaceholderBean;
import com.teldelix.sportsmanager.bean.QuadStringBean;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.TimeSlotResponse;
import com.teldelix.sportsmanager.response.VenueDetailResponse2;
import com.teldelix.sportsmanager.util.Logger;
import com.teldelix.sportsmanager.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：预定
 */
public class BookingActivity extends BaseActivity {
    /**
     * The activity itself, kept as a field so that anonymous listeners and network requests can
     * use it as their Context.
     */
    private Context context = this;

    @Bind(R.id.left_lay)
    LinearLayout leftLay;
    @Bind(R.id.center_name)
    TextView centerName;
    @Bind(R.id.buy_layout)
    LinearLayout buyLayout;
    private RecyclerView recyclerView;
    private ReserveAdapter reserveAdapter;

    /**
     * Empty until loadCommodity succeeds; while it is empty, onClick ignores day taps. Each entry
     * is one day: first holds the weekday, third the date label and fourth the value sent as
     * product_year_date.
     */
    private ArrayList<QuadStringBean> dateList = new ArrayList<>();

    private String productId;
    private String productName;
    private String venueName;
    private String venueAddress;
    private String venuePicUrl;
    private String productYearDate;
    private String openingDate;
    private String productWeek;
    private String reserveDate;
    private String firstDate;
    /**
     * firstDate and secondDate keep the date labels of days 0 and 1, because those tabs show
     * "today"/"tomorrow" text rather than a date.
     */
    private String secondDate;

    @Bind(R.id.tv_week3)
    TextView tvWeek3;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.one)
    LinearLayout one;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.two)
    LinearLayout two;
    @Bind(R.id.tv_date3)
    TextView tvDate3;
    @Bind(R.id.three)
    LinearLayout three;
    @Bind(R.id.tv_week4)
    TextView tvWeek4;
    @Bind(R.id.tv_date4)
    TextView tvDate4;
    @Bind(R.id.four)
    LinearLayout four;
    @Bind(R.id.tv_week5)
    TextView tvWeek5;
    @Bind(R.id.tv_date5)
    TextView tvDate5;
    @Bind(R.id.five)
    LinearLayout five;
    @Bind(R.id.tv_week6)
    TextView tvWeek6;
    @Bind(R.id.tv_date6)
    TextView tvDate6;
    @Bind(R.id.six)
    LinearLayout six;
    @Bind(R.id.tv_week7)
    TextView tvWeek7;
    @Bind(R.id.tv_date7)
    TextView tvDate7;
    @Bind(R.id.seven)
    LinearLayout seven;
    private AddAndSubView addAndSubView;

    /**
     * The same list instance backs ReserveAdapter, so it is only ever cleared and refilled in
     * place, followed by notifyDataSetChanged; replacing it would disconnect the grid.
     */
    private List<ConfigBean> reserveItems = new ArrayList<>();

    /**
     * Every day label, used only so that highlightDays can reset them all before colouring the
     * selected ones.
     */
    List<TextView> weekTextViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        ButterKnife.bind(this);

        // Registration is paired with unregister in onDestroy; without it, onEventMainThread never
        // receives PlaceholderBean posts.
        EventBus.getDefault().register(this);

        // product_id is the commodity_id parameter of both requests, so both requests depend on
        // this extra.
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("product_name");
        initViews();
        // The commodity load must come after initViews, because its callback writes to the tab
        // labels and to productInfo.
        loadCommodity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Bind(R.id.product_info)
    TextView productInfo;

    private void initViews() {
        centerName.setText("预定");

        // ScrollingMovementMethod makes a long product brief scroll inside the TextView instead of
        // being cut off.
        productInfo.setMovementMethod(new ScrollingMovementMethod());

        /**
         * 标题
         */
        leftLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: a slot is chosen, the slots are contiguous, then the
                // quantity is valid. Only when all three pass does the confirmation screen open.
                if (selectedItems.size() > 0) {
                    /**
                     * 判断选中时段时间先后依次排序
                     */
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // An exchange sort by level, ascending, so the contiguity check and the
                        // next screen see the hours in order. Example: levels 10, 8, 9 become 8,
                        // 10, 9 when i is 0, then 8, 9, 10 when i is 1.
                        for (int j = i; j < selectedItems.size(); j++) {
                            if (Integer.valueOf(selectedItems.get(i).level) > Integer.valueOf(selectedItems.get(j).level)) {
                                ConfigBean tempItem = selectedItems.get(i);
                                selectedItems.set(i, selectedItems.get(j));
                                selectedItems.set(j, tempItem);
                            }
                        }
                    }

                    /***
                     * 判断是否选择了连续的时间段
                     */
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // Each adjacent pair must differ by exactly 1. Levels 8, 9, 11 fail at the
                        // pair 9 and 11. A gap can appear once cancelReserve removes a middle
                        // hour, because tapping in the grid only checks a new slot against its
                        // neighbours.
                        int selectedItem_level = Integer.valueOf(selectedItems.get(i).level);
                        if (i + 1 == selectedItems.size()) {
                            break;
                        }
                        int selectedItem_level_next = Integer.valueOf(selectedItems.get(i + 1).level);
                        if (selectedItem_level_next - selectedItem_level != 1 && selectedItem_level_next - selectedItem_level != -1) {
                            ToastUtil.showShort("请选择连续时间");
                            Logger.error(System.currentTimeMillis() + "");
                            return;
                        }
                    }

                    // The quantity text must be non-empty and must not be "0". Other non-numeric
                    // text is not rejected here.
                    if (addAndSubView.editNum.getText().toString() != null &&
                            !"".equals(addAndSubView.editNum.getText().toString()) &&
                            !"0".equals(addAndSubView.editNum.getText().toString())) {
                        Intent intent = new Intent(context, BookingConfirmActivity.class);
                        intent.putExtra("venue_name", venueName);
                        intent.putExtra("venue_address", venueAddress);
                        intent.putExtra("venue_pic_url", venuePicUrl);
                        intent.putExtra("product_id", productId);
                        intent.putExtra("count", addAndSubView.getNum());
                        intent.putExtra("product_name", productName);
                        intent.putExtra("opening_date_to", openingDate);
                        intent.putExtra("product_year_date", productYearDate);
                        /**
                         * 当前场次的预定选项
                         */
                        intent.putExtra("reserve_list", (Serializable) selectedItems);
                        intent.putExtra("product_week", productWeek);
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort("数量至少为1");
                    }
                } else {
                    ToastUtil.showShort("请选择预定时间");
                }
            }
        });

        // Order in this list does not matter; highlightDays compares view ids, not positions.
        weekTextViews.add(tvOne);
        weekTextViews.add(tvTwo);
        weekTextViews.add(tvDate3);
        weekTextViews.add(tvDate4);
        weekTextViews.add(tvDate5);
        weekTextViews.add(tvDate6);
        weekTextViews.add(tvDate7);

        weekTextViews.add(tvWeek3);
        weekTextViews.add(tvWeek4);
        weekTextViews.add(tvWeek5);
        weekTextViews.add(tvWeek6);
        weekTextViews.add(tvWeek7);

        // Day 0 starts out highlighted to match the initial selectedDayIndex of 0.
        tvOne.setTextColor(context.getResources().getColor(R.color.txt_orange));

        initRecyclerView();
        /**
         * 数量添加监听
         */
        initNumberListener();
    }

    /**
     * addAndSubView must be assigned here before any grid tap, because selectReserve reads its
     * quantity text.
     */
    private void initNumberListener() {
        addAndSubView = (AddAndSubView) findViewById(R.id.addAndSubView);
        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // Each selected slot is checked against the smaller of the first slot's stock and
                // its own. Example: stocks 5 and 3 with num 4 pass at i = 0 (limit 5) and fail at
                // i = 1 (limit 3), so the quantity resets to "1". With nothing selected, no stock
                // check runs.
                for (int i = 0; i < selectedItems.size(); i++) {
                    // 取第一个与当前选中时段库存中较小的一个
                    int count_first = Integer.valueOf(selectedItems.get(0).path);
                    int count_cel = Integer.valueOf(selectedItems.get(i).path);
                    if (count_first <= count_cel) {
                        count_cel = count_first;
                    }
                    if (num > count_cel) {
                        ToastUtil.showShort("库存不足");
                        addAndSubView.editNum.setText("1");
                        break;
                    } else {
                        // Quantities above 9999 are pulled back to 1 even when the stock allows
                        // them.
                        if (num > 9999) {
                            addAndSubView.setNum(1);
                        }
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

        // Four slots per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.getOrientation();

        recyclerView.addItemDecoration(new DividerItemDecoration(this));

        reserveAdapter = new ReserveAdapter(context, reserveItems);
        recyclerView.setAdapter(reserveAdapter);
        reserveAdapter.setOnItemClickListener(new ReserveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item's debug flag marks it as selected in the grid. It is only flipped when
                // selectReserve or cancelReserve accepts the change, so a refused tap leaves both
                // the colours and the flag as they were.
                if (!reserveItems.get(position).debug) {
                    if (selectReserve(reserveItems.get(position))) {
                        view.findViewById(R.id.layout_reserve_item).setBackgroundResource(R.drawable.bg_circle);
                        ((TextView) view.findViewById(R.id.price)).setTextColor(Color.parseColor("#FF0000"));
                        reserveItems.get(position).debug = true;
                    }
                } else {
                    if (cancelReserve(reserveItems.get(position))) {
                        view.findViewById(R.id.layout_reserve_item).setBackgroundResource(R.color.white);
                        ((TextView) view.findViewById(R.id.price)).setTextColor(Color.parseColor("#ffcc00"));
                        reserveItems.get(position).debug = false;
                    }
                }
            }
        });
    }

    private List<ConfigBean> selectedItems = new ArrayList<>();

    /**
     * Returns true and appends the slot only when it is enabled, its stock (path parsed as an int)
     * is at least the current quantity, and it is one hour away from some slot that is already
     * selected. Example: with 9 and 10 selected, 11 is accepted and 12 is refused. A disabled slot
     * returns false without any toast.
     */
    private boolean selectReserve(ConfigBean selectedItem) {
        boolean result = false;
        if (selectedItem.enabled) {
            int count = Integer.valueOf(selectedItem.path);
            // Unlike onNumChange, which checks the smallest stock across all selected slots, this
            // compares only the new slot's stock with the quantity.
            if (addAndSubView.editNum.getText().toString() != null &&
                    !"".equals(addAndSubView.editNum.getText().toString()) &&
                    !"0".equals(addAndSubView.editNum.getText().toString())) {
                if (count < Integer.valueOf(addAndSubView.editNum.getText().toString())) {
                    ToastUtil.showShort("库存不足");
                } else {
                    /**
                     * 如果选中项为空，则选中
                     */
                    if (selectedItems.size() == 0) {
                        result = true;
                        selectedItems.add(selectedItem);
                    } else {
                        /**
                         * 判断是否与已选时间段相邻
                         */
                        boolean flag_first = false;
                        for (int i = 0; i < selectedItems.size(); i++) {
                            int localhour = Integer.valueOf(selectedItems.get(i).level);
                            int newhour = Integer.valueOf(selectedItem.level);
                            if (localhour - newhour == 1 || localhour - newhour == -1) {
                                flag_first = true;
                                break;
                            } else {
                                flag_first = false;
                            }
                        }
                        if (flag_first) {
                            result = true;
                            selectedItems.add(selectedItem);
                        } else {
                            ToastUtil.showShort("请选择连续时间");
                        }
                    }
                }
            } else {
                ToastUtil.showShort("数量至少为1");
            }
        }
        return result;
    }

    /**
     * Removes the first selected entry whose level equals the tapped item's level. It returns
     * false when no entry matches, and the grid then keeps the slot marked as selected.
     */
    private boolean cancelReserve(ConfigBean cacelItem) {
        boolean result = false;

        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).level == cacelItem.level) {
                selectedItems.remove(i);
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Each case sets selectedDayIndex, productWeek, openingDate and productYearDate for the tapped
     * day. It also starts a slot request whose callback compares the day against selectedDayIndex
     * when it arrives, so a late answer for a day that is no longer selected is dropped.
     */
    @OnClick({R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven})
    public void onClick(View view) {
        if (dateList.isEmpty()) {
            return;
        }
        List<TextView> selectItems = new ArrayList<>();
        switch (view.getId()) {
            case R.id.one:
                selectItems.add(tvOne);
                loadReserveInfo(0);
                selectedDayIndex = 0;
                productWeek = tvOne.getText().toString();
                // Tabs one and two show "today"/"tomorrow", so the opening date comes from the
                // date strings stored in loadCommodity, not from the label text.
                openingDate = firstDate;

                // dateList holds at least seven entries here, since clicks before the commodity
                // load succeeds are ignored.
                productYearDate = dateList.get(0).fourth;


                break;
            case R.id.two:
                loadReserveInfo(1);
                selectItems.add(tvTwo);
                selectedDayIndex = 1;
                productWeek = tvTwo.getText().toString();
                openingDate = secondDate;

                productYearDate = dateList.get(1).fourth;
                break;
            case R.id.three:
                productWeek = tvWeek3.getText().toString();
                loadReserveInfo(2);
                selectedDayIndex = 2;
                selectItems.add(tvDate3);
                selectItems.add(tvWeek3);

                productWeek = tvWeek3.getText().toString();
                openingDate = tvDate3.getText().toString();

                productYearDate = dateList.get(2).fourth;



                break;
            case R.id.four:
                loadReserveInfo(3);
                selectedDayIndex = 3;
                selectItems.add(tvDate4);
                selectItems.add(tvWeek4);

                productWeek = tvWeek4.getText().toString();
                openingDate = tvDate4.getText().toString();

                productYearDate = dateList.get(3).fourth;
                break;
            case R.id.five:
                loadReserveInfo(4);
                selectedDayIndex = 4;
                selectItems.add(tvDate5);
                selectItems.add(tvWeek5);

                productWeek = tvWeek5.getText().toString();
                openingDate = tvDate5.getText().toString();

                productYearDate = dateList.get(4).fourth;
                break;
            case R.id.six:
                loadReserveInfo(5);
                selectedDayIndex = 5;
                selectItems.add(tvDate6);
                selectItems.add(tvWeek6);

                productWeek = tvWeek6.getText().toString();
                openingDate = tvDate6.getText().toString();

                productYearDate = dateList.get(5).fourth;
                break;
            case R.id.seven:
                loadReserveInfo(6);
                selectedDayIndex = 6;
                selectItems.add(tvDate7);
                selectItems.add(tvWeek7);

                productWeek = tvWeek7.getText().toString();
                openingDate = tvDate7.getText().toString();

                productYearDate = dateList.get(6).fourth;
                break;
            default:
                break;
        }
        // The grid and the selection are emptied at once, so old-day slots cannot be booked while
        // the new day's slots are loading.
        reserveItems.clear();
        selectedItems.clear();
        reserveAdapter.notifyDataSetChanged();

        highlightDays(selectItems);
    }

    /**
     * Resets every day label to black and then turns orange each label whose id matches a view in
     * selectItems. Days three to seven colour both their week and date labels.
     */
    public void highlightDays(List<TextView> selectItems) {
        //清除掉所有的颜色，然后再给选中的上色
        for (int i = 0; i < weekTextViews.size(); i++) {
            weekTextViews.get(i).setTextColor(context.getResources().getColor(R.color.txt_black));
        }
        //要变色的其他TextView

        for (int j = 0; j < selectItems.size(); j++) {
            for (int i = 0; i < weekTextViews.size(); i++) {
                if (selectItems.get(j).getId() == weekTextViews.get(i).getId()) {
                    weekTextViews.get(i).setTextColor(context.getResources().getColor(R.color.txt_orange));
                }
            }
        }
    }


    /**
     * Reads list indices 2 to 6, so the list needs at least seven entries. Indices 0 and 1 get
     * fixed labels instead of their weekday and date.
     */
    public void showWeekDates(ArrayList<QuadStringBean> list) {
        tvOne.setText("今日");
        tvTwo.setText("明日");

        tvWeek3.setText("周" + list.get(2).first);
        tvDate3.setText(list.get(2).third);

        tvWeek4.setText("周" + list.get(3).first);
        tvDate4.setText(list.get(3).third);

        tvWeek5.setText("周" + list.get(4).first);
        tvDate5.setText(list.get(4).third);

        tvWeek6.setText("周" + list.get(5).first);
        tvDate6.setText(list.get(5).third);

        tvWeek7.setText("周" + list.get(6).first);
        tvDate7.setText(list.get(6).third);
    }

    /***
     * 加载商品信息及可预定日期
     */
    private void loadCommodity() {
        // The response object is filled before onSuccess runs; the callback reads its fields
        // directly.
        final VenueDetailResponse2 venueDetail = new VenueDetailResponse2();
        EncryptedRequest request = new EncryptedRequest(context, venueDetail, false, new RequestListener() {
            @Override
            public void onSuccess(String arg0) {
                Logger.error(arg0);

                // An errorCode of 999 or an empty week list leaves the screen untouched, and
                // dateList then stays empty, so day taps are ignored.
                if (venueDetail.errorCode != 999) {
                    if (venueDetail.weeks.size() > 0) {
                        dateList.clear();
                        dateList.addAll(venueDetail.weeks);
                        productYearDate = venueDetail.weeks.get(0).fourth;
                        // Index 1 is read here and indices up to 6 in showWeekDates, so any
                        // non-empty list needs at least seven days.
                        firstDate = dateList.get(0).third;
                        secondDate = dateList.get(1).third;
                        showWeekDates(dateList);
                        openingDate = firstDate;
                        productWeek = tvOne.getText().toString();

                        productInfo.setText(venueDetail.brief);

                        // Day 0 is the initial selection, so its slots are requested as soon as
                        // the dates are known.
                        loadReserveInfo(0);

                        venueName = venueDetail.venueName;
                        venueAddress = venueDetail.address;

                        venuePicUrl = venueDetail.venueImage;
                    }
                }
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
            }

            @Override
            public void onHttpError(int arg0) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://booking.example:8116/sportsmapi/getSportCommodity");
        request.addParam("commodity_id", productId);
        // Only this request shows the progress message; slot reloads run without it.
        request.showProgress(MyApplication.getInstance().getString(R.string.onLoadingDefaultMessage));
        request.start();
    }

    /**
     * 获得时间段，库存
     */
    private void loadReserveInfo(final int selectedDayIndex) {
        final TimeSlotResponse timeSlotResponse = new TimeSlotResponse();
        EncryptedRequest request = new EncryptedRequest(context, timeSlotResponse, false, new RequestListener() {
            @Override
            public void onSuccess(String arg0) {
                Logger.error(arg0);
                if (selectedDayIndex != BookingActivity.this.selectedDayIndex) {
                    return;
                }
                reserveItems.clear();
                reserveDate = timeSlotResponse.currentHour;
                // endHour - 1 is passed as the last hour to fill. Example: start 8 and end 22 give
                // cells for 8 to 21, fourteen in all. For day 0, currentHour is used to disable
                // hours that have passed.
                fillReserveSlots(timeSlotResponse.startHour, timeSlotResponse.endHour - 1, timeSlotResponse.timeSlots, reserveDate, selectedDayIndex);
                reserveAdapter.notifyDataSetChanged();
            }

            @Override
            public void onParseError() {
                Logger.error("onErrJsonCreate");
            }

            @Override
            public void onNoNetwork() {
                Logger.error("onErrNet");
            }

            @Override
            public void onHttpError(int arg0) {
                Logger.error("onErrInterface");
            }

            @Override
            public void onHandleError() {
                Logger.error("onErrJsonParser");
            }
        });
        request.setUrl("http://booking.example:8116/sportsmapi/getReserveInfo");
        request.addParam("commodity_id", productId);
        // week_id is the day index 0 to 6 as a string, matching the tab order.
        request.addParam("week_id", selectedDayIndex + "");
        request.start();
    }

    /***
     * 填充时间段
     * @param startHour
     * @param endHour
     * @param slots
     */
    public void fillReserveSlots(int startHour, int endHour, List<ConfigBean> slots, String currentTime, int selectedDayIndex) {
        // Builds one cell per hour from startHour to endHour inclusive, appended to reserveItems,
        // which the caller clears first. A slot whose level matches the hour is moved out of slots
        // into the grid; the removal shrinks the response list, and a second slot with the same
        // level is never used.
        for (int focusHour = startHour; focusHour <= endHour; focusHour++) {
            boolean isExist = false;
            for (int i = 0; i < slots.size(); i++) {
                if (focusHour == Integer.valueOf(slots.get(i).level)) {
                    reserveItems.add(slots.get(i));
                    isExist = true;
                    /**
                     *  选择今天，时间在当前时间之前的不给预定
                     */
                    if (selectedDayIndex == 0 && focusHour <= Integer.parseInt(currentTime)) {
                        slots.get(i).enabled = false;
                    }
                    slots.remove(i);
                    break;
                }
            }
            // Hours without a matching slot get a disabled placeholder labelled like "9:00" with
            // path "1", so the grid has no gaps.
            if (!isExist) {
                ConfigBean sportCommodityReserve = new ConfigBean();
                sportCommodityReserve.level = focusHour;
                sportCommodityReserve.enabled = false;
                sportCommodityReserve.token = focusHour + ":" + "00";
                /***
                 * 默认库存为1，自动补齐的时间段不可预定
                 */
                sportCommodityReserve.path = "1";
                reserveItems.add(sportCommodityReserve);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(PlaceholderBean placeholderBean) {
        selectedItems.clear();
        loadReserveInfo(selectedDayIndex);
    }

    /**
     * The shown day, 0 to 6. onClick sets it, the slot callbacks read it to discard answers for
     * other days, and the event handler uses it to reload.
     */
    private int selectedDayIndex = 0;
}
