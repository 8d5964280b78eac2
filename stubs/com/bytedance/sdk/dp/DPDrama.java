// Stand-in for the drama content SDK (com.bytedance.sdk.dp, not served; see DPSdk): a drama as the SDK hands it out.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    /** The episode the drama is at, counted from 1. */
    public int index;
    public String title;
    public String coverImage;
    /** 0: finished; 1: still running. */
    public int status;
    /** How many episodes the drama has. */
    public int total;
    public String scriptName;
}
