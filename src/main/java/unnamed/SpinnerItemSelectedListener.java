/*
 * Fills the first field's options from a server catalog chosen by the picked position: that
 * position's option value from second, together with first's catalog id, goes into the request. A
 * successful reply replaces first's options and adapter, while failed statuses and exceptions come
 * back as long toasts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client806759.BaseActivity;
import cn.zhui.client806759.R;
import cn.zhui.client806759.view.ActionView;

import java.util.ArrayList;

public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    /**
     * Package-visible so that ToastRunnable and ExceptionToastRunnable can reach the activity
     * through it.
     */
    final ActionView view;
    private FieldHolder first;
    private FieldHolder second;
    /** Counts the loads begun; only the reply to the last one changes the options. */
    private int loads;
    /** The position whose options were asked for last. */
    private int requested = -1;

    public SpinnerItemSelectedListener(ActionView actionView,FieldHolder fieldHolder,FieldHolder fieldHolder2)
    {
        this.view = actionView;
        this.first = fieldHolder;
        this.second = fieldHolder2;
    }

    @Override
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int i ,long l)
    {
      // The platform refuses network requests on the main thread: the options load on a thread of
      // their own, and the spinner changes back on the view's handler. A position reported again
      // (as while the spinner is laid out) asks for nothing new.
      if (i == requested) {
          return;
      }
      requested = i;
      // Each thread captures its own number; for example, picks at positions 2 and then 5 give
      // loads 1 and 2, so a late reply to load 1 finds loads at 2 and is dropped.
      final int load = ++loads;
      new Thread() { public void run() {
        String str2;
        try{
           BaseActivity  activity = ActionView.getActivity(view);
           String zid = ActionView.getActionItem(view).zid;
           String actionID = ActionView.getActionItem(view).actionId;
           String catalogID = first.formItem.catalogId;
           // A position outside second's options throws here and is shown as an exception toast.
           String catalogValue = ((CatalogItem)second.options.get(i)).value;
           String sourceID = ActionView.getActionItem(view).sourceId;
           String actionParam = ActionView.getActionItem(view).actionParam;
           ActionItem mItem;
           mItem = ActionView.getActionItem(view);
           // The query is built in a fixed order: ActionID, ZID, CataLogID, the common params,
           // then SourceID and CataValue when they are set. actionParam is appended last with
           // nothing in between; for example, "&x=1" gives "...&CataValue=v&x=1".
           String str1 = UrlConfig.getBaseUrl(activity, "") + "/action/Catalog." + UrlConfig.extension + "?ActionID=" + actionID + "&ZID=" + zid + "&CataLogID=" + catalogID + UrlConfig.getCommonParams(activity);
           if (sourceID != null) {
               str1 = str1 + "&SourceID=" + sourceID;
            }

           if (catalogValue != null){
              str1 = str1 + "&CataValue=" + catalogValue;
           }
           str2 = actionParam != null ? str1 + actionParam : str1;
            // The item's cacheTime is passed to HttpClient.request, and a negative cacheTime turns
            // its boolean argument off.
            ListResponse localListResponse = new ListResponse(HttpClient.request(activity, str2, mItem.cacheTime, mItem.cacheTime >= 0, false));
            if (!localListResponse.status.success){
                String str3 = localListResponse.status.message;
                view.handler.post(new ToastRunnable(SpinnerItemSelectedListener.this,str3));
            }else if((first.view instanceof Spinner)){
                Spinner spinner = (Spinner)first.view;
                view.handler.post(new Runnable() { public void run() {
                if (load != loads) {
                    return;
                }
                int size = localListResponse.items.size();
                // Options are replaced in place, and names are collected in the same order, so
                // position n in the new adapter matches options item n.
                ArrayList localList = first.options;
                localList.clear();
                ArrayList arrayList = new ArrayList();
                for (int i1 = 0; i1 < size; i1++){
                  localList.add(localListResponse.items.get(i1));
                  arrayList.add(((CatalogItem)localListResponse.items.get(i1)).name);
                }
                ArrayAdapter adapter = new ArrayAdapter(ActionView.getActivity(view), R.layout.forms_spinner_item, (String[])arrayList.toArray(new String[0]));
                adapter.setDropDownViewResource(R.layout.forms_spinner_item);
                spinner.setAdapter(adapter);
                }});
            }
       }catch (Exception e){
           // Any exception, whether from parsing or the network, becomes a long toast of its
           // message.
           view.handler.post(new ExceptionToastRunnable(SpinnerItemSelectedListener.this,e));
       }
      }}.start();
    }

    /**
     * Clearing the selection does nothing, and requested keeps its last value.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView){}
}
