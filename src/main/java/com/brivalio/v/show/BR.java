/*
 * Holds the integer ids by which data binding names layout variables. A binding's setVariable
 * compares the id it is given against these, as DialogDramaUnlockIaaBindingImpl does with click
 * and DramaDetailBottomBindingImpl with clickProxy. The ids must stay distinct, because a
 * duplicate would send one variable's value to another variable's setter.
 */
package com.brivalio.v.show;

/** What the data-binding compiler would generate: the ids of the bindings' variables (the mapper's BR table). */
public class BR {
  /**
   * _all, id 0, stands for every variable at once rather than for any one of them.
   */
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int controller = 3;

  public static final int ctrl = 4;

  public static final int errorDes = 5;

  public static final int errorDescription = 6;

  public static final int exp = 7;

  public static final int headUrl = 8;

  public static final int isChecked = 9;

  public static final int isTransparent = 10;

  public static final int item = 11;

  public static final int mBtnType = 12;

  public static final int mController = 13;

  public static final int mIsTransparent = 14;

  public static final int mSeeVideo = 15;

  public static final int mWatchVideo = 16;

  public static final int red = 17;

  public static final int resource = 18;

  public static final int seeVideo = 19;

  public static final int sm = 20;

  public static final int vm = 21;

  public static final int withdrawWay = 22;

  public static final int page = 23;

  public static final int viewModel = 24;

  public static final int clickProxy = 25;

  public static final int adUnlock = 26;

  public static final int listener = 27;

  public static final int fragment = 28;
}
