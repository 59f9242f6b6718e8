package com.allevan.android.goevent.goframework.util;

/**
 * Settings fixed for this build.
 */
public class Build {

    /**
     * True for the production servers, false for the pre-production ones.
     */
    private static final boolean SERVER_PRODUCTION_MODE = true;

    public static boolean isServerProductionMode() {
        return SERVER_PRODUCTION_MODE;
    }
}
