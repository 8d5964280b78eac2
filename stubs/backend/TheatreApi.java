// The older theatre screens (see Backend; rules under "theatre_rules" in catalogue.json). Money goes to the
// balance the player's ad rewards fill (PlayerApi.State.money), counted in coins, coin_rate a yuan; yb (gold
// ingots) are exp points, one each.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

class TheatreApi implements Backend.Api {
    /** A user's state on these screens (Backend.User.theatre). */
    static class State {
        int redIds;
        /** Red ids handed out after a reward video and not used for an unlock yet. */
        final Set<String> openRedIds = new HashSet<>();
        int signedDays;
        LocalDate lastSign;
        LocalDate zqjDay;
        int zqjClaimed;
        boolean newRedClaimed;
        boolean rtaWithdrawn;
    }

    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        switch (path) {
            case "drama/home":
                return home(backend, user);
            case "drama/video_ids":
                JsonArray ids = new JsonArray();
                for (JsonObject drama : SquareTabsApi.recommended(backend, user)) ids.add(drama.get("id").getAsLong());
                JsonObject answer = new JsonObject();
                answer.add("id_list", ids);
                return answer;
            case "drama/detail":
                return detail(backend, user, backend.drama(Backend.string(params, "drama_id")));
            case "drama/red":
                return Backend.string(params, "type").equals("1") ? redId(user, params) : unlock(backend, user, params);
            case "drama/zqj_red":
                return zqjRed(backend, user);
            case "sign/info":
                JsonObject info = new JsonObject();
                info.add("sign_data", signData(backend, user));
                return info;
            case "sign/in":
                return signIn(backend, user);
            case "user/new_red":
                return newRed(backend, user);
            case "rta/withdraw":
                return rtaWithdraw(backend, user);
            default:
                return null;
        }
    }

    private static JsonObject home(Backend backend, Backend.User user) {
        State state = user.theatre;
        JsonObject answer = balances(user);
        answer.addProperty("sign_icon_switch", state.signedDays < 7);
        answer.addProperty("sign_pop_switch", state.signedDays < 7 && !LocalDate.now().equals(state.lastSign));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement money : rule(backend, "sign_in_money").getAsJsonArray()) total = total.add(money.getAsBigDecimal());
        answer.addProperty("sign_total_money", total.toPlainString());
        answer.add("qidong_chaping_switch", rule(backend, "qidong_chaping_switch"));
        answer.add("frequency_back_drama_play", rule(backend, "frequency_back_drama_play"));
        return answer;
    }

    /** The drama's open episodes (from 1) and what an unlock gives. */
    private static JsonObject detail(Backend backend, Backend.User user, JsonObject drama) {
        JsonObject action = backend.userAction(user, drama);
        JsonObject answer = balances(user);
        answer.add("ji_shu", fromOne(action.getAsJsonArray("ji_shu")));
        answer.add("duanju_mianfei_num", action.get("duanju_mianfei_num"));
        int lockNum = rule(backend, "lock_num").getAsInt();
        answer.addProperty("lock_num", lockNum);
        answer.addProperty("lock_num_str", "看视频解锁<font color='#FF3B30'>" + lockNum + "</font>集剧情");
        answer.addProperty("ling_qu_red", "最高可领取<font color='#FF3B30'>"
                + yuan(backend, rule(backend, "unlock_coins").getAsInt()).toPlainString() + "元</font>红包");
        answer.add("zqj_time", rule(backend, "zqj_time"));
        answer.addProperty("zqj_num", zqjLeft(backend, user.theatre));
        return answer;
    }

    /** After a reward video: a red id that one unlock may use. */
    private static JsonObject redId(Backend.User user, JsonObject params) {
        String id = "red-" + user.uid + "-" + ++user.theatre.redIds;
        user.theatre.openRedIds.add(id);
        JsonObject answer = new JsonObject();
        answer.addProperty("getRedId", true);
        answer.addProperty("red_id", id);
        answer.addProperty("adEcpm", Backend.string(params, "ad_ecpm"));
        return answer;
    }

    /** Unlocks the listed episodes (from 1, lock_num at most) with an open red id; pays the unlock's coins and yb. */
    private static JsonObject unlock(Backend backend, Backend.User user, JsonObject params) {
        State state = user.theatre;
        String redId = Backend.string(params, "red_id");
        if (!state.openRedIds.contains(redId)) throw new Backend.ApiError(3005, "解锁凭证无效");
        JsonObject drama = backend.drama(Backend.string(params, "drama_id"));
        String[] indexes = Backend.string(params, "ji_shu").split(",");
        if (indexes.length > rule(backend, "lock_num").getAsInt()) throw new Backend.ApiError(3006, "解锁集数超出");
        TreeSet<Integer> episodes = new TreeSet<>();
        for (String index : indexes) {
            int episode = Integer.parseInt(index.trim());
            if (episode < 1 || episode > drama.get("totalOfEpisodes").getAsInt()) throw new Backend.ApiError(3002, "剧集不存在");
            episodes.add(episode - 1);
        }
        state.openRedIds.remove(redId);
        user.unlocked.computeIfAbsent(drama.get("id").getAsString(), k -> new TreeSet<>()).addAll(episodes);
        JsonObject answer = grant(backend, user, rule(backend, "unlock_coins").getAsInt(), rule(backend, "unlock_yb").getAsInt());
        answer.addProperty("getRedId", false);
        answer.add("jiShu", fromOne(backend.userAction(user, drama).getAsJsonArray("ji_shu")));
        return answer;
    }

    /** A 追剧 red packet: zqj_num a day. */
    private static JsonObject zqjRed(Backend backend, Backend.User user) {
        if (zqjLeft(backend, user.theatre) <= 0) throw new Backend.ApiError(3007, "今日追剧红包已领完");
        user.theatre.zqjClaimed++;
        return grant(backend, user, rule(backend, "zqj_coins").getAsInt(), rule(backend, "zqj_yb").getAsInt());
    }

    private static int zqjLeft(Backend backend, State state) {
        if (!LocalDate.now().equals(state.zqjDay)) {
            state.zqjDay = LocalDate.now();
            state.zqjClaimed = 0;
        }
        return rule(backend, "zqj_num").getAsInt() - state.zqjClaimed;
    }

    /** The seven days: today is the next one to sign, or the one signed today. */
    private static JsonObject signData(Backend backend, Backend.User user) {
        State state = user.theatre;
        int today = LocalDate.now().equals(state.lastSign) ? state.signedDays : state.signedDays + 1;
        JsonArray days = rule(backend, "sign_in_money").getAsJsonArray();
        JsonArray list = new JsonArray();
        for (int day = 1; day <= days.size(); day++) {
            JsonObject item = new JsonObject();
            item.addProperty("day", day);
            item.add("money", days.get(day - 1));
            item.addProperty("is_today", day == today);
            item.addProperty("is_signed", day <= state.signedDays ? 1 : 0);
            item.addProperty("status", day <= state.signedDays ? "已领取" : "");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** Signs today in: once a day, seven days in all; the day's money goes to the balance. */
    private static JsonObject signIn(Backend backend, Backend.User user) {
        State state = user.theatre;
        if (LocalDate.now().equals(state.lastSign)) throw new Backend.ApiError(3008, "今日已签到");
        JsonArray days = rule(backend, "sign_in_money").getAsJsonArray();
        if (state.signedDays >= days.size()) throw new Backend.ApiError(3009, "签到已完成");
        BigDecimal money = days.get(state.signedDays).getAsBigDecimal();
        state.signedDays++;
        state.lastSign = LocalDate.now();
        user.player.money = user.player.money.add(money);
        JsonObject answer = new JsonObject();
        answer.addProperty("money", money.toPlainString());
        answer.add("sign_data", signData(backend, user));
        return answer;
    }

    /** The new user's red packet, once: new_user_red_money to the balance, answered in coins. */
    private static JsonObject newRed(Backend backend, Backend.User user) {
        if (!user.isNew) throw new Backend.ApiError(3010, "仅限新用户");
        if (user.theatre.newRedClaimed) throw new Backend.ApiError(3011, "新人红包已领取");
        user.theatre.newRedClaimed = true;
        BigDecimal money = backend.catalogue.get("new_user_red_money").getAsBigDecimal();
        user.player.money = user.player.money.add(money);
        JsonObject answer = new JsonObject();
        answer.addProperty("hongbao_gold", money.multiply(BigDecimal.valueOf(rule(backend, "coin_rate").getAsInt())).intValue());
        return answer;
    }

    /** The RTA target (a new user, as rta/check says) withdraws its gift once. */
    private static JsonObject rtaWithdraw(Backend backend, Backend.User user) {
        if (!user.isNew) throw new Backend.ApiError(3012, "非活动用户");
        if (user.theatre.rtaWithdrawn) throw new Backend.ApiError(3013, "已提现");
        user.theatre.rtaWithdrawn = true;
        JsonObject answer = new JsonObject();
        answer.add("money", rule(backend, "rta_withdraw_money"));
        return answer;
    }

    private static JsonObject grant(Backend backend, Backend.User user, int coins, int yb) {
        user.player.money = user.player.money.add(yuan(backend, coins));
        backend.grantExp(user, yb);
        JsonObject answer = new JsonObject();
        answer.addProperty("gold", String.valueOf(coins));
        answer.addProperty("yb", yb);
        return answer;
    }

    private static JsonObject balances(Backend.User user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("gold", user.player.money.toPlainString());
        answer.addProperty("gold_dan_wei", "元");
        answer.addProperty("ybgold", user.exp);
        answer.addProperty("ybgold_dan_wei", "个");
        return answer;
    }

    private static JsonArray fromOne(JsonArray zeroBased) {
        JsonArray episodes = new JsonArray();
        for (JsonElement e : zeroBased) episodes.add(e.getAsInt() + 1);
        return episodes;
    }

    private static BigDecimal yuan(Backend backend, int coins) {
        return BigDecimal.valueOf(coins).divide(BigDecimal.valueOf(rule(backend, "coin_rate").getAsInt()));
    }

    private static JsonElement rule(Backend backend, String key) {
        return backend.catalogue.getAsJsonObject("theatre_rules").get(key);
    }
}
