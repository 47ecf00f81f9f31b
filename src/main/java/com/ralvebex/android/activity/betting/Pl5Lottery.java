/*
 * Configures CommonLottery with a Pl5PickView on PlayMethod.DS, also the default child type, and
 * getOptions returns null instead of a list.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.Pl5PickView;

import java.util.List;

public class Pl5Lottery extends CommonLottery {
    @Override
    protected final void initExtra() {
			// Unlike the Pl3PickView screens, this view is built without the lottery field.
			pickView = new Pl5PickView(this, PlayMethod.DS);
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
