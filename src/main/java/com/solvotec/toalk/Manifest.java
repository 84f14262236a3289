/*
 * Exposes two permission name strings as public static constants grouped under a nested class.
 */
package com.solvotec.toalk;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.example.permission.MAPS_RECEIVE";
        public static final String C2D_MESSAGE = "com.solvotec.toalk.permission.C2D_MESSAGE";
    }
}
