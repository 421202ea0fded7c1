package net.cyritro.dynsymposium;

/**
 * Only the catch-all binding id 0 exists: no layout of this module declares bound variables.
 */
public class BR {
  public static final int _all = 0;
}
