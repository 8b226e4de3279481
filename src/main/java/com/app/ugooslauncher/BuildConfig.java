package com.app.ugooslauncher;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
