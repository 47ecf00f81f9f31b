package com.ralvebex.android;

import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;

import com.ralvebex.standin.StandInServer;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.robolectric.util.ReflectionHelpers;

/**
 * The application under Robolectric (robolectric.properties names it). Starts the stand-in server,
 * and turns the SDK-sandbox feature flags off, so that the host's ActivityThread can launch
 * TabActivity's tab contents.
 */
public class TestGlobalVar extends GlobalVar {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // A failed start aborts application creation, since the tests' requests all go to this
            // server.
            StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Every FeatureFlags method called on the proxy returns false, whatever its name or
        // arguments.
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", Proxy.newProxyInstance(
                getClassLoader(), new Class[]{FeatureFlags.class}, (proxy, method, args) -> false));
    }
}
