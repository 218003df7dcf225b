package unnamed;

import android.view.View;

import cn.zhui.client806759.view.WeShopPersonalCenterView;

/**
 * 个人中心第一个按钮点击事件监听器.
 * 
 */
final class PersonalCenterFirstClickListener implements View.OnClickListener {
    /**
     * 个人中心控制器.
     */
    private PersonalCenterController pc;
    /**
     * 按钮项.
     */
    private PersonalCenterItem pci;

    /**
     * 构造方法.
     * 
     * @param pc
     *            个人中心控制器
     * 
     * @param pci
     *            按钮项
     */
    PersonalCenterFirstClickListener(PersonalCenterController pc,
            PersonalCenterItem pci) {
        this.pc = pc;
        this.pci = pci;
    }

    /*
     * (non-Javadoc).
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // pci.action is launched through ActionLauncher.launch with pc.context first. After that,
        // WeShopPersonalCenterView.setNeedReload is called with pc.view and true.
        ActionLauncher.launch(pc.context, pci.action, null);
        WeShopPersonalCenterView.setNeedReload(pc.view, true);
    }

}
