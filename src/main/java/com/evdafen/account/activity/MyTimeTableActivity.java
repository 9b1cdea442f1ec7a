/*
 * Shows a month calendar of the user's lessons, each day marked with one scheme per lesson
 * coloured by sign-in status, and a list of the selected day's lessons below it. onCreate binds
 * views, builds the list with a header holding three counters and the empty-state view, reads
 * today's date into mYear and mCurMonth, then loads that month. Each load requests lessons from
 * the first to the last day of that month, either for all timetables or for mCourseTableId, turns
 * the reply into per-day schemes with getSchemes, sets the counters, and 200 ms later fills the
 * list from the calendar's selected day. Picking a day in another month, choosing a table through
 * request 100, or signing a lesson reloads the month from the current source.
 */
package com.evdafen.account.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.evdafen.account.R;
import com.evdafen.account.data.LessonDataBean;
import com.evdafen.account.data.LessonsBean;
import com.evdafen.account.data.StatisticsBean;
import com.evdafen.account.data.TimeTableBean;
import com.evdafen.account.network.IAccountApiService;
import com.evdafen.base.activity.BaseSwipeBackActivity;
import com.evdafen.network.retrofit.RRetrofit;
import com.evdafen.util.ToastUtil;
import com.evdafen.widget.datepick.DialogPop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onCalendarSelect is the only callback here that changes data; the year and month callbacks only
 * log, and the out-of-range callback does nothing.
 */
public class MyTimeTableActivity extends BaseSwipeBackActivity implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    private String ID;

    CourseAdapter mAdapter;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.cur_date_tv)
    TextView mCurDateTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    TextView mYqdTv;
    TextView mWqdTv;
    TextView mWksTv;
    View mHeaderView;
    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;

    /**
     * Together with mCurMonth this picks the month both loaders request; mCurMonth is 1-based as
     * the calendar view reports it, for example 3 for the third month.
     */
    private int mYear;
    private int mCurMonth;
    private int mCurDay;
    private int mCurpage = 1; //默认第一页
    private final int PER_PAGE = 10; //默认每页加载10条
    /**
     * Starts at -1; afterwards only onActivityResult assigns this. Reload paths treat -1 as
     * "no table chosen" and call loadAllData.
     */
    private int mCourseTableId = -1; //课表id
    /**
     * Every loader subscription is collected here so onDestroy can cancel replies that are still
     * pending.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    View mNoDataView;

    @BindView(R.id.customsToolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleStatusBar();
        setContentView(R.layout.my_time_table_layout);
        ButterKnife.bind(this);
        // The toolbar's navigation button closes the screen.
        mToolbar.setNavigationOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();

        // Order matters: the list and header must exist before a load reply writes counters and
        // list rows, and initCalcendar must seed mYear and mCurMonth before loadAllData reads
        // them.
        initRecyclerView();
        initCalcendar();
        loadAllData();

    }

    private void initCalcendar() {
        // Seeds the requested month from today's date as reported by the calendar view.
        mYear = mCalendarView.getCurYear();
        mCurMonth = mCalendarView.getCurMonth();
        mCurDay = mCalendarView.getCurDay();

        // Year and month are joined with a dot and no zero padding, so month 3 shows as the year
        // followed by ".3".
        mCurDateTv.setText(mYear + "." + mCurMonth);

        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();

        mCalendarView.setOnYearChangeListener(this);

        mCalendarView.setOnCalendarSelectListener(this);

        // Moves the calendar to today, which is the day whose schemes the first load shows.
        mCalendarView.scrollToCurrent();
    }


    /**
     * Builds a library date with the given day and schemes; getSchemes keys its map by this
     * object's toString, so two calls with the same year, month and day give the same key.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, List<com.haibin.calendarview.Calendar.Scheme> list) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setSchemes(list);
        return calendar;
    }

    /**
     * 加载全部课表的数据
     */
    private void loadAllData() {


        // java.util.Calendar months are 0-based, hence mCurMonth - 1. getActualMaximum gives the
        // real length of that month, for example 28 for month 2 of a non-leap year, so end becomes
        // year "-2-28".
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(mYear, mCurMonth - 1, 1);
        int day = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);  // 获取当月的最后一天

        // Dates go to the server unpadded, so month 3 gives a start of year "-3-1".
        String start = mYear + "-" + mCurMonth + "-" + 1;
        String end = mYear + "-" + mCurMonth + "-" + day;

        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);

        // Runs the request on a new thread and handles the reply on the main thread, since the
        // handler writes to the calendar, counters and list.
        mDisposables.add(apiService.getMyTableCourseList(start, end).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTimeTableBeanBasicResponse -> {
                    if (baseTimeTableBeanBasicResponse != null) {
                        if (baseTimeTableBeanBasicResponse.getData() != null) {
                            //组装数据解析日程
                            Map<String, com.haibin.calendarview.Calendar> map = getSchemes(baseTimeTableBeanBasicResponse.getData());
                            Log.e("AOJPODS", "有数据：" + JSON.toJSONString(map));
                            if (map != null) {
                                //设置日程
                                mCalendarView.setSchemeDate(map);
                                //默认选择当前日期的日程
                                mCalendarView.postDelayed(() -> {
                                            showRecycleData(mCalendarView.getSelectedCalendar());

                                        },
                                        200);
                            } else {
                                //无法 解析数据信息
                                mCalendarView.setSchemeDate(null);
                                mCalendarView.invalidate();
                                mCalendarLayout.invalidate();
                                mCalendarView.postDelayed(() -> {
                                            showRecycleData(mCalendarView.getSelectedCalendar());
                                        },
                                        200);

                            }


                            // The three header counters show signed, not signed and not started
                            // totals; when the reply has no statistics block they keep their
                            // previous values.
                            StatisticsBean statisticsBean = baseTimeTableBeanBasicResponse.getData().getStatistics();
                            if (statisticsBean != null) {
                                mYqdTv.setText("" + statisticsBean.getTotal_signed());
                                mWqdTv.setText("" + statisticsBean.getTotal_no_sign());
                                mWksTv.setText("" + statisticsBean.getTotal_no_start());
                            }
                        }

                    }
                }, throwable -> {
                    // Failures are only logged, so the calendar, counters and list keep whatever
                    // the previous load showed.
                    Log.e("AOJPODS", "出错了：" + throwable.toString());
                }));

    }

    /**
     * 通过课表id请求对应的数据
     */
    private void loadDataFottable() {
        // Same first-to-last-day range as loadAllData, but the request also passes mCourseTableId
        // to narrow it to one timetable.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(mYear, mCurMonth - 1, 1);
        int day = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);  // 获取当月的最后一天
        String start = mYear + "-" + mCurMonth + "-" + 1;
        String end = mYear + "-" + mCurMonth + "-" + day;
        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);

        mDisposables.add(apiService.getMyTableCourseList(mCourseTableId, start, end).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseTimeTableBeanBasicResponse -> {
                    if (baseTimeTableBeanBasicResponse != null) {
                        if (baseTimeTableBeanBasicResponse.getData() != null) {

                            //组装数据解析日程
                            Map<String, com.haibin.calendarview.Calendar> map = getSchemes(baseTimeTableBeanBasicResponse.getData());
                            Log.e("AOJPODS", "有数据：" + JSON.toJSONString(map));
                            // Unlike loadAllData, an empty map also clears the calendar's schemes
                            // and redraws both calendar views, so days from the previous load do
                            // not stay marked.
                            if (map != null && map.size() > 0) {
                                //设置日程
                                mCalendarView.setSchemeDate(map);
                                mCalendarView.invalidate();
                                mCalendarLayout.invalidate();
                                //默认选择当前日期的日程
                                mCalendarView.postDelayed(() -> {
                                    showRecycleData(mCalendarView.getSelectedCalendar());
                                }, 200);
                            } else {
                                //无法 解析数据信息
                                mCalendarView.setSchemeDate(null);
                                mCalendarView.invalidate();
                                mCalendarLayout.invalidate();
                                mCalendarView.postDelayed(() -> {
                                            showRecycleData(mCalendarView.getSelectedCalendar());
                                        },
                                        200);

                            }

                            StatisticsBean statisticsBean = baseTimeTableBeanBasicResponse.getData().getStatistics();
                            if (statisticsBean != null) {
                                mYqdTv.setText("" + statisticsBean.getTotal_signed());
                                mWqdTv.setText("" + statisticsBean.getTotal_no_sign());
                                mWksTv.setText("" + statisticsBean.getTotal_no_start());
                            }
                        }

                    }
                }, throwable -> {
                    Log.e("AOJPODS", "出错了：" + throwable.toString());
                }));
    }

    /**
     * Replaces the list rows with the lessons of one day. Each scheme's obj is the LessonDataBean
     * stored in getSchemes, so the cast holds for schemes built there. The header stays, because
     * only the adapter's data list is cleared; when the day has no schemes the no-data view inside
     * the header is shown instead.
     */
    private void showRecycleData(Calendar selectedCalendar) {
        List<Calendar.Scheme> schemes = selectedCalendar.getSchemes();
        // Clears the backing list directly and refreshes once with notifyDataSetChanged after all
        // rows are added.
        mAdapter.getData().clear();
        //显示对应的日期课程
        Log.e("AOJPODS", "有数据：" + JSON.toJSONString(schemes));
        if (schemes != null && schemes.size() > 0) {
            mNoDataView.setVisibility(View.GONE);
            for (Calendar.Scheme scheme : schemes) {
                mAdapter.addData((LessonDataBean) scheme.getObj());
            }
        } else {
            mNoDataView.setVisibility(View.VISIBLE);

        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 把课表数据解析为按日期的日程
     */
    private Map<String, Calendar> getSchemes(TimeTableBean data) {
        Map<String, Calendar> map = new HashMap<>();
        if (data.getLessons() == null || data.getLessons().size() == 0)
            return map;
        for (LessonsBean lessonsBean : data.getLessons()) {
            List<Calendar.Scheme> list = new ArrayList<>();
            if (lessonsBean.getData() == null || lessonsBean.getData().size() == 0)
                continue;
            for (LessonDataBean lesson : lessonsBean.getData()) {
                Calendar.Scheme scheme = new Calendar.Scheme();
                scheme.setObj(lesson);
                // Keeps the raw date string of the day on each scheme.
                scheme.setOther(lessonsBean.getDate());
                // Scheme type is the sign_status itself and the colour depends on status 0 to 3;
                // any other status keeps the scheme's default type and colour.
                if (lesson.getSign_status() == 0) {
                    //未签到
                    scheme.setType(lesson.getSign_status());
                    scheme.setShcemeColor(Color.parseColor("#00CCA3"));
                } else if (lesson.getSign_status() == 1) {
                    scheme.setType(lesson.getSign_status());
                    scheme.setShcemeColor(Color.parseColor("#5274FF"));
                } else if (lesson.getSign_status() == 2) {
                    //补签
                    scheme.setType(lesson.getSign_status());
                    scheme.setShcemeColor(Color.parseColor("#F3BD1C"));
                } else if (lesson.getSign_status() == 3) {
                    scheme.setType(lesson.getSign_status());
                    scheme.setShcemeColor(Color.parseColor("#313758"));
                }
                list.add(scheme);
            }

            String date = lessonsBean.getDate();
            // Expects the date as three dash-separated parts, year, month and day; fewer parts
            // throw here. A month or day starting with 0 has every 0 removed, so "05" becomes "5"
            // before parsing.
            String[] strings = date.split("-");
            String syear = strings[0];
            String smonth = strings[1];
            String sday = strings[2];
            if (strings[0].startsWith("0")) {
                syear = strings[0];
            }
            if (strings[1].startsWith("0")) {
                smonth = strings[1].replace("0", "");
            }
            if (strings[2].startsWith("0")) {
                sday = strings[2].replace("0", "");
            }
            int year = Integer.parseInt(syear);
            int month = Integer.parseInt(smonth);
            int day = Integer.parseInt(sday);
            // Builds two equal date objects, one only for its toString key and one as the stored
            // value.
            map.put(getSchemeCalendar(year, month, day, 0xFF40DB25, list).toString(),
                    getSchemeCalendar(year, month, day, 0xFF40DB25, list));
        }
        return map;
    }


    private void initRecyclerView() {
        // The header is inflated without a parent; its counters and no-data view are found on it
        // directly.
        mHeaderView = View.inflate(this, R.layout.my_timetable_header, null);
        mYqdTv = mHeaderView.findViewById(R.id.yqd_tv);
        mWqdTv = mHeaderView.findViewById(R.id.wqd_tv);
        mWksTv = mHeaderView.findViewById(R.id.wks_tv);
        mNoDataView = mHeaderView.findViewById(R.id.no_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CourseAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setItemViewCacheSize(0);
        // The adapter is attached before the header is added; showRecycleData later only changes
        // data rows.
        mRecyclerView.setAdapter(mAdapter);

        // The header sits ahead of the lesson rows, so it stays visible when the day has no
        // lessons.
        mAdapter.addHeaderView(mHeaderView);

    }

    @Override
    protected void onDestroy() {
        // Disposes pending load requests so their handlers do not touch views after the screen is
        // gone.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // A day in a different month switches mYear and mCurMonth and reloads from the current
        // source; the list is then filled by the load's delayed callback. A day in the same month
        // only refills the list from that day's schemes.
        if (mCurMonth != calendar.getMonth()) {
            //当月发生变化，重新请求数据
            mYear = calendar.getYear();
            mCurMonth = calendar.getMonth();
            if (mCourseTableId != -1) {
                loadDataFottable();

            } else {
                loadAllData();
            }
        } else {
            mYear = calendar.getYear();
            mCurMonth = calendar.getMonth();
            showRecycleData(calendar);
        }
        // Keeps the month label in step with whichever branch ran.
        mCurDateTv.setText(mYear + "." + mCurMonth);
        Log.e("AOJKPD", "年份：" + "onCalendarSelect（）" + mYear + "   " + mCurMonth);
    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.e("AOJKPD", "年份：" + year + "   " + month);
    }

    @Override
    public void onYearChange(int year) {
        Log.e("AOJKPD", "年份：" + year);
    }


    /**
     * Handles the table picker, the QR code screen, previous and next month paging, and expanding
     * or shrinking the calendar when the month label is tapped.
     */
    @OnClick({R.id.cal_qrcodfe, R.id.cal_adok, R.id.date_month_last, R.id.date_month_next, R.id.cur_date_tv})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cal_adok) {
            // Request code 100 is the one onActivityResult checks for the chosen table.
            startActivityForResult(100, ChoiceMyCourseTableActivity.class); //选择课表
        } else if (id == R.id.cal_qrcodfe) {
            //查看Qrcode
            startActivity(BabyQrcodeActivity.class);
        } else if (id == R.id.date_month_next) {
            // Both paging buttons animate the scroll; neither changes mYear or mCurMonth directly.
            mCalendarView.scrollToNext(true);
        } else if (id == R.id.date_month_last) {
            mCalendarView.scrollToPre(true);
        } else if (id == R.id.cur_date_tv) {
            boolean expand = mCalendarLayout.isExpand();
            if (expand) {
                mCalendarLayout.shrink();
            } else {
                mCalendarLayout.expand();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and data must then be non-null. An "id" extra selects one
        // table; without it, all tables are loaded. A "title" extra sets the title.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("id")) {
                    //指定课表
                    mCourseTableId = data.getIntExtra("id", -1);
                    loadDataFottable();
                } else {
                    //全部数据
                    mCourseTableId = -1;
                    loadAllData();
                }
                if (data.hasExtra("title")) {
                    String title = data.getStringExtra("title");
                    mTitleTv.setText("" + title);
                }
            }
        }
    }

    /**
     * Shows a confirm dialog; only the confirm button calls signCalendar, and cancel leaves
     * everything as it was.
     */
    private void confirmSign(LessonDataBean data) {
        new XPopup.Builder(mContext).asCustom(new DialogPop(mContext, "确定签到", "签到后不可更改，确定现在签到吗？", "取消", "确定", new DialogPop.OnDialogClickCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                signCalendar(data);
            }
        })).show();
    }

    /**
     * Binds one row per lesson, with a sign button whose look and action depend on sign_status.
     */
    public class CourseAdapter extends BaseQuickAdapter<LessonDataBean, BaseViewHolder> {

        private int mCurPosition;

        public CourseAdapter() {
            super(R.layout.item_my_timetable);
        }

        @Override
        public LessonDataBean getItem(int position) {
            // Stores the last position passed to getItem in mCurPosition before returning the
            // item.
            mCurPosition = position;
            return super.getItem(position);

        }

        @Override
        protected void convert(BaseViewHolder helper, LessonDataBean item) {

            ImageView circleIv = helper.getView(R.id.circle_iv);
            TextView sign_status = helper.getView(R.id.yjqd_state);
            TextView isconfig = helper.getView(R.id.isconfig);
            TextView babyname = helper.getView(R.id.babyname);

            int status = item.getSign_status();
            // Row views are reused, so the old click listener is removed first; only statuses 0
            // and 2 attach a new one, which opens the sign confirm dialog for that row's lesson.
            sign_status.setOnClickListener(null);
            if (status == 1) {
                sign_status.setVisibility(View.VISIBLE);
                circleIv.setImageResource(R.mipmap.stated_blue);
                sign_status.setBackgroundResource(R.drawable.shape_yqd);
                sign_status.setTextColor(Color.parseColor("#272727"));
                sign_status.setText("已签到");
            } else if (status == 0) {
                sign_status.setVisibility(View.VISIBLE);
                circleIv.setImageResource(R.mipmap.stated_green);
                sign_status.setBackgroundResource(R.drawable.shape_wqd);
                sign_status.setTextColor(Color.parseColor("#009B4A"));
                sign_status.setText("签到");
                sign_status.setOnClickListener(view -> {
                    confirmSign(item);
                });
            } else if (status == 2) {
                //补签
                circleIv.setImageResource(R.mipmap.stated_yellow);
                sign_status.setVisibility(View.VISIBLE);
                sign_status.setBackgroundResource(R.drawable.shape_wks);
                sign_status.setTextColor(Color.parseColor("#E08D0A"));
                sign_status.setText("补签");
                sign_status.setOnClickListener(view -> {
                    confirmSign(item);
                });
            } else if (status == 3) {
                circleIv.setImageResource(R.mipmap.stated_daily);
                // Status 3 rows hide the sign button entirely.
                sign_status.setVisibility(View.GONE);
            }
            // Expects getLesson to be non-null; its start and end times fill the two time fields.
            helper.setText(R.id.date_item, "" + item.getLesson().getStart_at_time());
            helper.setText(R.id.jssj, "" + item.getLesson().getEnd_at_time());
            helper.setText(R.id.item_title, "" + item.getCourse_name());
            helper.setText(R.id.agency_name_item, "" + item.getAgency_name());
            StringBuilder builder = new StringBuilder();
            builder.append("授课教师：");
            // Teacher names are each followed by two spaces, so teachers A and B give the prefix
            // then "A  B  "; with no teachers a fixed placeholder follows the prefix.
            if (item.getTeacher() != null && item.getTeacher().size() > 0) {
                for (String s : item.getTeacher()) {
                    builder.append(s);
                    builder.append("  ");
                }
                helper.setText(R.id.skjs_item, "" + builder.toString());
            } else {
                builder.append("暂未安排教师");
                helper.setText(R.id.skjs_item, "" + builder.toString());
            }
            helper.setText(R.id.bjknr_item, "本节内容：" + item.getContent());

            // A conflict flag of 1 shows the marker; any other value uses INVISIBLE, which keeps
            // the marker's space in the row.
            if (item.getIs_conflict() == 1) {
                isconfig.setVisibility(View.VISIBLE);
            } else {
                isconfig.setVisibility(View.INVISIBLE);
            }
            babyname.setText("" + item.getStudent_name());
        }
    }

    /**
     * Sends a sign request for the lesson's id. Status code 200 shows a success toast, opens
     * SignedSuccessedActivity with the lesson as a serializable "data" extra, and reloads the
     * month from the current source so the new status shows. Any other code shows the server's
     * message, and a failed request is only logged.
     */
    public void signCalendar(LessonDataBean data) {

        IAccountApiService apiService = RRetrofit.getInstance(this).getApiService(IAccountApiService.class);

        apiService.signCourse(data.getId()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus_code() == 200) {
                        ToastUtil.getInstance().showToast(this, "签到成功");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        startActivity(bundle, SignedSuccessedActivity.class);
                        if (mCourseTableId != -1) {
                            loadDataFottable();

                        } else {
                            loadAllData();
                        }
                    } else {
                        //签到失败
                        ToastUtil.getInstance().showToast(this, "签到失败：" + response.getMessage());
                    }

                }, throwable -> {
                    Log.e("AOJPODS", "出错了：" + throwable.toString());
                });
    }


}
