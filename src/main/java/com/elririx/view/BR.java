/*
 * Defines the same thirteen int ids as the two library packages, name for name and number for
 * number, so any of the three copies yields the same value for a given name.
 */
package com.elririx.view;

public class BR {
  public static final int _all = 0;

  public static final int askOpenThirdAppViewModel = 1;

  public static final int dopamItemModel = 2;

  public static final int model = 3;

  public static final int msg = 4;

  public static final int nativeDetailMainViewModel = 5;

  public static final int normalWebWidgetUtil = 6;

  public static final int pageTitle = 7;

  public static final int recommendModel = 8;

  public static final int recommendViewModel = 9;

  public static final int textSizeChangeModel = 10;

  /**
   * viewModel is 11 here as in both library copies, and renumbering it in only one package would
   * make the copies disagree.
   */
  public static final int viewModel = 11;

  public static final int webDetailViewModel = 12;
}
