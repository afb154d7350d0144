/*
 * Checks the built output against the compiled R and BuildConfig classes: every resource id must
 * appear verbatim in target/R.java, and aapt's badging of target/app.apk must begin with
 * BuildConfig's package name and version fields.
 */
package com.draterex.app;

import static org.junit.Assert.assertTrue;

import java.nio.file.*;
import org.junit.Test;

public class PackageTest {
  @Test
  public void idsAreAaptsOwn() throws Exception {
    String aapt = Files.readString(Path.of("target/R.java"));
    for (var type : R.class.getClasses()) {
      for (var field : type.getFields()) {
        // %08x pads to eight lowercase hex digits, so a field icon holding 0x7f020000 must appear
        // as int icon=0x7f020000; with no spaces around the equals sign.
        String id = String.format("int %s=0x%08x;", field.getName(), field.getInt(null));
        assertTrue(id, aapt.contains(id));
      }
    }
  }

  @Test
  public void badgingCarriesBuildConfig() throws Exception {
    var dump = new ProcessBuilder("aapt", "dump", "badging", "target/app.apk").start();
    // Needs aapt on the PATH.
    assertTrue(new String(dump.getInputStream().readAllBytes()).startsWith("package: name='"
        + BuildConfig.APPLICATION_ID + "' versionCode='" + BuildConfig.VERSION_CODE
        + "' versionName='" + BuildConfig.VERSION_NAME + "'"));
  }
}
