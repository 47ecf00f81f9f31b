package com.ralvebex.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.activity.MainNavTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startOpensTheHallWithItsLotteries() throws Exception {
        final StartApp start = Robolectric.buildActivity(StartApp.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainNavTab.class.getName(), next.getComponent().getClassName());

        MainNavTab tabs = Robolectric.buildActivity(MainNavTab.class, next).setup().get();
        Hall hall = (Hall) tabs.getLocalActivityManager().getActivity("hall");
        GridView grid = (GridView) hall.findViewById(R.id.hall_container);
        assertEquals(16, grid.getAdapter().getCount());
    }
}
