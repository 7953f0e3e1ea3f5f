package net.klikfilm.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs the app under Robolectric against the server stand-in, with the host's cast stand-in
 * (ShadowCastContext: the device's Play services, with no cast device). The JNI wrapper, the server and its
 * holder are loaded once from the normal class path and shared by every sandbox: a JVM loads a
 * native library into one class loader only, and there is one server per JVM.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        TestServer.get();
    }

    @Override
    protected Class<? extends org.robolectric.TestLifecycle> getTestLifecycleClass() {
        return AppTestLifecycle.class;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("com.callatix.klikfilm.library.android.KlikFilmLibrary")
                .doNotAcquireClass("net.klikfilm.app.TestServer")
                .doNotAcquirePackage("net.klikfilm.server")
                .build();
    }
}
