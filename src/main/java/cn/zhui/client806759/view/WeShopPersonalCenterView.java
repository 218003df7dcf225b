/*
 * Builds a user's homepage screen inside a vertical LinearLayout and loads each of its four tabs
 * page by page on background threads. bindData inflates the layout, creates the list, hooks up
 * scroll, touch and tab clicks, stores the profile and posts PersonalCenterInitTask to the main
 * thread. Every load goes through load, which shows the loading dialog, records the requested page
 * for the current tab and starts that tab's task on a new thread. The shown dialog also works as
 * the busy flag that showTab and loadMore check. The static accessors and setters give the helper
 * classes, which receive this view, read and write access to its lists, adapters, page counters
 * and header views.
 */
package cn.zhui.client806759.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.FeedItem;
import unnamed.LoadingDialog;
import unnamed.PageResponse;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterAllLoadTask;
import unnamed.PersonalCenterController;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterInitTask;
import unnamed.PersonalCenterItem;
import unnamed.PersonalCenterLoader;
import unnamed.PersonalCenterResultHandler;
import unnamed.PersonalCenterStatusLoadTask;
import unnamed.PersonalCenterTab2LoadTask;
import unnamed.PersonalCenterTab3LoadTask;
import unnamed.PersonalCenterTab4LoadTask;
import unnamed.PersonalCenterTouchListener;
import unnamed.UrlConfig;

/**
 * A user's homepage: a header (whose page, the nickname), four tabs (all: stats and recent
 * items; photos; following; shops), each paging in 20 at a time as the list reaches its end,
 * and a pull-down panel above the header.
 */
public class WeShopPersonalCenterView extends LinearLayout {
    /** The cells of a two-column grid and the size of a cell. */
    public static final class GridInfo implements Serializable {
        /**
         * The list passed in is held by reference, not copied, so later additions to that list are
         * seen through this field.
         */
        public final List<PersonalCenterItem> items;
        /**
         * Cell width in pixels, as computed by buildPageInfo.
         */
        public final int cellSize;

        /**
         * Package-private; within this class only buildPageInfo creates one.
         */
        GridInfo(List<PersonalCenterItem> items, int cellSize) {
            this.items = items;
            this.cellSize = cellSize;
        }
    }

    /** The login the page was opened with, whether the profile came in and how often. */
    public static final class State {
        public static final class Session {
            /**
             * Takes the value UrlConfig.loginStr has when this State, and so the view, is created;
             * later changes to loginStr do not reach it.
             */
            public String token = UrlConfig.loginStr;
        }

        public final Session session = new Session();
        public boolean loaded;
        public int refreshCount;
        /**
         * Set from the response's userInfo in bindData and replaceable through setUserInfo;
         * showHeader reads isOwner and nickname from it, so it must be non-null before the header
         * is shown.
         */
        public PageResponse.Profile profile;
    }

    /** How far the list is pulled: negative when pulled down from its top. */
    public static final class SlideState {
        /**
         * Written only by TabList's touch handling, and reset to 0 on each finger down.
         */
        public int offset;
    }

    /** The tabs' list; allLoaded is set by the tabs' tasks once the page in is the last one. */
    public static final class TabList extends ListView {
        /**
         * One flag serves every tab because all four share this list; once it is true, loadMore
         * asks for no further page whatever the page counters say.
         */
        public boolean allLoaded;
        private final SlideState slide;
        private float downY;

        TabList(Context context, SlideState slide) {
            super(context);
            this.slide = slide;
        }

        /**
         * Measures the pull before the list handles the event. On down it records the finger's y
         * and clears the offset; on move, while the first row is visible, offset = downY - y. A
         * finger down at 300 and moved to 380 gives -80 (pulled down); moved to 250 it gives 50.
         * Passing the event on to super keeps normal scrolling and the OnTouchListener working.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
                slide.offset = 0;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && getFirstVisiblePosition() == 0) {
                slide.offset = (int) (downY - event.getY());
            }
            return super.dispatchTouchEvent(event);
        }
    }

    private BaseActivity activity;
    /**
     * Bound to the main looper so work from other threads can post view updates through
     * getHandler; it also defers the init task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final State state = new State();
    private final SlideState slide = new SlideState();
    private TextView titleView, countView, statusView, loadingView, emptyView, headerHint, stat1View, stat2View;
    private View animatedView;
    private Animation animation;
    private LinearLayout headerLayout;
    private TabList listView;
    private LoadingDialog loadingDialog;
    /**
     * Only stored here; read and written through needReload and setNeedReload.
     */
    private boolean needReload;
    /**
     * Set true whenever a tab is opened at page 1; other classes read and clear it through
     * isFirstLoad and setFirstLoad.
     */
    private boolean firstLoad;
    /** The tab shown: 1 all, 2 photos, 3 following, 4 shops. */
    private int tab = 1;
    /**
     * Per-tab page: load writes the requested page before its task starts, and the applyXPage
     * methods overwrite it with the response's currentPage.
     */
    private int pageAll = 1, page2 = 1, page3 = 1, page4 = 1;
    /**
     * Zero until a response is applied, and loadMore only asks for page + 1 while page < total, so
     * no paging happens before the first answer.
     */
    private int totalPageAll, totalPage2, totalPage3, totalPage4;
    /**
     * The All tab's rows; allInfo is built over this same list.
     */
    private ArrayList<PersonalCenterItem> allItems = new ArrayList<PersonalCenterItem>();
    private ArrayList<PersonalCenterItem> tab2Items = new ArrayList<PersonalCenterItem>();
    private ArrayList<FeedItem> tab3Items = new ArrayList<FeedItem>();
    private ArrayList<FeedItem> tab4Items = new ArrayList<FeedItem>();
    private GridInfo allInfo, tab2Info;
    /**
     * The tab 2 adapter stays null until setTab2Adapter supplies one; showTab skips null adapters.
     */
    private PersonalCenterController allAdapter, tab2Adapter;
    private PersonalCenterAdapter tab3Adapter, tab4Adapter;

    public WeShopPersonalCenterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows the homepage of the response's user; the tabs load their pages themselves. */
    public void bindData(BaseActivity activity, ActionItem item, PageResponse response) {
        this.activity = activity;
        // Attaches the layout's views to this view, so the findViewById calls below search inside
        // it.
        LayoutInflater.from(activity).inflate(R.layout.personal_center, this, true);
        headerLayout = (LinearLayout) findViewById(R.id.pc_header);
        headerHint = (TextView) findViewById(R.id.pc_header_hint);
        titleView = (TextView) findViewById(R.id.pc_title);
        countView = (TextView) findViewById(R.id.pc_count);
        statusView = (TextView) findViewById(R.id.pc_status);
        animatedView = findViewById(R.id.pc_animated);
        // Grows from half size to full size around its own center; only the owner's header starts
        // it.
        animation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        loadingView = (TextView) findViewById(R.id.pc_loading);
        emptyView = (TextView) findViewById(R.id.pc_empty);
        stat1View = (TextView) findViewById(R.id.pc_stat1);
        stat2View = (TextView) findViewById(R.id.pc_stat2);
        loadingDialog = LoadingDialog.create(activity);
        // Shares slide with this view, so whoever holds the view can read the pull distance
        // through getSlideState.
        listView = new TabList(activity, slide);
        ((FrameLayout) findViewById(R.id.pc_list_frame)).addView(listView, 0);
        // The touch listener gets this view, and through it every static accessor below.
        listView.setOnTouchListener(new PersonalCenterTouchListener(this));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total > 0 keeps an empty list from starting loads. Otherwise it fires once the
                // last row is on screen, e.g. first 15 + visible 5 >= total 20. onScroll repeats
                // while scrolling, so loadMore's busy check keeps duplicate requests from
                // starting.
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
        int[] tabs = {R.id.pc_tab1, R.id.pc_tab2, R.id.pc_tab3, R.id.pc_tab4};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own tab number: index 0 opens
            // tab 1 and index 3 opens tab 4.
            final int kid = i + 1;
            findViewById(tabs[i]).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    showTab(kid);
                }
            });
        }
        // Stored before the init task is posted; showHeader reads it.
        state.profile = response.userInfo;
        activity.addActivityResultListener(new PersonalCenterResultHandler(this));
        // Only the All tab's grid and adapter are built here; the other tabs get theirs through
        // their setters.
        allInfo = buildPageInfo(this, allItems);
        allAdapter = new PersonalCenterController(this, activity, allInfo);
        listView.setAdapter(allAdapter);
        firstLoad = true;
        // Posted rather than run directly, so it runs on a later turn of the main loop after
        // bindData has returned.
        handler.post(new PersonalCenterInitTask(this));
    }

    /** Opens tab kid at its first page, over the adapter it had. */
    private void showTab(int kid) {
        // Ignored while the loading dialog shows, so a tab switch does not start during a load.
        if (loadingDialog.isShowing()) {
            return;
        }
        tab = kid;
        firstLoad = true;
        // allAdapter always exists after bindData. For tabs 2 to 4 with no adapter yet, the list
        // keeps its current adapter until one is set.
        if (kid == 1) {
            listView.setAdapter(allAdapter);
        } else if (kid == 2 && tab2Adapter != null) {
            listView.setAdapter(tab2Adapter);
        } else if (kid == 3 && tab3Adapter != null) {
            listView.setAdapter(tab3Adapter);
        } else if (kid == 4 && tab4Adapter != null) {
            listView.setAdapter(tab4Adapter);
        }
        // Always restarts the tab at page 1.
        load(1);
    }

    /** The next page of the tab shown, unless a load runs or the last page is in. */
    private void loadMore() {
        // Picks the counters of the tab shown; any tab value other than 1 to 3 falls through to
        // tab 4's counters.
        int page = tab == 1 ? pageAll : tab == 2 ? page2 : tab == 3 ? page3 : page4;
        int total = tab == 1 ? totalPageAll : tab == 2 ? totalPage2 : tab == 3 ? totalPage3 : totalPage4;
        // For example, tab 3 at page 2 of 3 with no load running asks for page 3; at page 3 of 3
        // nothing happens.
        if (!loadingDialog.isShowing() && !listView.allLoaded && page < total) {
            load(page + 1);
        }
    }

    private void load(int page) {
        // Shown first and on the calling thread, because its visibility is what showTab and
        // loadMore test to detect a load in flight.
        loadingDialog.show();
        Runnable task;
        if (tab == 1) {
            // The requested page is stored before the thread starts, so the task can read it
            // through getPageAll and the like.
            pageAll = page;
            task = new PersonalCenterAllLoadTask(this);
        } else if (tab == 2) {
            page2 = page;
            task = new PersonalCenterTab2LoadTask(this);
        } else if (tab == 3) {
            page3 = page;
            task = new PersonalCenterTab3LoadTask(this);
        } else {
            page4 = page;
            task = new PersonalCenterTab4LoadTask(this);
        }
        // The task runs off the main thread, so any view change it makes has to go back through
        // the main-looper handler.
        new Thread(task).start();
    }

    /** Fills the header and loads the "All" tab. */
    public static void initView(WeShopPersonalCenterView view) {
        showHeader(view);
        view.load(1);
    }

    /** Title (own page or another user's) and nickname of the profile; the own page animates. */
    public static void showHeader(WeShopPersonalCenterView view) {
        // Only the owner's page plays the scale animation.
        if (view.state.profile.isOwner) {
            view.titleView.setText(view.activity.getString(R.string.personal_own_title));
            view.animatedView.startAnimation(view.animation);
        } else {
            // The visitor title gets the literal suffix "TA".
            view.titleView.setText(view.activity.getString(R.string.personal_visitor_title) + "TA");
        }
        // Label, one space, then the nickname.
        view.countView.setText(view.activity.getString(R.string.personal_nickname) + " " + view.state.profile.nickname);
    }

    /** The header's pull was let go past the threshold: the hint goes and the profile is fetched again. */
    public static void collapseHeader(WeShopPersonalCenterView view) {
        // The hint is hidden before the refresh thread starts, so it is already gone while the
        // profile is fetched.
        view.headerHint.setVisibility(View.GONE);
        new Thread(new PersonalCenterStatusLoadTask(view)).start();
    }

    /** Moves the pull-down panel by px. */
    public static void moveHeader(WeShopPersonalCenterView view, int px) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.headerLayout.getLayoutParams();
        // Adds to the current margin rather than setting it: a margin of -200 moved by 50 becomes
        // -150, and a negative px moves the panel up. Writing the params back is what makes layout
        // use the new margin.
        params.topMargin += px;
        view.headerLayout.setLayoutParams(params);
    }

    /** Fetches the logged-in user's profile. */
    public static void startLoader(WeShopPersonalCenterView view) {
        // Each call starts its own thread.
        new Thread(new PersonalCenterLoader(view)).start();
    }

    /** The cells of items, sized for two a row across the screen. */
    public static GridInfo buildPageInfo(WeShopPersonalCenterView view, List<PersonalCenterItem> items) {
        // Integer division rounds down: on a screen 1080 px wide, with dpToPx returning 72, the
        // cell is (1080 - 72) / 2 = 504 px.
        return new GridInfo(items, (view.activity.screenWidth - DensityUtil.dpToPx(view.activity, 24)) / 2);
    }

    /**
     * Records the All tab's page and total and, unlike the other tabs' apply methods, also posts
     * PersonalCenterHideTask to the main thread.
     */
    public static void applyAllPage(WeShopPersonalCenterView view, PageResponse response) {
        view.pageAll = response.currentPage;
        view.totalPageAll = response.totalPage;
        view.handler.post(new PersonalCenterHideTask(view));
    }

    /**
     * Only records the page numbers; no view update is posted.
     */
    public static void applyTab2Page(WeShopPersonalCenterView view, PageResponse response) {
        view.page2 = response.currentPage;
        view.totalPage2 = response.totalPage;
    }

    public static void applyTab3Page(WeShopPersonalCenterView view, PageResponse response) {
        view.page3 = response.currentPage;
        view.totalPage3 = response.totalPage;
    }

    public static void applyTab4Page(WeShopPersonalCenterView view, PageResponse response) {
        view.page4 = response.currentPage;
        view.totalPage4 = response.totalPage;
    }

    /**
     * A null argument leaves that stat's text as it is, which lets each setter below change just
     * one of the two views.
     */
    private static void showStats(WeShopPersonalCenterView view, String stat1, String stat2) {
        if (stat1 != null) view.stat1View.setText(stat1);
        if (stat2 != null) view.stat2View.setText(stat2);
    }

    /**
     * These set the text directly, so Android requires them to be called on the main thread.
     */
    public static void setAllStat1(WeShopPersonalCenterView view, String stat) { showStats(view, stat, null); }
    public static void setAllStat2(WeShopPersonalCenterView view, String stat) { showStats(view, null, stat); }
    /**
     * Tab 2's setters post to the main handler instead, so they can be called from a worker
     * thread.
     */
    public static void setTab2Stat1(final WeShopPersonalCenterView view, final String stat) {
        view.handler.post(new Runnable() { public void run() { showStats(view, stat, null); } });
    }
    public static void setTab2Stat2(final WeShopPersonalCenterView view, final String stat) {
        view.handler.post(new Runnable() { public void run() { showStats(view, null, stat); } });
    }
    public static void setTab3Stat1(WeShopPersonalCenterView view, String stat) { showStats(view, stat, null); }
    public static void setTab3Stat2(WeShopPersonalCenterView view, String stat) { showStats(view, null, stat); }
    public static void setTab4Stat1(WeShopPersonalCenterView view, String stat) { showStats(view, stat, null); }
    public static void setTab4Stat2(WeShopPersonalCenterView view, String stat) { showStats(view, null, stat); }

    /**
     * Returns the activity passed to bindData, or null before bindData runs.
     */
    public static Context getContext(WeShopPersonalCenterView view) { return view.activity; }
    public static Handler getHandler(WeShopPersonalCenterView view) { return view.handler; }
    public static State getState(WeShopPersonalCenterView view) { return view.state; }
    /**
     * getProfile and getUser return the same object.
     */
    public static PageResponse.Profile getProfile(WeShopPersonalCenterView view) { return view.state.profile; }
    public static PageResponse.Profile getUser(WeShopPersonalCenterView view) { return view.state.profile; }
    public static void setUserInfo(WeShopPersonalCenterView view, PageResponse.Profile profile) { view.state.profile = profile; }
    public static TextView getTitleView(WeShopPersonalCenterView view) { return view.titleView; }
    public static TextView getCountView(WeShopPersonalCenterView view) { return view.countView; }
    public static TextView getStatusView(WeShopPersonalCenterView view) { return view.statusView; }
    public static View getAnimatedView(WeShopPersonalCenterView view) { return view.animatedView; }
    public static Animation getAnimation(WeShopPersonalCenterView view) { return view.animation; }
    public static TextView getLoadingView(WeShopPersonalCenterView view) { return view.loadingView; }
    public static LoadingDialog getLoadingDialog(WeShopPersonalCenterView view) { return view.loadingDialog; }
    public static TabList getListView(WeShopPersonalCenterView view) { return view.listView; }
    public static TextView getEmptyView(WeShopPersonalCenterView view) { return view.emptyView; }
    public static TextView getHeaderHint(WeShopPersonalCenterView view) { return view.headerHint; }
    public static LinearLayout getHeaderLayout(WeShopPersonalCenterView view) { return view.headerLayout; }
    public static SlideState getSlideState(WeShopPersonalCenterView view) { return view.slide; }
    public static boolean needReload(WeShopPersonalCenterView view) { return view.needReload; }
    public static void setNeedReload(WeShopPersonalCenterView view, boolean needReload) { view.needReload = needReload; }
    public static boolean isFirstLoad(WeShopPersonalCenterView view) { return view.firstLoad; }
    public static void setFirstLoad(WeShopPersonalCenterView view, boolean firstLoad) { view.firstLoad = firstLoad; }

    /**
     * Per-tab counters, lists and adapters are exposed below so helper classes holding the view
     * can read and replace them.
     */
    public static int getPageAll(WeShopPersonalCenterView view) { return view.pageAll; }
    public static int getTotalPageAll(WeShopPersonalCenterView view) { return view.totalPageAll; }
    public static ArrayList<PersonalCenterItem> getAllItems(WeShopPersonalCenterView view) { return view.allItems; }
    /**
     * Replaces the field only; allInfo keeps referring to the list it was built over until
     * setAllInfo supplies a new GridInfo.
     */
    public static void setAllItems(WeShopPersonalCenterView view, ArrayList<PersonalCenterItem> items) { view.allItems = items; }
    public static void setAllInfo(WeShopPersonalCenterView view, GridInfo info) { view.allInfo = info; }
    public static GridInfo getAllStyle(WeShopPersonalCenterView view) { return view.allInfo; }
    public static PersonalCenterController getAllAdapter(WeShopPersonalCenterView view) { return view.allAdapter; }

    public static int getPage2(WeShopPersonalCenterView view) { return view.page2; }
    public static int getTotalPage2(WeShopPersonalCenterView view) { return view.totalPage2; }
    public static ArrayList<PersonalCenterItem> getTab2Items(WeShopPersonalCenterView view) { return view.tab2Items; }
    public static void setTab2Info(WeShopPersonalCenterView view, GridInfo info) { view.tab2Info = info; }
    public static GridInfo getTab2Style(WeShopPersonalCenterView view) { return view.tab2Info; }
    public static PersonalCenterController getTab2Adapter(WeShopPersonalCenterView view) { return view.tab2Adapter; }
    public static void setTab2Adapter(WeShopPersonalCenterView view, PersonalCenterController adapter) { view.tab2Adapter = adapter; }

    public static int getPage3(WeShopPersonalCenterView view) { return view.page3; }
    public static int getTotalPage3(WeShopPersonalCenterView view) { return view.totalPage3; }
    public static ArrayList<FeedItem> getTab3Items(WeShopPersonalCenterView view) { return view.tab3Items; }
    /**
     * Replaces the field only; anything already holding the previous list keeps it.
     */
    public static void setTab3Items(WeShopPersonalCenterView view, ArrayList<FeedItem> items) { view.tab3Items = items; }
    public static PersonalCenterAdapter getTab3Adapter(WeShopPersonalCenterView view) { return view.tab3Adapter; }
    public static void setTab3Adapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) { view.tab3Adapter = adapter; }

    public static int getPage4(WeShopPersonalCenterView view) { return view.page4; }
    public static int getTotalPage4(WeShopPersonalCenterView view) { return view.totalPage4; }
    public static ArrayList<FeedItem> getTab4Items(WeShopPersonalCenterView view) { return view.tab4Items; }
    public static void setTab4Items(WeShopPersonalCenterView view, ArrayList<FeedItem> items) { view.tab4Items = items; }
    public static PersonalCenterAdapter getTab4Adapter(WeShopPersonalCenterView view) { return view.tab4Adapter; }
    public static void setTab4Adapter(WeShopPersonalCenterView view, PersonalCenterAdapter adapter) { view.tab4Adapter = adapter; }
}
