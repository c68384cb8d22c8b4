/*
 * Holds the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.mirotix.chong;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.mirotix.chong.permission.JPUSH_MESSAGE";
    }
}
