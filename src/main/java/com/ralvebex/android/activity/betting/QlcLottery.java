/*
 * Configures CommonLottery with a QlcPickArea built from the lottery field and PlayMethod.DS, the
 * default child type too; getOptions returns null.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.QlcPickArea;

import java.util.List;

public class QlcLottery extends CommonLottery {
    @Override
    protected final void initExtra() {
			// The cast requires QlcPickArea to be an Android View.
			pickView = new QlcPickArea(this, lottery, PlayMethod.DS);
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
