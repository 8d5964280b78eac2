/*
 * Carries the start-up config from the backend, read through getters; the only setter overwrites
 * is_rta_target once the RTA check answers. Nested beans hold the login's user data with its
 * new-user red packet, the drama player's settings and the ad-control flag. Primitive fields read
 * false or 0 when never set. The String, boxed-number and nested-bean fields read null, so callers
 * must null-check those.
 */
package com.garrilix.common.bean;

/** The app config the backend returns at start (with the login's user data). */
public class AppConfigBean {
    /** 1: store style (local H5 page), 0: feed style (MainActivity); stored as KEY_TO_MAIN_ACTIVITY. */
    private int to_main_activity = 1;
    private boolean storeKpSwitch;
    private boolean xxlKpSwitch;
    private boolean is_today_need_splash;
    private int reporting_interval;
    private String liuliang_group_key;
    private String liuliang_group_value;
    private boolean zfb_rta_switch;
    private boolean rta_is_tx;
    private boolean is_rta_target;
    private boolean select_protocol_default;
    private boolean dialog_bottom_ad_switch;
    private String protocol_url;
    private String conceal_url;
    private String kf_url;
    private int nuser_red_is_jili;
    private int login_page_checkbox_ischeck;
    /**
     * Boxed, so an unset jump time stays null instead of reading as 0; unboxing it without a check
     * throws NullPointerException.
     */
    private Integer auto_jump_time;
    private ShortPlayConfig short_play_config;
    private AdCtrlConfig ad_ctrl_config;
    private UserDataBean userData;
    /** What a big withdraw is explained with (HTML). */
    private String yzsm;

    /**
     * to_main_activity is the one field given a starting value, so a bean that never had it set
     * reads as the store style (1).
     */
    public int getTo_main_activity() { return to_main_activity; }
    public boolean isStoreKpSwitch() { return storeKpSwitch; }
    public boolean isXxlKpSwitch() { return xxlKpSwitch; }
    public boolean getIs_today_need_splash() { return is_today_need_splash; }
    public int getReporting_interval() { return reporting_interval; }
    public String getLiuliang_group_key() { return liuliang_group_key; }
    public String getLiuliang_group_value() { return liuliang_group_value; }
    public boolean isZfb_rta_switch() { return zfb_rta_switch; }
    public boolean isRta_is_tx() { return rta_is_tx; }
    public boolean isIs_rta_target() { return is_rta_target; }
    /**
     * isIs_rta_target and getIs_rta_target read the same field, so both reflect setIs_rta_target.
     */
    public boolean getIs_rta_target() { return is_rta_target; }
    /** Set from the RTA check's answer. */
    public void setIs_rta_target(boolean is_rta_target) { this.is_rta_target = is_rta_target; }
    public boolean isSelect_protocol_default() { return select_protocol_default; }
    public boolean isDialog_bottom_ad_switch() { return dialog_bottom_ad_switch; }
    public String getProtocol_url() { return protocol_url; }
    public String getConceal_url() { return conceal_url; }
    public String getKf_url() { return kf_url; }
    public int getNuser_red_is_jili() { return nuser_red_is_jili; }
    public int getLogin_page_checkbox_ischeck() { return login_page_checkbox_ischeck; }
    public Integer getAuto_jump_time() { return auto_jump_time; }
    public ShortPlayConfig getShort_play_config() { return short_play_config; }
    public AdCtrlConfig getAd_ctrl_config() { return ad_ctrl_config; }
    /**
     * Null when the config carries no login data; the uid, token and new-user fields are reached
     * only through this getter.
     */
    public UserDataBean getUserData() { return userData; }
    public String getYzsm() { return yzsm; }

    public static class UserDataBean {
        private String uid;
        private String token;
        private int isNew;
        /**
         * Boxed, like money in NewUserRed, so it is null when unset.
         */
        private Long juji_id;
        private NewUserRed new_user_red;

        public String getUid() { return uid; }
        public String getToken() { return token; }
        public int getIsNew() { return isNew; }
        public Long getJuji_id() { return juji_id; }
        public NewUserRed getNew_user_red() { return new_user_red; }
    }

    public static class NewUserRed {
        private Float money;

        public Float getMoney() { return money; }
    }

    /**
     * Mixes boxed and primitive fields: one_darmas_gold can be null, while the unlock and miaosha
     * counters read 0 when unset.
     */
    public static class ShortPlayConfig {
        private String one_darmas_gold_text;
        private Float one_darmas_gold;
        private String newpeople_dramaId;
        private int ad_unlock_time;
        private int show_miaosha_unlock_drama_num;
        private int show_miaosha_interval;
        private int show_miaosha_day_max_num;

        public String getOne_darmas_gold_text() { return one_darmas_gold_text; }
        public Float getOne_darmas_gold() { return one_darmas_gold; }
        public String getNewpeople_dramaId() { return newpeople_dramaId; }
        public int getAd_unlock_time() { return ad_unlock_time; }
        public int getShow_miaosha_unlock_drama_num() { return show_miaosha_unlock_drama_num; }
        public int getShow_miaosha_interval() { return show_miaosha_interval; }
        public int getShow_miaosha_day_max_num() { return show_miaosha_day_max_num; }
    }

    public static class AdCtrlConfig {
        private boolean is_first_logintoday_cp;

        public boolean getIs_first_logintoday_cp() { return is_first_logintoday_cp; }
    }
}
