// Stand-in backend: the nine-cell lottery (see Backend). The grid of prizes and the draw by the cells' weights,
// seeded by the user, the day and the draw's number (so the same draw lands on the same cell); a day's ad draws
// (jlspNum). A prize is credited to the red-packet balance and paid from it by the withdraw rules (wallet/tixian of
// type "lottery", answered here before WalletApi): the account, the captcha, the phone. Rules under "lottery".
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

class LotteryApi implements Backend.Api {
    /** A user's lottery (Backend.User.lottery): today's draws and the prizes drawn but not paid, by withdraw id. */
    static class State {
        String day = "";
        int draws;
        final Map<String, BigDecimal> prizes = new HashMap<>();
    }

    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        JsonObject rules = backend.catalogue.getAsJsonObject("lottery");
        if (path.equals("lottery/nine")) {
            State state = user.lottery;
            String now = LocalDate.now().toString();
            if (!now.equals(state.day)) {
                state.day = now;
                state.draws = 0;
            }
            JsonObject answer = new JsonObject();
            if (Backend.string(params, "action").equals("2")) draw(backend, rules, user, state, answer);
            grid(rules, user, state, answer);
            return answer;
        }
        if (path.equals("wallet/tixian") && Backend.string(params, "type").equals("lottery")) {
            return pay(backend, rules, user, Backend.string(params, "withdraw_id"), Backend.string(params, "pay_type"));
        }
        return null;
    }

    /** The cells' titles (dataList), their prizes (cjData), the ad draws left today and the accounts bound. */
    private static void grid(JsonObject rules, Backend.User user, State state, JsonObject answer) {
        JsonArray cells = new JsonArray();
        JsonArray prizes = new JsonArray();
        for (JsonElement e : rules.getAsJsonArray("cells")) {
            JsonObject cell = new JsonObject();
            cell.add("title", e.getAsJsonObject().get("title"));
            cells.add(cell);
            prizes.add(e.getAsJsonObject().get("money"));
        }
        answer.add("dataList", cells);
        answer.add("cjData", prizes);
        answer.addProperty("jlspNum", String.valueOf(rules.get("ad_draws").getAsInt() - state.draws));
        answer.addProperty("bindZfb", user.wallet.alipayBound);
        answer.addProperty("bindWx", user.wechatBound);
    }

    /**
     * Takes one of today's ad draws and picks a cell by the weights; a prize is credited to the balance and waits to be
     * paid under its withdraw id, with the verifications its payout will ask for.
     */
    private static void draw(Backend backend, JsonObject rules, Backend.User user, State state, JsonObject answer) {
        if (state.draws >= rules.get("ad_draws").getAsInt()) throw new Backend.ApiError(4020, "今日抽奖次数已用完");
        state.draws++;
        JsonArray weights = rules.getAsJsonArray("weights");
        int total = 0;
        for (JsonElement w : weights) total += w.getAsInt();
        int roll = new Random((user.uid + ":" + state.day + ":" + state.draws).hashCode()).nextInt(total);
        int index = 0;
        while (roll >= weights.get(index).getAsInt()) roll -= weights.get(index++).getAsInt();
        BigDecimal money = rules.getAsJsonArray("cells").get(index).getAsJsonObject().get("money").getAsBigDecimal();
        String id = "L" + state.day + "-" + state.draws;
        if (money.signum() > 0) {
            user.player.money = user.player.money.add(money);
            state.prizes.put(id, money);
        }
        JsonObject wallet = backend.catalogue.getAsJsonObject("wallet");
        answer.addProperty("index", index);
        answer.addProperty("money", money.toPlainString());
        answer.addProperty("withdrawId", id);
        answer.addProperty("type", "lottery");
        answer.addProperty("isVerifyCaptcha", WalletApi.captchaNeeded(wallet, user.wallet));
        answer.addProperty("captchaId", wallet.get("captcha_id").getAsString());
        answer.addProperty("verifyMode", "MODE_CAPTCHA");
        answer.addProperty("isVerifyPhone", phoneNeeded(rules, user, money));
    }

    /**
     * Pays a drawn prize to the account ("1" WeChat, from 0.3 yuan; "2" Alipay) when every rule holds, in this order:
     * the prize waits, the account is bound, the captcha passed when one is asked, the phone verified from phone_from.
     */
    private static JsonObject pay(Backend backend, JsonObject rules, Backend.User user, String id, String account) {
        JsonObject wallet = backend.catalogue.getAsJsonObject("wallet");
        BigDecimal money = user.lottery.prizes.get(id);
        if (money == null) throw new Backend.ApiError(4001, "奖励不存在或已提现");
        if (account.equals("1")) {
            if (!user.wechatBound) throw new Backend.ApiError(4005, "请先绑定微信");
            if (money.compareTo(wallet.get("wechat_min_money").getAsBigDecimal()) < 0) {
                throw new Backend.ApiError(4006, "不足0.3元仅支持支付宝提现");
            }
        } else if (!account.equals("2") || !user.wallet.alipayBound) {
            throw new Backend.ApiError(4005, "请先绑定支付宝");
        }
        if (WalletApi.captchaNeeded(wallet, user.wallet) && !user.wallet.captchaPassed) {
            throw new Backend.ApiError(4008, "请先完成安全验证");
        }
        if (phoneNeeded(rules, user, money)) throw new Backend.ApiError(4009, "请先完成手机号验证");
        user.player.money = user.player.money.subtract(money);
        user.lottery.prizes.remove(id);
        user.wallet.paid.merge("lottery", 1, Integer::sum);
        user.wallet.captchaPassed = false;
        JsonObject answer = new JsonObject();
        answer.addProperty("money", money.toPlainString());
        answer.addProperty("pay_type", account.equals("1") ? 1 : 0);
        answer.addProperty("status", 1);
        return answer;
    }

    private static boolean phoneNeeded(JsonObject rules, Backend.User user, BigDecimal money) {
        return money.compareTo(rules.get("phone_from").getAsBigDecimal()) >= 0 && !user.wallet.phoneVerified;
    }
}
