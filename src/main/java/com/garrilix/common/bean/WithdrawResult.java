package com.garrilix.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A paid withdraw: the money, the account (pay_type 1 WeChat, 0 Alipay), whether it was a big one (then the
 * button text and customer-service page of its success popup), its tip; status is the answer's status.
 */
public class WithdrawResult {
    private String money;
    @SerializedName("pay_type")
    private int payType;
    private boolean is_big;
    private String withdraw_tips2;
    private String detx_btn_text;
    private String waiter_url;
    private int status;

    public String getMoney() { return money; }
    public int getPayType() { return payType; }
    public boolean isIs_big() { return is_big; }
    public String getWithdraw_tips2() { return withdraw_tips2; }
    public String getDetx_btn_text() { return detx_btn_text; }
    public String getWaiter_url() { return waiter_url; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
