/*
 * Holds the binding variable id table, with _all as id 0.
 */
package com.common.lib;

public class BR {
  public static final int _all = 0;
}
