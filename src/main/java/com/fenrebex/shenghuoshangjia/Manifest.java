/*
 * Exposes the app's custom JPush message permission name as a string constant.
 */
package com.fenrebex.shenghuoshangjia;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.fenrebex.shenghuoshangjia.permission.JPUSH_MESSAGE";
    }

}
