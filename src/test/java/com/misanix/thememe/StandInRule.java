/*
 * Lets the test classes and AppStart share one server per JVM: the first call binds the port, and
 * later calls end in a BindException that is taken to mean it is already running.
 */
package com.misanix.thememe;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import org.junit.rules.ExternalResource;
import standin.tenor.TenorStandInServer;

/** Starts the Tenor API stand-in (stubs/) once per JVM, on the port of the tenor.base.url setting. */
public final class StandInRule extends ExternalResource {
  @Override
  protected void before() {
    ensureStarted();
  }

  static void ensureStarted() {
    try {
      // An unset tenor.base.url makes URI.create throw here.
      TenorStandInServer.start(URI.create(System.getProperty("tenor.base.url")).getPort());
    } catch (BindException alreadyRunning) {
      // Started by an earlier test class of this JVM.
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
