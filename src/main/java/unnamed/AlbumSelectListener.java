/*
 * Keeps the album's index label in step with the gallery selection. The activity's content layout
 * takes touches only while the first picture is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client806759.AlbumActivity;

final class AlbumSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    AlbumSelectListener(AlbumLayout albumlayout, AlbumActivity albumactivity)
    {
        super();
        layout = albumlayout;
    }

    public final void onItemSelected(AdapterView adapterview, View view, int position, long id)
    {
        if(position == 0)
            layout.activity.contentLayout.setTouchable(true);
        else
            layout.activity.contentLayout.setTouchable(false);
        // Positions count from zero, so selecting position 2 of 5 pictures shows 3/5.
        AlbumActivity.getIndexView(layout.activity).setText((new StringBuilder()).append(position + 1).append("/").append(AlbumActivity.getPicList(layout.activity).length).toString());
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
    }

    private AlbumLayout layout;
}
