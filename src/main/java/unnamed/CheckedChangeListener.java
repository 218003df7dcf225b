/*
 * Tracks a checkbox group's choices in the ActionView's list of key/value pairs, where the key is
 * the form item's name and the value is a comma-terminated list of checked catalog values. Each
 * checkbox carries its CatalogItem as its tag; checking adds that item's value to the matching
 * pair, and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client806759.view.ActionView;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    private ActionView view;
    private ActionFormItem entry;

    public CheckedChangeListener(ActionView actionView, ActionFormItem actionFormItem)
    {
        this.view = actionView;
        this.entry = actionFormItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
       // The tag must be a CatalogItem, or the cast throws.
       CatalogItem localCatalogItem = (CatalogItem)paramCompoundButton.getTag();
       if (paramBoolean){
           if ((ActionView.getCheckedValues(view) != null) && (ActionView.getCheckedValues(view).size() > 0)){
              // Every pair whose key is this field's name is examined, so the same key appearing
              // twice gets updated in both.
              for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++){
                   // Checking appends the value with a trailing comma, so "a," becomes "a,b,".
                   // Values already present are skipped; a value is matched whole, between commas.
                   if ((((ActionTextPair)ActionView.getCheckedValues(view).get(i)).key.equals(entry.name)) && (("," + ((ActionTextPair)ActionView.getCheckedValues(view).get(i)).value).indexOf("," + localCatalogItem.value + ",") < 0)){
                	   ActionTextPair localActionTextPair = (ActionTextPair)ActionView.getCheckedValues(view).get(i);
                	   localActionTextPair.value = (localActionTextPair.value + localCatalogItem.value + ",");
                   }
               }
           }else{
        	   // An empty list gets a new pair holding only this value, for example "a,".
        	   ActionView.getCheckedValues(view).add(new ActionTextPair(view,entry.name,localCatalogItem.value + ","));
          }
       }else{
    	   // Only pairs that already hold this value as a whole entry change; the rest keep their
    	   // text.
    	   for (int i = 0; i < ActionView.getCheckedValues(view).size(); i++){
               if ((((ActionTextPair)ActionView.getCheckedValues(view).get(i)).key.equals(entry.name)) && (("," + ((ActionTextPair)ActionView.getCheckedValues(view).get(i)).value).indexOf("," + localCatalogItem.value + ",") >= 0)){
            	   // The comma put in front lets the first value match like any other, and
            	   // substring(1) removes it again: ",a,b," becomes ",b," and then "b,".
            	   ActionTextPair localActionTextPair = (ActionTextPair)ActionView.getCheckedValues(view).get(i);
            	   // Unchecking removes "value,", so "a,b," becomes "b," when a is unchecked (and "ba," stays).
            	   localActionTextPair.value = ("," + localActionTextPair.value).replace("," + localCatalogItem.value + ",",",").substring(1);
               }
            }
       }
    }
}
