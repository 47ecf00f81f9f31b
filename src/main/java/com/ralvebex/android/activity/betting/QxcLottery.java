/*
 * Adds a QxcPickArea, built with the DS play method from defaultChildType, to the inherited pick
 * area during setup, and supplies no option list because getOptions returns null.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.QxcPickArea;

import java.util.List;

/**
 * 七星彩投注
 */
public class QxcLottery extends CommonLottery {

    @Override
    protected final void initExtra() {
        pickView = new QxcPickArea(this, defaultChildType());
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
