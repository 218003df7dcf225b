package cn.zhui.client806759.component;

import android.app.Activity;
import android.view.ViewGroup;

import unnamed.ModulePage;

/** Builds a module page into its container; the module pages' issue gives it the modules. */
public class ModulePageLayout {
    private ViewGroup container;

    public ModulePageLayout(Activity activity, ViewGroup container) {
        this.container = container;
    }

    /** Builds the page's modules; false when none were added. */
    public boolean addModulePage(ModulePage page, Activity activity) {
        return false;
    }
}
