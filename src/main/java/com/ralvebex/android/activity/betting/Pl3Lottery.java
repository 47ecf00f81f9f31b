/*
 * Configures CommonLottery with a Pl3PickView starting on PlayMethod.PLDS, which is also the
 * default child type; getOptions lists six play methods.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.Pl3PickView;

import java.util.ArrayList;
import java.util.List;

public class Pl3Lottery extends CommonLottery {
    @Override
    protected final void initExtra() {
			pickView = new Pl3PickView(this, lottery, PlayMethod.PLDS);
			pickArea.addView((android.view.View) pickView);
    }

    @Override
    protected final PlayMethod defaultChildType() {
			return PlayMethod.PLDS;
    }

    /**
     * Starts like Fc3dLottery's list but differs in its later entries, such as PLZ6DT and PLZXHZ.
     */
    @Override
    protected final List getOptions() {
        List subList = new ArrayList();
        subList.add(PlayMethod.PLDS);
        subList.add(PlayMethod.PLHZ);
        subList.add(PlayMethod.PLZ3FS);
        subList.add(PlayMethod.PLZ6FS);
        subList.add(PlayMethod.PLZ6DT);
        subList.add(PlayMethod.PLZXHZ);
        return subList;
    }
}
