/*
 * Shadow for TabHost whose only override passes the four-argument constructor on to the real
 * TabHost constructor, so the real widget sets itself up. The nested shadows declare no
 * @Implementation methods, so TabSpec and TabActivity calls run their real code.
 */
package com.ralvebex.android;

import android.app.TabActivity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's own TabActivity and TabHost shadows keep tab contents to themselves; these shadows
 * take their place (robolectric.properties) and run the real ones, which start each tab's activity.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * Robolectric fills this with the TabHost instance that this shadow is attached to.
     */
    @RealObject
    private TabHost realTabHost;

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Shadow.invokeConstructor(TabHost.class, realTabHost, ClassParameter.from(Context.class, context),
                ClassParameter.from(AttributeSet.class, attrs), ClassParameter.from(int.class, defStyleAttr),
                ClassParameter.from(int.class, defStyleRes));
    }

    /**
     * With no methods, it overrides nothing, and only displaces Robolectric's own shadow.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }
}
