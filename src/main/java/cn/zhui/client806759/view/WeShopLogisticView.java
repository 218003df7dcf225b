/*
 * Fills a package's logistics screen from a LogisticResponse. setData labels each event by day,
 * writes how long ago the last event happened, hands the items to LogisticAdapter and draws the
 * package tabs. Day boundaries come from comparing each event with the previous one, held in
 * lastYear, lastMonth and lastDay. These fields stay in the view between calls and are exposed
 * through static accessors. Tapping a tab goes to LogisticItemClickListener together with the full
 * tab list.
 */
package cn.zhui.client806759.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.CalendarDate;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticDialogDismissListener;
import unnamed.LogisticItem;
import unnamed.LogisticItemClickListener;
import unnamed.LogisticResponse;

/**
 * An order's logistics: a tab for each package, the events of the package shown (newest first,
 * the first of each day under its day label: today, yesterday or the date) and how long ago the
 * package set out.
 */
public class WeShopLogisticView extends LinearLayout {
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Parses the server's event times; with no locale or time zone given, the device defaults
     * apply.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final LinearLayout tabContainer;
    private final ListView listView;
    private final TextView summaryView;
    private BaseActivity activity;
    private LogisticAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * These hold the previous event's Date values for getYear, getMonth and getDate: years since
     * 1900, the month counted from 0, and the day of the month.
     */
    private int lastYear;
    private int lastMonth;
    private int lastDay;

    public WeShopLogisticView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.orders_logistic, this);
        tabContainer = (LinearLayout) findViewById(R.id.orders_logistic_tabs);
        listView = (ListView) findViewById(R.id.orders_logistic_list);
        summaryView = (TextView) findViewById(R.id.orders_logistic_summary);
    }

    public void setData(BaseActivity activity, LogisticResponse response) {
        this.activity = activity;
        // A new loading dialog is created on each setData call.
        loadingDialog = LoadingDialog.create(activity);
        List<LogisticItem> items = response.data.items;
        Date now = new Date();
        try {
            for (int i = 0; i < items.size(); i++) {
                Date date = dateFormat.parse(items.get(i).time);
                // The first event always starts a new day; after that, an event starts one when
                // its year, month or day differs from the event before it.
                boolean newDay = i == 0 || date.getYear() != lastYear || date.getMonth() != lastMonth || date.getDate() != lastDay;
                lastYear = date.getYear();
                lastMonth = date.getMonth();
                lastDay = date.getDate();
                // A new day's label starts as the "MM-dd" part of the time, characters 5 to 9 of
                // "yyyy-MM-dd HH:mm:ss"; the other events get an empty label.
                items.get(i).label = newDay ? items.get(i).time.substring(5, 10) : "";
                CalendarDate next = new CalendarDate(date);
                // Moving the event one day on lets the check below ask whether the event fell on
                // the day before today.
                next.addDays(1);
                // Only events after the first are relabelled, so the first keeps its "MM-dd" text
                // even when it is from today; when the day after the event is today, the
                // date_tomorrow string is used.
                if (i > 0 && newDay && next.getYear() == now.getYear() && next.getMonth() == now.getMonth() && next.getDay() == now.getDate()) {
                    items.get(i).label = activity.getString(R.string.date_tomorrow);
                } else if (i > 0 && newDay && date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
                    // Otherwise, an event dated today gets the date_today string.
                    items.get(i).label = activity.getString(R.string.date_today);
                }
            }
            if (items.size() > 0) {
                // Milliseconds from the last item's time to now.
                long passed = now.getTime() - dateFormat.parse(items.get(items.size() - 1).time).getTime();
                long days = passed / 1000 / 60 / 60 / 24;
                // "#" becomes whole days and "*" the hours left over: 50 hours passed gives 2 days
                // and 50 - 48 = 2 hours.
                summaryView.setText(activity.getString(R.string.date_passed).replace("#", String.valueOf(days)).replace("*", String.valueOf(passed / 1000 / 60 / 60 - days * 24)));
            }
        } catch (ParseException e) {
            // A time that fails to parse ends the labelling at that item and skips the summary,
            // but the adapter and the tabs below are still set.
            e.printStackTrace();
        }
        adapter = new LogisticAdapter(this, activity, items);
        listView.setAdapter(adapter);
        setTabs(response.tabs, tabContainer);
    }

    /** Draws a tab for each package into container, the selected one marked. */
    public void setTabs(List<ActionItem> tabs, LinearLayout container) {
        // Clearing first keeps tabs from piling up when they are drawn again.
        container.removeAllViews();
        for (ActionItem tab : tabs) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.orders_logistic_tab, container, false);
            view.setText(tab.title);
            view.setBackgroundColor(getResources().getColor(tab.selected ? R.color.orders_tab_selected : R.color.orders_tab));
            // Each listener gets the whole tab list along with its own tab.
            view.setOnClickListener(new LogisticItemClickListener(this, tabs, tab));
            container.addView(view);
        }
    }

    public static BaseActivity getActivity(WeShopLogisticView view) {
        return view.activity;
    }

    public static LogisticAdapter getAdapter(WeShopLogisticView view) {
        return view.adapter;
    }

    public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
        return view.dateFormat;
    }

    public static Handler getUiHandler(WeShopLogisticView view) {
        return view.uiHandler;
    }

    public static LoadingDialog getLoadingDialog(WeShopLogisticView view) {
        return view.loadingDialog;
    }

    public static TextView getSummaryView(WeShopLogisticView view) {
        return view.summaryView;
    }

    public static LinearLayout getTabContainer(WeShopLogisticView view) {
        return view.tabContainer;
    }

    public static int getLastYear(WeShopLogisticView view) {
        return view.lastYear;
    }

    public static void setLastYear(WeShopLogisticView view, int year) {
        view.lastYear = year;
    }

    public static int getLastMonth(WeShopLogisticView view) {
        return view.lastMonth;
    }

    public static void setLastMonth(WeShopLogisticView view, int month) {
        view.lastMonth = month;
    }

    public static int getLastDay(WeShopLogisticView view) {
        return view.lastDay;
    }

    public static void setLastDay(WeShopLogisticView view, int day) {
        view.lastDay = day;
    }

    public static void showMessage(WeShopLogisticView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, new LogisticDialogDismissListener(view)).show();
    }
}
