/*
 * One level of a region picker, shown as a list. It reads its level, the regions chosen before and
 * the region list from the launching intent, then hands the list to CityListAdapter, which reads
 * the view's state through the static getters.
 */
package cn.zhui.client806759.view;

import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client806759.BaseActivity;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.LoadingDialog;
import unnamed.SelectCityResultListener;

/**
 * One level of the city chooser (type 200005): extra "cityListInfo" holds the regions, "level" the
 * level (0 provinces, 1 cities, 2 districts) and "preCity" the regions chosen before, which lead
 * the list as header rows.
 */
public class WeShopSelectCityView extends ListView {
    private final BaseActivity activity;
    private final int level;
    private final ArrayList<CityItem> preCities;
    private final LoadingDialog progressDialog;

    public WeShopSelectCityView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Without a "level" extra the view is at level 0.
        level = activity.getIntent().getIntExtra("level", 0);
        ArrayList<CityItem> chosen = activity.getIntent().getParcelableArrayListExtra("preCity");
        // A missing "preCity" extra becomes an empty list, so getPreCities never returns null.
        preCities = chosen != null ? chosen : new ArrayList<CityItem>();
        progressDialog = LoadingDialog.create(activity);
        activity.addActivityResultListener(new SelectCityResultListener(this));
        // The "cityListInfo" extra must hold a CityListResult; its cities become the adapter's
        // rows.
        setAdapter(new CityListAdapter(this, activity, ((CityListResult) activity.getIntent().getSerializableExtra("cityListInfo")).cities));
    }

    public static BaseActivity getActivity(WeShopSelectCityView view) {
        return view.activity;
    }

    public static int getLevel(WeShopSelectCityView view) {
        return view.level;
    }

    public static ArrayList<CityItem> getPreCities(WeShopSelectCityView view) {
        return view.preCities;
    }

    public static LoadingDialog getProgressDialog(WeShopSelectCityView view) {
        return view.progressDialog;
    }
}
