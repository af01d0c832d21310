package com.renvenix.remotediag;

/**
 * Whether remote diagnosis runs through RemoteDiagClient in this build.
 */
public class RemoteDiagConfig {
    public static boolean enabled = false;
}
