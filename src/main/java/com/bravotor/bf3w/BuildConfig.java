package com.bravotor.bf3w;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
