package com.base.services;

public final class R {
  private R() {
    // No instances.
  }
}
