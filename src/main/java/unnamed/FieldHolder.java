package unnamed;

import android.view.View;

import java.util.ArrayList;

/** A form field as built: its definition, its control and, for a spinner, its current options. */
public final class FieldHolder {
    public ActionFormItem formItem;
    public View view;
    public ArrayList<CatalogItem> options;

    public FieldHolder(ActionFormItem formItem, View view) {
        this.formItem = formItem;
        this.view = view;
        this.options = new ArrayList<CatalogItem>(formItem.options);
    }
}
