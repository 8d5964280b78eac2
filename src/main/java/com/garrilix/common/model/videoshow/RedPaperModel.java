package com.garrilix.common.model.videoshow;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** The wallet page's data (wallet/red_paper): balances, today's counts and the withdraw items. */
public class RedPaperModel {
    public static class Result {
        public LList lList = new LList();
        /** A captcha comes before each withdraw. */
        public boolean isVerifyCaptcha;
        /** Withdraws left today: red packet, yb. */
        public int payNum1;
        public int payNum2;
        /** The red-packet balance in yuan, and in coins. */
        public String goldToYuan = "0";
        public int userGoldNum;
        public String glGuiZeUrl;
        /** Users who withdrew today. */
        public int tiXianTaDayNum;
        public Boolean sjtxSwitch;
        /** The random withdraw is unlocked today. */
        public boolean sjtxToday;
        /** The yb balance, and its worth in yuan. */
        public String userYbNum = "0";
        public String ybToYuan = "0";
        public String ybGuiZeUrl;
        /** The explanation (HTML) shown before a big withdraw's verification. */
        public String yzsm;

        public static class LList {
            public List<UserGold> userGoldList = new ArrayList<>();
            public List<UserYb> userYbList = new ArrayList<>();

            /** What a red-packet and a yb item share. */
            public abstract static class Item {
                /** The amount in yuan. */
                public double money;
                public String captchaId = "";
                /** "MODE_CAPTCHA" or the invisible mode. */
                public String verifyMode = "";
                public String shengyuNumText;
                /** 1: the phone must be verified first. */
                private int isVerifyPhone;
                /** Big amounts show the yzsm explanation before their verification. */
                private boolean isBig;
                private transient boolean select;

                public int isVerifyPhone() {
                    return isVerifyPhone;
                }

                public boolean isBig() {
                    return isBig;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /** The item's data, so that a list's text tells whether its items changed. */
                @Override
                public String toString() {
                    return new Gson().toJson(this);
                }
            }

            public static class UserGold extends Item {
                public String withdrawId = "";
                /** "random": the amount is drawn when the item is unlocked. */
                public String type = "";
                /** False while the item is locked. */
                public boolean showMoney;
                /** Locked: how it unlocks ("明日登录解锁" or by a reward ad); jineText and descText show instead of the amount. */
                public String explText = "";
                public String jineText;
                public String descText;
                /** Videos watched today, and those the item asks for. */
                public int dayVideo;
                public int needVideo;
            }

            public static class UserYb extends Item {
                public int id;
            }
        }
    }
}
