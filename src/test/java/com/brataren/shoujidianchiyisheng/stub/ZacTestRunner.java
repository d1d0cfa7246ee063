package com.brataren.shoujidianchiyisheng.stub;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in: one server on this machine for the whole run, started
 * before the app loads (so ZacApi reads its address), shared with the tests outside the sandbox.
 */
public class ZacTestRunner extends RobolectricTestRunner {

    public static final ZacStubServer SERVER;

    static {
        try {
            SERVER = new ZacStubServer(0).start();
            SERVER.zacPointAppHere();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public ZacTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.brataren.shoujidianchiyisheng.stub")
                .build();
    }
}
