// Stand-in backend: the episode player's endpoints (episode list, resume point, unlocks with credits
// earned by ads, the ad rewards and the unlock captcha). Rules under "unlock_rules" in catalogue.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

class PlayerApi implements Backend.Api {
    /** A user's state in the player (Backend.User.player). */
    static class State {
        /** Unlock credits left per drama. */
        final Map<String, Integer> credits = new HashMap<>();
        /** Unlock ads watched whose credits were not claimed yet, per drama. */
        final Map<String, Integer> unclaimedCredits = new HashMap<>();
        /** Unlock ads watched whose money and exp were not claimed yet. */
        int unclaimedRewards;
        /** Unlock ads watched in all. */
        int unlockAds;
        /** A captcha passed that the next unlock ad may use. */
        boolean captchaPassed;
        BigDecimal money = BigDecimal.ZERO;
        /** Captcha outcomes the app reported: id → 1 passed, 0 failed. */
        final List<String> captchaReports = new ArrayList<>();
    }

    @Override
    public Object call(Backend backend, Backend.User user, String path, JsonObject params) {
        switch (path) {
            case "drama/episodes":
                return episodes(backend, backend.drama(Backend.string(params, "drama_id")),
                        Backend.integer(params, "page", 1), Backend.integer(params, "page_size", 100));
            case "drama/resume_index":
                return resumeIndex(user, backend.drama(Backend.string(params, "drama_id")));
            case "drama/unlock":
                return unlock(backend, user, backend.drama(Backend.string(params, "drama_id")), Backend.integer(params, "index", -1));
            case "drama/ad_watched":
                return adWatched(backend, user, backend.drama(Backend.string(params, "drama_id")));
            case "drama/ad_unlock_num":
                return adUnlockNum(backend, user, backend.drama(Backend.string(params, "drama_id")));
            case "reward/ad":
                return adReward(backend, user);
            case "drama/yzgz_info":
                return yzgzInfo(backend, user, backend.drama(Backend.string(params, "drama_id")));
            case "captcha/verify":
                return verify(backend, user, Backend.string(params, "validate"), Backend.string(params, "captcha_id"));
            case "captcha/report":
                user.player.captchaReports.add(Backend.string(params, "id") + "=" + Backend.string(params, "success"));
                JsonObject answer = new JsonObject();
                answer.addProperty("reported", user.player.captchaReports.size());
                return answer;
            default:
                return null;
        }
    }

    /** What drama/user_action adds: credits, the ad's unlock count, the reward hint, the captcha asked for; a drama free for a time has every episode. */
    static void addUnlockState(Backend backend, Backend.User user, JsonObject drama, JsonObject answer) {
        String id = drama.get("id").getAsString();
        if (drama.get("time_free").getAsBoolean()) {
            JsonArray all = new JsonArray();
            for (int i = 0; i < drama.get("totalOfEpisodes").getAsInt(); i++) all.add(i);
            answer.add("ji_shu", all);
        }
        answer.addProperty("shengyu_lock_num", user.player.credits.getOrDefault(id, 0));
        answer.addProperty("ad_unlock_num", rule(backend, "ad_unlock_num").getAsInt());
        answer.addProperty("maximum_reward", rewardHint(backend));
        answer.add("yzgz_info", captcha(backend, user));
    }

    /** A page of the drama's episodes; each video lives under the backend's media path. */
    private static JsonObject episodes(Backend backend, JsonObject drama, int page, int pageSize) {
        String id = drama.get("id").getAsString();
        int total = drama.get("totalOfEpisodes").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) {
            JsonObject episode = new JsonObject();
            episode.addProperty("index", i);
            episode.addProperty("title", drama.get("title").getAsString() + " 第" + (i + 1) + "集");
            episode.addProperty("originalVideoUrl", videoUrl(backend, id, i));
            episode.addProperty("coverImgUrl", "");
            list.add(episode);
        }
        JsonObject answer = new JsonObject();
        answer.add("data_list", list);
        answer.addProperty("current_page", page);
        answer.addProperty("last_page", Math.max(1, (total + pageSize - 1) / pageSize));
        return answer;
    }

    /** Where the video of the drama's episode (0-based) is. */
    static String videoUrl(Backend backend, String dramaId, int index) {
        return backend.baseUrl + "media/" + dramaId + "/" + index + ".mp4";
    }

    /** The episode the user played last of the drama (its place in the watch history), else 0. */
    private static JsonObject resumeIndex(Backend.User user, JsonObject drama) {
        String id = drama.get("id").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("current", user.history.getOrDefault(id, 0));
        return answer;
    }

    /** Unlocks an episode with a credit; a free or unlocked one costs nothing; no credit left is an error. */
    private static JsonObject unlock(Backend backend, Backend.User user, JsonObject drama, int index) {
        String id = drama.get("id").getAsString();
        if (index < 0 || index >= drama.get("totalOfEpisodes").getAsInt()) throw new Backend.ApiError(3002, "剧集不存在");
        boolean open = drama.get("time_free").getAsBoolean() || index < drama.get("free_episodes").getAsInt()
                || user.unlocked.getOrDefault(id, new TreeSet<>()).contains(index);
        int credits = user.player.credits.getOrDefault(id, 0);
        if (!open) {
            if (credits <= 0) throw new Backend.ApiError(3001, "解锁次数不足");
            credits--;
            user.player.credits.put(id, credits);
            user.unlocked.computeIfAbsent(id, k -> new TreeSet<>()).add(index);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("shengyu_lock_num", credits);
        return answer;
    }

    /** The user watched an unlock ad for the drama: its credits and its reward may be claimed once each. Past the free ads a captcha must come first. */
    private static JsonObject adWatched(Backend backend, Backend.User user, JsonObject drama) {
        State state = user.player;
        if (captchaNeeded(backend, state) && !state.captchaPassed) throw new Backend.ApiError(3003, "请先完成验证");
        state.captchaPassed = false;
        state.unlockAds++;
        state.unclaimedRewards++;
        state.unclaimedCredits.merge(drama.get("id").getAsString(), 1, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("ad_watch_count", state.unlockAds);
        return answer;
    }

    /** Turns one watched ad of the drama into ad_unlock_num credits. */
    private static JsonObject adUnlockNum(Backend backend, Backend.User user, JsonObject drama) {
        String id = drama.get("id").getAsString();
        State state = user.player;
        int unclaimed = state.unclaimedCredits.getOrDefault(id, 0);
        if (unclaimed <= 0) throw new Backend.ApiError(3004, "请先观看广告");
        state.unclaimedCredits.put(id, unclaimed - 1);
        int granted = rule(backend, "ad_unlock_num").getAsInt();
        int credits = state.credits.merge(id, granted, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("ad_unlock_num", granted);
        answer.addProperty("shengyu_lock_num", credits);
        return answer;
    }

    /** Pays one watched ad's money and exp; the answer carries the level the exp left the user at. */
    private static JsonObject adReward(Backend backend, Backend.User user) {
        State state = user.player;
        if (state.unclaimedRewards <= 0) throw new Backend.ApiError(3004, "请先观看广告");
        state.unclaimedRewards--;
        BigDecimal money = rule(backend, "ad_reward_money").getAsBigDecimal();
        state.money = state.money.add(money);
        JsonObject answer = backend.grantExp(user, rule(backend, "ad_reward_exp").getAsInt());
        answer.addProperty("money", money.toPlainString());
        answer.addProperty("total_money", state.money.toPlainString());
        return answer;
    }

    private static JsonObject yzgzInfo(Backend backend, Backend.User user, JsonObject drama) {
        JsonObject answer = new JsonObject();
        answer.add("yzgz_info", captcha(backend, user));
        answer.addProperty("maximum_reward", rewardHint(backend));
        return answer;
    }

    /** A passed captcha is the Yidun token for the unlock captcha id. */
    private static JsonObject verify(Backend backend, Backend.User user, String validate, String captchaId) {
        boolean passed = captchaId.equals(rule(backend, "captcha_id").getAsString()) && validate.equals("captcha:" + captchaId);
        if (passed) user.player.captchaPassed = true;
        JsonObject answer = new JsonObject();
        answer.addProperty("result", passed);
        return answer;
    }

    /** The captcha the next unlock ad needs: none (no captcha_id) for the first free ads or once one is passed. */
    private static JsonObject captcha(Backend backend, Backend.User user) {
        State state = user.player;
        JsonObject info = new JsonObject();
        info.addProperty("id", user.uid + "-" + state.unlockAds);
        if (captchaNeeded(backend, state) && !state.captchaPassed) {
            info.addProperty("captcha_id", rule(backend, "captcha_id").getAsString());
        }
        info.addProperty("captcha_type", 1);
        return info;
    }

    private static boolean captchaNeeded(Backend backend, State state) {
        return state.unlockAds >= rule(backend, "captcha_after_ads").getAsInt();
    }

    private static String rewardHint(Backend backend) {
        return "看完广告最高可得<hl>" + rule(backend, "max_reward_money").getAsString() + "元</hl>";
    }

    private static JsonElement rule(Backend backend, String key) {
        return backend.catalogue.getAsJsonObject("unlock_rules").get(key);
    }
}
