package com.common.withdraw.tixian;

/** What a withdraw submits (a popup tier's tixian): the item, its money and type; a big one is explained first. */
public class WithdrawInfoBean {
    private String id;
    private String money;
    private String type;
    private boolean is_big;
    private String big_verify_content;

    public String getId() { return id; }
    public String getMoney() { return money; }
    public String getType() { return type; }
    public boolean isBig() { return is_big; }
    /** The explanation shown before a big withdraw; empty for the config's (AppConfigHolder.getYzsm()). */
    public String getBigVerifyContent() { return big_verify_content; }
}
