/*
 * Used through @RunWith on the app's tests. For each test method, it takes Robolectric's default
 * class-loader configuration and excludes one package from instrumentation, so classes under
 * org.apache.http load from the test class path.
 */
package com.ralvebex.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with org.apache.http taken from the app's class path (httpclient 4.x)
 * instead of the few framework copies in android-all, whose SSLSocketFactory the 4.x client
 * can't use for https.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http").build();
    }
}
