package com.dravimex;

/**
 * Permission names as constants. Permission checks compare the string value exactly.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Access permission required by cp provider
         */
        public static final String PROVIDER="com.dravimex.permission.PROVIDER";
        }
}
