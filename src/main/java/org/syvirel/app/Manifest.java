/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package org.syvirel.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="org.syvirel.app.permission.C2D_MESSAGE";
  }
}
