package com.peltetro.raiden.stubs;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Stand-in for the device's GL driver, part 1: the runner that loads the EGL shadow. It is Robolectric's
 * runner that also loads javax.microedition.khronos.* inside the sandbox, so that EGLContext links to the
 * sandbox's instrumented gles_jni classes (natives become no-ops and ShadowEGLImpl applies).
 */
public class GdxRobolectricTestRunner extends RobolectricTestRunner {
  public GdxRobolectricTestRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
    InstrumentationConfiguration.Builder b =
        new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
    return new InstrumentationConfiguration(
        b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
        b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
        b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
      @Override
      public boolean shouldAcquire(String name) {
        return name.startsWith("javax.microedition.khronos.") || super.shouldAcquire(name);
      }
    };
  }
}
