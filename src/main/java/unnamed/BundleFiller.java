/*
 * Copies the current values of an ActionView's form fields into a Bundle, keyed by each field's
 * form item name.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client806759.view.ActionView;

import java.util.ArrayList;

public final class BundleFiller implements BundleWriter
{
    private ActionView view;

    public BundleFiller(ActionView actionView)
    {
        this.view = actionView;
    }

    @Override
    public final void writeTo(Bundle bundle)
    {
        for (FieldHolder holder : (ArrayList<FieldHolder>) ActionView.getFields(view))
        {
            // Text fields store their text and spinners their selected position as an int; other
            // view types are skipped. If two fields share a name, the later one's value remains.
            if ((holder.view instanceof EditText)){
                bundle.putString(holder.formItem.name, ((EditText)holder.view).getText().toString());
            }else if((holder.view instanceof Spinner)){
                bundle.putInt(holder.formItem.name, ((Spinner)holder.view).getSelectedItemPosition());
            }
        }
    }
}
