// Stand-in backend: the wallet (see Backend). The red-packet balance is the money the reward ads paid (PlayerApi),
// the gold ingots (yb) are earned one per exp point. Withdraw items and their rules, Alipay binding (WeChat is
// Backend's user/wechat_login), the captcha, one-tap phone and SMS checks, and the rewarded ads the wallet counts; the
// wallet popup's tiers (tixian_items, one withdraw each, opened by level) and the money and exp its ads earn.
// Rules under "wallet" in catalogue.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class WalletApi implements Backend.Api {
    /** A user's wallet (Backend.User.wallet); the counts of a day start again the next day. */
    static class State {
        String day = "";
        /** Withdraws paid today per kind: "1" red packet, "2" yb. */
        final Map<String, Integer> paid = new HashMap<>();
        /** Rewarded ads verified today per reward code. */
        final Map<Integer, Integer> rewards = new HashMap<>();
        /** The random item's amount, drawn when today's unlock ad rewarded; null while it is locked. */
        BigDecimal randomMoney;
        boolean randomUsed;
        int ybSpent;
        boolean alipayBound;
        /** A captcha passed that the next withdraw may use. */
        boolean captchaPassed;
        boolean phoneVerified;
        String smsPhone;
        String smsCode;
        /** The popup's tiers withdrawn (each once). */
        final Set<String> tixianDone = new HashSet<>();
    }

    private final Random random = new Random();
    private String day = "";
    /** Users who withdrew today. */
    private final Set<String> withdrewToday = new HashSet<>();

    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        if (!path.startsWith("wallet/") && !path.equals("reward/verify")) return null;
        JsonObject rules = backend.catalogue.getAsJsonObject("wallet");
        State state = today(user.wallet);
        switch (path) {
            case "wallet/red_paper":
                return redPaper(rules, user, state);
            case "wallet/withdraw":
                return withdraw(rules, user, state, Backend.string(params, "kind"), Backend.string(params, "id"),
                        Backend.string(params, "account"));
            case "wallet/captcha_verify":
                return verifyCaptcha(rules, state, Backend.string(params, "validate"), Backend.string(params, "captcha_id"));
            case "wallet/phone_verify":
                return verifyPhone(state, Backend.string(params, "yd_token"), Backend.string(params, "access_token"));
            case "wallet/sms_send":
                return sendSms(backend, state, Backend.string(params, "phone"));
            case "wallet/sms_verify":
                return verifySms(state, Backend.string(params, "phone"), Backend.string(params, "code"));
            case "wallet/alipay_bind":
                if (!Backend.string(params, "code").startsWith("alipay-code:")) throw new Backend.ApiError(2002, "支付宝授权失败");
                state.alipayBound = true;
                return new JsonObject();
            case "wallet/tixian_page":
                return tixianPage(backend, rules, user, state);
            case "wallet/tixian":
                return tixian(backend, rules, user, state, Backend.string(params, "withdraw_id"));
            case "wallet/earn":
                // The popup's earn ad rewarded (the app reports it, as the player's ads): its money and exp.
                user.player.money = user.player.money.add(rules.get("earn_money").getAsBigDecimal());
                JsonObject earned = backend.grantExp(user, rules.get("earn_exp").getAsInt());
                earned.add("money", rules.get("earn_money"));
                return earned;
            case "reward/verify":
                return verifyReward(rules, user, state, Backend.integer(params, "code", 0));
            default:
                return null;
        }
    }

    private State today(State state) {
        String now = LocalDate.now().toString();
        if (!now.equals(day)) {
            day = now;
            withdrewToday.clear();
        }
        if (!now.equals(state.day)) {
            state.day = now;
            state.paid.clear();
            state.rewards.clear();
            state.randomMoney = null;
            state.randomUsed = false;
        }
        return state;
    }

    /** The wallet page's numbers: balances, today's counts and each item with what it asks of this user now. */
    private JsonObject redPaper(JsonObject rules, Backend.User user, State state) {
        boolean captcha = captchaNeeded(rules, state);
        JsonArray gold = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("red_items")) {
            JsonObject def = e.getAsJsonObject();
            JsonObject item = item(rules, state, def, captcha);
            item.add("withdrawId", def.get("withdrawId"));
            item.addProperty("dayVideo", state.rewards.getOrDefault(rules.get("video_code").getAsInt(), 0));
            item.addProperty("needVideo", def.has("needVideo") ? def.get("needVideo").getAsInt() : 0);
            boolean isRandom = def.has("min");
            item.addProperty("type", isRandom ? "random" : "");
            item.addProperty("showMoney", !isRandom || state.randomMoney != null && !state.randomUsed);
            if (isRandom) {
                // Locked until today's unlock ad; once withdrawn, locked until tomorrow.
                if (state.randomMoney != null) item.addProperty("money", state.randomMoney);
                item.addProperty("explText", state.randomUsed ? "明日登录解锁" : "立即解锁提现");
                item.addProperty("jineText", "元");
                item.addProperty("descText", def.get("min").getAsString() + "~" + def.get("money").getAsString());
            }
            gold.add(item);
        }
        JsonArray yb = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("yb_items")) {
            JsonObject item = item(rules, state, e.getAsJsonObject(), captcha);
            item.add("id", e.getAsJsonObject().get("id"));
            yb.add(item);
        }
        JsonObject lists = new JsonObject();
        lists.add("userGoldList", gold);
        lists.add("userYbList", yb);
        BigDecimal balance = user.player.money;
        JsonObject answer = new JsonObject();
        answer.add("lList", lists);
        answer.addProperty("isVerifyCaptcha", captcha);
        answer.addProperty("payNum1", payNum(rules, state, "1"));
        answer.addProperty("payNum2", payNum(rules, state, "2"));
        answer.addProperty("goldToYuan", balance.setScale(2, RoundingMode.DOWN).toPlainString());
        answer.addProperty("userGoldNum", balance.multiply(rules.get("gold_per_yuan").getAsBigDecimal()).intValue());
        answer.add("glGuiZeUrl", rules.get("red_rule_url"));
        answer.addProperty("tiXianTaDayNum", withdrewToday.size());
        answer.add("sjtxSwitch", rules.get("sjtx_switch"));
        answer.addProperty("sjtxToday", state.rewards.containsKey(rules.get("unlock_code").getAsInt()));
        answer.addProperty("userYbNum", String.valueOf(ybNum(user, state)));
        answer.addProperty("ybToYuan", ybYuan(rules, user, state).toPlainString());
        answer.add("ybGuiZeUrl", rules.get("yb_rule_url"));
        answer.add("yzsm", rules.get("yzsm"));
        return answer;
    }

    /** What a red or yb item shares: its amount and the verification it asks for. */
    private static JsonObject item(JsonObject rules, State state, JsonObject def, boolean captcha) {
        JsonObject item = new JsonObject();
        item.add("money", def.get("money"));
        item.addProperty("isVerifyPhone", phoneNeeded(def, state) ? 1 : 0);
        item.addProperty("captchaId", captcha ? rules.get("captcha_id").getAsString() : "");
        item.addProperty("verifyMode", "MODE_CAPTCHA");
        item.addProperty("isBig", def.has("big"));
        return item;
    }

    /**
     * Pays an item to the account ("1" WeChat, "2" Alipay) when every rule holds, checked in this order: the
     * random item unlocked, the balance, today's count, the account bound (WeChat from 0.3 yuan), today's video
     * quota, the captcha when one is asked, the phone when the item asks it. Deducts and counts it.
     */
    private JsonObject withdraw(JsonObject rules, Backend.User user, State state, String kind, String id, String account) {
        boolean red = kind.equals("1");
        JsonObject item = null;
        for (JsonElement e : rules.getAsJsonArray(red ? "red_items" : "yb_items")) {
            if (e.getAsJsonObject().get(red ? "withdrawId" : "id").getAsString().equals(id)) item = e.getAsJsonObject();
        }
        if (item == null || !red && !kind.equals("2")) throw new Backend.ApiError(4001, "提现档位不存在");
        boolean isRandom = item.has("min");
        if (isRandom && (state.randomMoney == null || state.randomUsed)) throw new Backend.ApiError(4002, "请先解锁提现");
        BigDecimal money = isRandom ? state.randomMoney : item.get("money").getAsBigDecimal();
        BigDecimal balance = red ? user.player.money : ybYuan(rules, user, state);
        if (balance.compareTo(money) < 0) throw new Backend.ApiError(4003, red ? "红包不足" : "元宝不足");
        if (payNum(rules, state, kind) <= 0) throw new Backend.ApiError(4004, "今日付款次数超过限制，请明日再来！");
        if (account.equals("1")) {
            if (!user.wechatBound) throw new Backend.ApiError(4005, "请先绑定微信");
            if (money.compareTo(rules.get("wechat_min_money").getAsBigDecimal()) < 0) {
                throw new Backend.ApiError(4006, "不足0.3元仅支持支付宝提现");
            }
        } else if (!account.equals("2") || !state.alipayBound) {
            throw new Backend.ApiError(4005, "请先绑定支付宝");
        }
        if (red && item.has("needVideo")
                && state.rewards.getOrDefault(rules.get("video_code").getAsInt(), 0) < item.get("needVideo").getAsInt()) {
            throw new Backend.ApiError(4007, "今日观看视频数不足");
        }
        if (captchaNeeded(rules, state) && !state.captchaPassed) throw new Backend.ApiError(4008, "请先完成安全验证");
        if (phoneNeeded(item, state)) throw new Backend.ApiError(4009, "请先完成手机号验证");
        if (red) user.player.money = user.player.money.subtract(money);
        else state.ybSpent += money.multiply(rules.get("yb_per_yuan").getAsBigDecimal()).intValue();
        state.paid.merge(kind, 1, Integer::sum);
        state.captchaPassed = false;
        if (isRandom) state.randomUsed = true;
        withdrewToday.add(user.uid);
        JsonObject answer = new JsonObject();
        answer.addProperty("money", money.toPlainString());
        answer.addProperty("pay_type", account);
        answer.addProperty("status", 1);
        return answer;
    }

    /**
     * The wallet popup: the red-packet balance, the exp and the next level's, and each tier with what it still
     * lacks: one level away the exp to it (txTipsType 3), further the levels (2); status 1 once withdrawn.
     */
    private JsonObject tixianPage(Backend backend, JsonObject rules, Backend.User user, State state) {
        JsonObject level = backend.grantExp(user, 0);
        int userLevel = level.get("level").getAsInt();
        BigDecimal balance = user.player.money.setScale(2, RoundingMode.DOWN);
        JsonArray tiers = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("tixian_items")) {
            JsonObject def = e.getAsJsonObject();
            JsonObject tier = new JsonObject();
            tier.add("title", def.get("title"));
            tier.addProperty("isAllMoney", def.has("all"));
            tier.addProperty("money", def.has("all") ? balance.toPlainString() : def.get("money").getAsString());
            tier.addProperty("status", state.tixianDone.contains(def.get("id").getAsString()) ? 1 : 0);
            if (!def.has("all")) {
                int need = def.get("level").getAsInt();
                tier.addProperty("txTipsType", need == userLevel + 1 ? 3 : 2);
                tier.addProperty("txTipsVal", need <= userLevel ? 0
                        : need == userLevel + 1 ? level.get("next_level_exp").getAsInt() - user.exp : need - userLevel);
                JsonObject tixian = new JsonObject();
                tixian.add("id", def.get("id"));
                tixian.add("money", def.get("money"));
                tixian.addProperty("type", "tier");
                tixian.addProperty("is_big", def.has("big"));
                tixian.add("big_verify_content", rules.get("yzsm"));
                tier.add("tixian", tixian);
            }
            tiers.add(tier);
        }
        JsonObject answer = new JsonObject();
        answer.add("moneyList", tiers);
        answer.addProperty("userMoney", balance.toPlainString());
        answer.addProperty("userExp", user.exp);
        answer.addProperty("upgradeExp", level.has("next_level_exp") ? level.get("next_level_exp").getAsInt() : 0);
        answer.add("actTips", rules.get("act_tips"));
        answer.add("withdrawDetailUrl", rules.get("withdraw_detail_url"));
        answer.add("moneyDetailUrl", rules.get("money_detail_url"));
        return answer;
    }

    /**
     * Pays a popup tier when every rule holds, in this order: not withdrawn yet, the balance, the level, today's
     * count, the account (WeChat, which needs the WeChat login, from 0.3 yuan; Alipay below), the phone and the
     * rewarded ad the tier asks for (each such ad serves one withdraw).
     */
    private JsonObject tixian(Backend backend, JsonObject rules, Backend.User user, State state, String id) {
        JsonObject def = null;
        for (JsonElement e : rules.getAsJsonArray("tixian_items")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id) && !e.getAsJsonObject().has("all")) def = e.getAsJsonObject();
        }
        if (def == null) throw new Backend.ApiError(4001, "提现档位不存在");
        if (state.tixianDone.contains(id)) throw new Backend.ApiError(4014, "该档位已提现");
        BigDecimal money = def.get("money").getAsBigDecimal();
        if (user.player.money.compareTo(money) < 0) throw new Backend.ApiError(4003, "红包不足");
        if (backend.grantExp(user, 0).get("level").getAsInt() < def.get("level").getAsInt()) throw new Backend.ApiError(4015, "等级不足");
        if (payNum(rules, state, "3") <= 0) throw new Backend.ApiError(4004, "今日付款次数超过限制，请明日再来！");
        boolean wechat = money.compareTo(rules.get("wechat_min_money").getAsBigDecimal()) >= 0;
        if (wechat && !user.wechatBound) throw new Backend.ApiError(4016, "微信打款失败，请先登录微信");
        if (!wechat && !state.alipayBound) throw new Backend.ApiError(4005, "请先绑定支付宝");
        if (phoneNeeded(def, state)) throw new Backend.ApiError(4009, "请先完成手机号验证");
        int adCode = rules.get("tixian_ad_code").getAsInt();
        if (def.has("ad") && state.rewards.getOrDefault(adCode, 0) <= 0) throw new Backend.ApiError(4017, "观看视频后即可提现");
        if (def.has("ad")) state.rewards.merge(adCode, -1, Integer::sum);
        user.player.money = user.player.money.subtract(money);
        state.paid.merge("3", 1, Integer::sum);
        state.tixianDone.add(id);
        withdrewToday.add(user.uid);
        JsonObject answer = new JsonObject();
        answer.addProperty("money", money.toPlainString());
        answer.addProperty("pay_type", wechat ? 1 : 0);
        answer.addProperty("is_big", def.has("big"));
        answer.add("withdraw_tips2", rules.get("withdraw_tips2"));
        if (def.has("big")) {
            answer.add("detx_btn_text", rules.get("big_btn_text"));
            answer.add("waiter_url", rules.get("waiter_url"));
        }
        answer.addProperty("status", 1);
        return answer;
    }

    /** A passed captcha is the Yidun stand-in's token for the wallet's captcha id. */
    private static JsonObject verifyCaptcha(JsonObject rules, State state, String validate, String captchaId) {
        boolean passed = captchaId.equals(rules.get("captcha_id").getAsString()) && validate.equals("captcha:" + captchaId);
        if (passed) state.captchaPassed = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("result", passed);
        return answer;
    }

    /** The one-tap stand-in's pair: "yd-token:" and "yd-access:" with the same phone number. */
    private static JsonObject verifyPhone(State state, String token, String accessToken) {
        if (!token.startsWith("yd-token:") || !accessToken.equals("yd-access:" + token.substring(9))) {
            throw new Backend.ApiError(4010, "手机号验证失败");
        }
        state.phoneVerified = true;
        return new JsonObject();
    }

    /** Sends a code by SMS (the gateway stand-in is Backend.smsOutbox). */
    private JsonObject sendSms(Backend backend, State state, String phone) {
        if (!phone.matches("1\\d{10}")) throw new Backend.ApiError(4011, "请输入正确的手机号");
        state.smsPhone = phone;
        state.smsCode = String.format("%04d", random.nextInt(10000));
        backend.smsOutbox.add(phone + " " + state.smsCode);
        System.out.println("SMS to " + phone + ": 验证码 " + state.smsCode);
        return new JsonObject();
    }

    private static JsonObject verifySms(State state, String phone, String code) {
        if (state.smsCode == null || !phone.equals(state.smsPhone) || !code.equals(state.smsCode)) {
            throw new Backend.ApiError(4012, "验证码错误");
        }
        state.smsCode = null;
        state.phoneVerified = true;
        return new JsonObject();
    }

    /** A reward ad rewarded: counted for today; the unlock ad draws today's random amount ("unlocked"). */
    private static JsonObject verifyReward(JsonObject rules, Backend.User user, State state, int code) {
        int count = state.rewards.merge(code, 1, Integer::sum);
        boolean unlock = code == rules.get("unlock_code").getAsInt() && state.randomMoney == null;
        if (unlock) {
            for (JsonElement e : rules.getAsJsonArray("red_items")) {
                JsonObject def = e.getAsJsonObject();
                if (!def.has("min")) continue;
                int min = def.get("min").getAsBigDecimal().movePointRight(2).intValue();
                int max = def.get("money").getAsBigDecimal().movePointRight(2).intValue();
                int cents = min + new Random((user.uid + state.day).hashCode()).nextInt(max - min + 1);
                state.randomMoney = BigDecimal.valueOf(cents, 2);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        answer.addProperty("unlocked", unlock);
        return answer;
    }

    /** From the captcha_after-th withdraw of a day on, each withdraw needs a captcha. */
    static boolean captchaNeeded(JsonObject rules, State state) {
        int paid = 0;
        for (int n : state.paid.values()) paid += n;
        return paid >= rules.get("captcha_after").getAsInt();
    }

    private static boolean phoneNeeded(JsonObject def, State state) {
        return def.has("phone") && !state.phoneVerified;
    }

    private static int payNum(JsonObject rules, State state, String kind) {
        return rules.getAsJsonObject("pay_num").get(kind).getAsInt() - state.paid.getOrDefault(kind, 0);
    }

    private static int ybNum(Backend.User user, State state) {
        return Math.max(0, user.exp - state.ybSpent);
    }

    private static BigDecimal ybYuan(JsonObject rules, Backend.User user, State state) {
        return BigDecimal.valueOf(ybNum(user, state)).divide(rules.get("yb_per_yuan").getAsBigDecimal(), 2, RoundingMode.DOWN);
    }
}
