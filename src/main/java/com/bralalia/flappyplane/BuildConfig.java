package com.bralalia.flappyplane;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
