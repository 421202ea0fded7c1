package com.caltemex;

/**
 * Ids of the bindable variables of the app's layouts, as DataBinderMapperImpl's InnerBrLookup
 * names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int challenges = 3;

  public static final int homeinfo = 1;

  public static final int publicinfo = 4;

  public static final int size = 2;
}
