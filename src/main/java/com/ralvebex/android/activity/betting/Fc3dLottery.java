/*
 * Configures CommonLottery: initExtra adds a Pl3PickView that starts on PlayMethod.PLDS to
 * pickArea, PLDS is also the default child type, and getOptions offers six play methods.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.Pl3PickView;

import java.util.ArrayList;
import java.util.List;

public class Fc3dLottery extends CommonLottery {
    @Override
    protected final void initExtra() {
			// The cast requires the pick view to be an Android View.
			pickView = new Pl3PickView(this, lottery, PlayMethod.PLDS);
			pickArea.addView((android.view.View) pickView);
    }

    @Override
    protected final PlayMethod defaultChildType() {
			return PlayMethod.PLDS;
    }

    /**
     * A new list is built on each call, in this order.
     */
    @Override
    protected final List getOptions() {
        List subList = new ArrayList();
        subList.add(PlayMethod.PLDS);
        subList.add(PlayMethod.PLHZ);
        subList.add(PlayMethod.PLZ3FS);
        subList.add(PlayMethod.PLZ3HZ);
        subList.add(PlayMethod.PLZ6FS);
        subList.add(PlayMethod.PLZ6HZ);
        return subList;
    }
}
