/*
 * Creates an SsqDltPickArea for the current lottery with DS as the default play method, keeps it
 * in both ballView and pickView, and adds it to the inherited pick area; getOptions returns null.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.SsqDltPickArea;

import java.util.List;

/**
 * 双色球投注
 */
public class SsqLottery extends CommonLottery {
    SsqDltPickArea ballView;

    @Override
    protected final void initExtra() {
        ballView = new SsqDltPickArea(this,lottery,defaultChildType());
        pickView = ballView;
        pickArea.addView((android.view.View) pickView);
    }

    @Override
    protected final PlayMethod defaultChildType() {
        return PlayMethod.DS;
    }

    @Override
    protected final List getOptions() {
        return null;
    }
}
