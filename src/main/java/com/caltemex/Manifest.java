/*
 * Custom permission names declared for this application id, kept as string constants for code that
 * checks or requests them.
 */
package com.caltemex;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS = "com.caltemex.upsa.did.ACCESS";
    public static final String PROCESS_PUSH_MSG = "com.caltemex.upsa.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.caltemex.upsa.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.caltemex.upsa.permission.PUSH_WRITE_PROVIDER";
  }
}
