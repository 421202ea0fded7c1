/*
 * Binding resource ids for this module; only the catch-all id 0 exists.
 */
package net.cyritro.dynmessagediffusion;

public class BR {
  public static final int _all = 0;
}
