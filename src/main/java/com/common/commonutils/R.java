package com.common.commonutils;

public final class R {
  private R() {
    // No instances.
  }
}
