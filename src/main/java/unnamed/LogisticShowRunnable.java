/*
 * Applies a loaded logistic response to the logistic view. On success it walks the items in order
 * and gives an item a day label only when its date differs from the last labelled date, which is
 * kept in the view's last year, month and day fields. It then hands the items to the adapter and
 * writes a summary of the days and hours since the last item's time. On failure it posts
 * LogisticRefreshTask to show the status message.
 */
package unnamed;

import cn.zhui.client806759.R;
import cn.zhui.client806759.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticShowRunnable implements Runnable {
	final LogisticLoadRunnable context;
	final LogisticResponse response;
	
	LogisticShowRunnable(LogisticLoadRunnable context,LogisticResponse response) {
		this.context = context;
		this.response = response;
	}
	
	@Override
	public final void run() {
		if(this.response.status.success) {
			for(int i = 0;i < this.response.data.items.size();i++) {
				try {
					LogisticItem item = (LogisticItem) this.response.data.items.get(i);
					Date date = WeShopLogisticView.getDateFormat(context.parent.view).parse(item.time);
					if(i == 0) {
						WeShopLogisticView.setLastYear(context.parent.view,date.getYear());
						WeShopLogisticView.setLastMonth(context.parent.view,date.getMonth());
						WeShopLogisticView.setLastDay(context.parent.view,date.getDate());
						// The label is the text from after the first hyphen up to the first space,
						// so a year-month-day time gives month-day.
						item.label = item.time.substring(item.time.indexOf("-") + 1,item.time.indexOf(" "));
					}else{
						// An item on the same calendar day as the last labelled one gets an empty
						// label, which the adapter shows as a hidden header. A new day becomes the
						// comparison point for the items that follow.
						if(!(WeShopLogisticView.getLastYear(context.parent.view) == date.getYear() && WeShopLogisticView.getLastMonth(context.parent.view) == date.getMonth() && WeShopLogisticView.getLastDay(context.parent.view) == date.getDate())) {
							WeShopLogisticView.setLastYear(context.parent.view,date.getYear());
							WeShopLogisticView.setLastMonth(context.parent.view,date.getMonth());
							WeShopLogisticView.setLastDay(context.parent.view,date.getDate());
							item.label = item.time.substring(item.time.indexOf("-") + 1,item.time.indexOf(" "));
						}else{
							item.label = "";
						}
						// Only items after the first reach the today and tomorrow substitution, so
						// the first item always keeps its month-day text.
						if(!item.label.equals("")) {
							Date now = new Date();
							if(date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate()) {
								item.label = WeShopLogisticView.getActivity(context.parent.view).getString(R.string.date_today);
							}
							CalendarDate calDate = new CalendarDate(date);
			    			calDate.addDays(1);
			    			// The date_tomorrow string is chosen when the item's date plus one day
			    			// equals the current date.
			    			if(calDate.getYear() == now.getYear() && calDate.getMonth() == now.getMonth() && calDate.getDay() == now.getDate()) {
			    				item.label = WeShopLogisticView.getActivity(context.parent.view).getString(R.string.date_tomorrow);
			    			}
						}
					}
				}catch (ParseException e) {
					e.printStackTrace();
				}
			}
			WeShopLogisticView.getAdapter(context.parent.view).setItems(response.data.items);
			WeShopLogisticView.getAdapter(context.parent.view).notifyDataSetChanged();
			try {
				if(this.response.data.items.size() > 0) {
					Date now = new Date();
					// After labelling, the last-day fields are reset to the current date, so they
					// no longer hold the last item's date.
					WeShopLogisticView.setLastYear(context.parent.view,now.getYear());
					WeShopLogisticView.setLastMonth(context.parent.view,now.getMonth());
					WeShopLogisticView.setLastDay(context.parent.view,now.getDate());
					// The summary measures from the last item in list order, whatever its date.
					Date theDate = WeShopLogisticView.getDateFormat(context.parent.view).parse(((LogisticItem) this.response.data.items.get(this.response.data.items.size() - 1)).time);
					// Both figures truncate. For example, 100,000,000 ms gives 1 day (86,400,000
					// ms) and 27 total hours, and 27 minus 24 leaves 3 hours.
					long days = (now.getTime() - theDate.getTime()) / 1000 / 24 / 60 / 60;
					long hours = (now.getTime() - theDate.getTime()) / 1000 / 60 / 60 - days * 24;
					// In the date_passed template, # is replaced by the day count and * by the
					// hour count.
					String text = WeShopLogisticView.getActivity(context.parent.view).getString(R.string.date_passed).replace("#", String.valueOf(days)).replace("*", String.valueOf(hours));
					WeShopLogisticView.getSummaryView(context.parent.view).setText(text);
				}
			}catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			WeShopLogisticView.getUiHandler(this.context.parent.view).post(new LogisticRefreshTask(this));
		}
	}
}
