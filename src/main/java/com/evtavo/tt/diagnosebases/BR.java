package com.evtavo.tt.diagnosebases;

/** Binding variable ids of the module, the same numbers as the mappers' name tables. */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int event = 2;

  public static final int events = 3;

  public static final int state = 4;

  public static final int states = 5;
}
