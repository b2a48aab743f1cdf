/*
 * Holds one constant, _all, whose value is 0.
 */
package com.example.sodasoccer;

public class BR {
  public static final int _all = 0;
}
