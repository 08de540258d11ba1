package com.demo.model;

public final class R {
  private R() {
    // No instances.
  }
}
