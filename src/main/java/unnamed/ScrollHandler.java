/*
 * Moves a MyScrollViewTo back toward offset 0: while it is scrolling and the offset is non-zero,
 * each message adds the step, scrolls to the new offset and queues another message 5 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client806759.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{
    private MyScrollViewTo scrollView;

    public ScrollHandler(MyScrollViewTo myScrollViewTo)
    {
        this.scrollView = myScrollViewTo;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if ((MyScrollViewTo.getOffset(scrollView) != 0) && (MyScrollViewTo.isScrolling(scrollView)))
        {
            MyScrollViewTo.addOffset(scrollView, MyScrollViewTo.getStep(scrollView));
            // Passing 0 in the step's direction is clamped to 0; for example, offset -3 with step
            // 5 gives 2, which becomes 0, and the next message ends the loop.
            if (((MyScrollViewTo.getStep(scrollView) < 0) && (MyScrollViewTo.getOffset(scrollView) < 0)) || ((MyScrollViewTo.getStep(scrollView) > 0) && (MyScrollViewTo.getOffset(scrollView) > 0))) {
                MyScrollViewTo.setOffset(scrollView, 0);
            }
            MyScrollViewTo.getScrollView(scrollView).scrollTo(0, MyScrollViewTo.getOffset(scrollView));
            sendEmptyMessageDelayed(0, 5L);
        }
    }
}
