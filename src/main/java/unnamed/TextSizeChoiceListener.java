/*
 * Handles a pick in the text size dialog. The dialog's index selects a style id from STYLES, which
 * is saved under "txtSize". The dialog is then closed and the content loader is run again.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the chosen text size and shows the article again in it. */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Indexed directly by the dialog's which, so the dialog must list small, medium and large in
     * this order.
     */
    private static final int[] STYLES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
    private final TextSizeMenuListener menuListener;

    public TextSizeChoiceListener(TextSizeMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menuListener.contentView.preferences.edit().putInt("txtSize", STYLES[which]).commit();
        menuListener.contentView.dialog.dismiss();
        new ContentShowHtmlLoader(menuListener.contentView).run();
    }
}
