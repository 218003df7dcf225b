/*
 * Builds the main page and its toolbar from the activity's loaded content, then marks loading
 * finished. Content with no html and no module page shows the menu data natively, as a list when
 * displayMode is 0 and as a grid otherwise. Html content goes into the web view, and a module page
 * is built by the module builder. The toolbar grid is sized to its item count, and the first time
 * it gets an adapter it starts the cart count and background tasks. All state lives in the
 * activity and is read and written through main's static accessors.
 */
package unnamed;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client806759.MyApplication;
import cn.zhui.client806759.R;
import cn.zhui.client806759.main;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MainPageLoader implements Runnable {
    /** The activity. */
    private main activity;
    
    /**
     * Instantiates a new main page loader.
     *
     * @param activity the activity
     */
    public MainPageLoader(main activity) {
        this.activity = activity;
    }
    
    public final void run() {
        // Only the web and module paths set this. The native menu paths leave it false, so the
        // block near the end also runs for them and shows the reload button and footer.
        Boolean loaded = false;
        // Step 1: 视图创建
        // 显示主页有如下方式：
        // 1）原生模式（Native Mode）
        // 2）首页内置模块模式(Home Module Mode)
        // 3）网页模式（Web Mode）
        if (main.getContent(activity).html.equals("") && main.getContent(activity).modulePage == null) {
            // 原生模式（Native Mode）
            if (main.getContent(activity).displayMode == 0) {
                SimpleListAdapter listAdapter = new SimpleListAdapter(activity, main.getMenuData(activity),
                        R.layout.main_icon_item, new String[] {
                                "ItemImage", "ItemText" }, new int[] {
                                        R.id.main_item_image, R.id.main_item_text });
                // Hiding the grid before showing the list keeps a single menu view on screen; the
                // grid branch below does the reverse.
                main.getGridView(activity).setVisibility(View.GONE);
                main.getListView(activity).setVisibility(View.VISIBLE);
                main.getListView(activity).setAdapter(listAdapter);
                main.getListView(activity).setOnItemClickListener(new MainItemClickListener(activity));
            } else {
                SimpleListAdapter listAdapter = new SimpleListAdapter(activity, main.getMenuData(activity),
                        R.layout.my_grid_dark, new String[] {
                                "ItemImage", "ItemText", "ItemComment" }, new int[] {
                                        R.id.grid_item_image, R.id.title, R.id.ItemComment });
                main.getListView(activity).setVisibility(View.GONE);
                main.getGridView(activity).setVisibility(View.VISIBLE);
                main.getGridView(activity).setAdapter(listAdapter);
                main.getGridView(activity).setOnItemClickListener(new MainItemClickListener(activity));
            }
        } else {
            
            ((TextView) activity.findViewById(R.id.Tv_TitleText)).setText(R.string.MainString2);
            // Html takes priority: when both html and a module page are present, only the web view
            // is filled.
            if (!main.getContent(activity).html.equals("")) {
                // 网页模式（Web Mode）
                main.showWebView(activity);
                // The html is rendered against the server base URL, so relative links and images
                // in it resolve against that URL.
                main.getWebView(activity).loadDataWithBaseURL(UrlConfig.getBaseUrl(activity, ""),
                        main.getContent(activity).html,
                        "text/html", "utf-8", "");
            } else {
                // 首页内置模块模式(Home Module Mode)
                if (main.getContent(activity).modulePage.backgroundColor != 0) {
                    // A colour of 0 counts as unset and leaves the layout's background as it is.
                    main.getModuleLayout(activity).setBackgroundColor(main.getContent(activity).modulePage.backgroundColor);
                }
                // Null and empty strings both mean no background image; otherwise the image is
                // fetched by an AsyncImageLoader.
                if (main.getContent(activity).modulePage.backgroundImage != null && !main.getContent(activity).modulePage.backgroundImage.equals("")) {
                    new AsyncImageLoader(activity, main.getModuleLayout(activity),
                            main.getContent(activity).modulePage.backgroundImage).execute();
                }
                ApiClient.log("addModulePage           2");
                // The module layout is shown and loading is cleared here only when addModulePage
                // reports success. On failure these views stay as they were, but loading is still
                // cleared at the end of run.
                if (main.getModuleBuilder(activity).addModulePage(main.getContent(activity).modulePage, null)) {
                    main.getModuleLayout(activity).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.head_error_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.Signlayout).setVisibility(View.GONE);
                    activity.findViewById(R.id.ReloadButton).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.Linearlayout_FooterBar).setVisibility(
                            View.VISIBLE);
                    main.setContentLoaded(true);
                    main.setLoading(activity, false);
                }
            }
            // The module and web paths both count as loaded, even when addModulePage returned
            // false.
            loaded = true;
        }

        // Step 2: 工具条创建与初始化
        if (main.getToolbarItems(activity).size() > 0) {
            // One column per toolbar item, so 5 items give 5 columns.
            main.getToolbarGrid(activity).setNumColumns(main.getToolbarItems(activity).size());
            int wwidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            int btnwidth = 0;
            if (main.getToolbarItems(activity).size() > 0) {
                btnwidth = wwidth / main.getToolbarItems(activity).size();
            }
            int WidthPx;
            
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WidthPx = dm.widthPixels;
            
            // The column width depends only on the screen width in pixels, and it replaces the
            // per-item share computed above. Up to 320 px gives 60. A 480 px screen gives (480 -
            // 40) / 4 = 110. Wider screens get 120.
            if (WidthPx <= 320) {
                // 主菜单大图标
                btnwidth = 60;
            } else if (WidthPx <= 480) {
                // 主菜单中图标
                btnwidth = (WidthPx - 40) / 4;
            } else {
                // 主菜单小图标
                btnwidth = 120;
            }
            
            main.getToolbarGrid(activity).setColumnWidth(btnwidth);
            // The adapter is created only once. A later run that finds an existing adapter skips
            // this block, so the cart count and background tasks are not started again.
            if (main.getToolbarAdapter(activity) == null) {
                main.setToolbarAdapter(activity,
                        new ActionHolder(activity, activity, main.getToolbarItems(activity)));
                main.getToolbarGrid(activity).setAdapter(main.getToolbarAdapter(activity));
                main.getToolbarGrid(activity).setOnItemClickListener(new MainItemClickListener(activity));
                // Cart counting starts only when the activity enables it, and the task receives
                // the toolbar adapter.
                if (main.isCartCountEnabled(activity)) {
                    main.setCartCountTask(activity,
                            new CartCountTask(activity, null, main.getToolbarAdapter(activity), false));
                    // From API 11 on, the task gets its own executor. Because the
                    // LinkedBlockingQueue is unbounded, that pool never grows beyond its 3 core
                    // threads. It is shut down once it has the task, so its thread ends with it.
                    if (Build.VERSION.SDK_INT >= 11) {
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                        main.getCartCountTask(activity).executeOnExecutor(executor);
                        executor.shutdown();
                    } else {
                        main.getCartCountTask(activity).execute();
                    }
                }
                // Skipped when MyApplication.backgroundTaskDisabled is set; on API 11 and later
                // this task gets its own fresh executor, the same way as the cart task.
                if (!MyApplication.backgroundTaskDisabled) {
                    main.setBackgroundTask(activity,
                            new BackgroundTask(activity));
                    if (Build.VERSION.SDK_INT >= 11) {
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                        main.getBackgroundTask(activity).executeOnExecutor(executor);
                        executor.shutdown();
                    } else {
                        main.getBackgroundTask(activity).execute();
                    }
                }
            }
        } else {
            // With no toolbar items the grid is hidden and neither task is started.
            main.getToolbarGrid(activity).setVisibility(View.GONE);
        }
        
        if (!loaded) {
            activity.findViewById(R.id.Linearlayout_loadPage).setBackgroundResource(R.drawable.sign_error_new);
            activity.findViewById(R.id.head_error_view).setVisibility(View.GONE);
            activity.findViewById(R.id.ReloadButton).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.Linearlayout_FooterBar).setVisibility(View.VISIBLE);
        }
        
        // Runs on every path, so once run returns, loading is cleared and content is marked
        // loaded.
        main.setContentLoaded(true);
        main.setLoading(activity, false);
    }
}
