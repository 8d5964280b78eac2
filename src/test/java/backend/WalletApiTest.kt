/*
 * Drives the wallet, tier-payout, SMS and nine-cell lottery endpoints of an in-process Backend,
 * and asserts each refusal message in the order the checks meet it, along with the balances left
 * after each payout. Every test builds its Backend from the catalogue with ad_reward_money set to
 * 1, logs in once through app/config, and sends that token with every request. The helpers earnAd,
 * red, tixian and prize build the parameters, refused turns an ApiError into its message, and item
 * and tier pick one entry out of a wallet or tier page. JUnit makes a new instance for each test,
 * so no balance or daily count carries from one test to the next.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** The wallet's and the lottery's rules in the backend stand-in; the reward ads pay 1 yuan each here. */
class WalletApiTest {
    /**
     * Backend is given the catalogue as a JSON string, so the catalogue is parsed, edited and
     * serialised back to text. With the reward at 1, one earnAd leaves a balance of 1 yuan.
     */
    private val backend = Backend(Gson().fromJson(BackendServer.readCatalogue(), JsonObject::class.java).apply {
        getAsJsonObject("unlock_rules").addProperty("ad_reward_money", "1")
    }.toString())
    /**
     * The app/config call is the login, and its userData token identifies the user in every later
     * call.
     */
    private val token = (backend.call("app/config", JsonObject()) as JsonObject).getAsJsonObject("userData").get("token").asString

    /**
     * Every value, numbers included, goes out as a string through toString. The answer may be
     * null, so the callers that read it use !!.
     */
    private fun call(path: String, vararg params: Pair<String, Any>): JsonObject? {
        val json = JsonObject()
        json.addProperty("token", token)
        params.forEach { (k, v) -> json.addProperty(k, v.toString()) }
        return backend.call(path, json) as JsonObject?
    }

    /**
     * fail throws, so the trailing return exists only to satisfy the String type.
     */
    private fun refused(path: String, vararg params: Pair<String, Any>): String {
        try {
            call(path, *params)
        } catch (e: Backend.ApiError) {
            return e.message!!
        }
        fail("$path was not refused")
        return ""
    }

    /**
     * Reports an ad watched on drama 1001, then claims the ad reward. Each pair of calls adds 1
     * yuan, and in the tier test it also adds 10 exp (60 − 50).
     */
    private fun earnAd() {
        call("drama/ad_watched", "drama_id" to "1001")
        call("reward/ad")
    }

    /**
     * Account 1 is the WeChat payout, which is why an unbound WeChat refuses it.
     */
    private fun red(id: String, account: String = "1") = arrayOf("kind" to "1", "id" to id, "account" to account)

    /**
     * single throws unless exactly one userGoldList entry has this withdrawId.
     */
    private fun item(wallet: JsonObject, id: String) =
        wallet.getAsJsonObject("lList").getAsJsonArray("userGoldList").map { it.asJsonObject }.single { it.get("withdrawId").asString == id }

    @Test
    fun withdrawChecksBalanceCountAccountQuotaCaptchaAndPhoneInOrderThenDeductsAndCounts() {
        // With no ad earned yet, the balance check refuses before the missing WeChat binding is
        // checked.
        assertEquals("红包不足", refused("wallet/withdraw", *red("102")))
        earnAd()
        assertEquals("请先绑定微信", refused("wallet/withdraw", *red("102")))
        call("user/wechat_login", "code" to "wx-code:wallet")
        // Below 0.3 yuan only Alipay may pay, so item 101 is refused on account 1 even though
        // WeChat is now bound.
        assertEquals("不足0.3元仅支持支付宝提现", refused("wallet/withdraw", *red("101")))
        // The two reward/verify calls with code 1004 below are what later let item 103 get past
        // this check.
        assertEquals("今日观看视频数不足", refused("wallet/withdraw", *red("103")))
        assertEquals("0.3", call("wallet/withdraw", *red("102"))!!.get("money").asString)
        var wallet = call("wallet/red_paper")!!
        // The 1 yuan balance minus the 0.3 paid leaves 0.70, shown with two decimals.
        assertEquals("0.70", wallet.get("goldToYuan").asString)
        assertEquals(2, wallet.get("payNum1").asInt)
        assertEquals(1, wallet.get("tiXianTaDayNum").asInt)
        assertTrue(wallet.get("isVerifyCaptcha").asBoolean)

        // From the second withdraw of the day a captcha comes first, and each passed captcha serves one withdraw.
        repeat(2) { call("reward/verify", "code" to 1004) }
        assertEquals("请先完成安全验证", refused("wallet/withdraw", *red("103")))
        // A token issued for the drama-unlock scene fails the withdraw check. Only the
        // withdraw-scene token returns true.
        assertFalse(call("wallet/captcha_verify", "validate" to "captcha:drama-unlock", "captcha_id" to "withdraw")!!.get("result").asBoolean)
        assertTrue(call("wallet/captcha_verify", "validate" to "captcha:withdraw", "captcha_id" to "withdraw")!!.get("result").asBoolean)
        call("wallet/withdraw", *red("103"))
        earnAd()
        call("wallet/captcha_verify", "validate" to "captcha:withdraw", "captcha_id" to "withdraw")
        call("wallet/withdraw", *red("102"))
        // No captcha has been passed since the last payout, yet the refusal names the daily count,
        // so the count is checked before the captcha.
        assertEquals("今日付款次数超过限制，请明日再来！", refused("wallet/withdraw", *red("102")))
        // 0.70 − item 103's amount + 1 − 0.3 = 0.90, so item 103 paid 0.5 yuan.
        assertEquals("0.90", call("wallet/red_paper")!!.get("goldToYuan").asString)

        // The gold ingots: one per exp point, 100 to the yuan; the big item asks for the phone.
        call("report/active", "time" to 1200)
        // This refusal comes with neither Alipay bound nor a captcha passed, so the binding is
        // checked first.
        assertEquals("请先绑定支付宝", refused("wallet/withdraw", "kind" to "2", "id" to 203, "account" to "2"))
        // A code without the alipay-code: prefix is refused. The prefixed code binds.
        assertEquals("支付宝授权失败", refused("wallet/alipay_bind", "code" to "bind"))
        call("wallet/alipay_bind", "code" to "alipay-code:bind")
        call("wallet/captcha_verify", "validate" to "captcha:withdraw", "captcha_id" to "withdraw")
        assertEquals(1, item(call("wallet/red_paper")!!, "104").get("isVerifyPhone").asInt)
        assertEquals("请先完成手机号验证", refused("wallet/withdraw", "kind" to "2", "id" to 203, "account" to "2"))
        // The two tokens carry different numbers, so the check fails. With matching numbers in the
        // next call it passes.
        assertEquals("手机号验证失败", refused("wallet/phone_verify", "yd_token" to "yd-token:13800138000", "access_token" to "yd-access:13900139000"))
        call("wallet/phone_verify", "yd_token" to "yd-token:13800138000", "access_token" to "yd-access:13800138000")
        call("wallet/withdraw", "kind" to "2", "id" to 203, "account" to "2")
        wallet = call("wallet/red_paper")!!
        assertEquals("20", wallet.get("userYbNum").asString)
        // After the phone check and the payout, item 104 no longer asks for the phone.
        assertEquals(0, item(wallet, "104").get("isVerifyPhone").asInt)
    }

    @Test
    fun randomItemUnlocksByItsAdAndOncePaidWaitsForTomorrow() {
        earnAd()
        call("user/wechat_login", "code" to "wx-code:wallet")
        // Item 105 starts locked even with a balance and WeChat bound. reward/verify with code
        // 1003 is what unlocks it.
        assertEquals("立即解锁提现", item(call("wallet/red_paper")!!, "105").get("explText").asString)
        assertEquals("请先解锁提现", refused("wallet/withdraw", *red("105")))
        call("reward/verify", "code" to 1003)
        val unlocked = item(call("wallet/red_paper")!!, "105")
        assertTrue(unlocked.get("showMoney").asBoolean)
        val money = unlocked.get("money").asBigDecimal
        // The amount lies between 0.3 and 1 inclusive, and the top end equals the 1 yuan balance.
        assertTrue(money in "0.3".toBigDecimal().."1".toBigDecimal())
        assertEquals(money, call("wallet/withdraw", *red("105"))!!.get("money").asBigDecimal)
        val used = item(call("wallet/red_paper")!!, "105")
        // Once paid, the item locks until the next day's login and hides its amount.
        assertEquals("明日登录解锁", used.get("explText").asString)
        assertFalse(used.get("showMoney").asBoolean)
    }

    /**
     * Reloads tixian_page on every call, so each read shows the latest tier state.
     */
    private fun tier(title: String) = call("wallet/tixian_page")!!.getAsJsonArray("moneyList").map { it.asJsonObject }
        .single { it.get("title").asString == title }

    /**
     * Returns [txTipsType, txTipsVal]: type 3 with the missing exp for the tier one level up, and
     * type 2 with the missing levels for tiers further up.
     */
    private fun shortfall(title: String) = tier(title).let { listOf(it.get("txTipsType").asInt, it.get("txTipsVal").asInt) }

    private fun tixian(id: String) = arrayOf("withdraw_id" to id, "type" to "tier")

    @Test
    fun popupTiersLackExpOneLevelAwayElseLevelsAndTixianChecksInOrderPayingEachTierOnce() {
        // A new user needs 60 exp to level up, so Lv2 lacks 60 exp, Lv3 lacks 2 levels and Lv1
        // lacks nothing.
        assertEquals(60, call("wallet/tixian_page")!!.get("upgradeExp").asInt)
        assertEquals(listOf(3, 60), shortfall("Lv2"))
        assertEquals(listOf(2, 2), shortfall("Lv3"))
        assertEquals(0, shortfall("Lv1")[1])
        assertEquals("红包不足", refused("wallet/tixian", *tixian("302")))
        earnAd()
        assertEquals(listOf(3, 50), shortfall("Lv2"))
        // With the balance met, the level check refuses tier 303, while tier 302 goes on to the
        // WeChat check and then the watch check.
        assertEquals("等级不足", refused("wallet/tixian", *tixian("303")))
        assertEquals("微信打款失败，请先登录微信", refused("wallet/tixian", *tixian("302")))
        call("user/wechat_login", "code" to "wx-code:wallet")
        assertEquals("观看视频后即可提现", refused("wallet/tixian", *tixian("302")))
        call("reward/verify", "code" to 999)
        val paid = call("wallet/tixian", *tixian("302"))!!
        assertEquals(listOf("0.3", "1", "false"), listOf("money", "pay_type", "is_big").map { paid.get(it).asString })
        assertEquals("该档位已提现", refused("wallet/tixian", *tixian("302")))
        // Tier 302 is Lv1, and status 1 marks it as already paid.
        assertEquals(1, tier("Lv1").get("status").asInt)
        // Below 0.3 yuan Alipay pays; the phone tier once the phone is verified; then the day's count is used up.
        assertEquals("请先绑定支付宝", refused("wallet/tixian", *tixian("301")))
        call("wallet/alipay_bind", "code" to "alipay-code:bind")
        // pay_type 0 is the Alipay payout, which serves this tier below 0.3 yuan.
        assertEquals(0, call("wallet/tixian", *tixian("301"))!!.get("pay_type").asInt)
        earnAd()
        call("report/active", "time" to 360)
        // After the second ad and 360 seconds of activity, the refusal for 303 names the phone and
        // not the level.
        assertEquals("请先完成手机号验证", refused("wallet/tixian", *tixian("303")))
        call("wallet/phone_verify", "yd_token" to "yd-token:13800138000", "access_token" to "yd-access:13800138000")
        call("wallet/tixian", *tixian("303"))
        repeat(24) { call("wallet/earn") }
        // Tiers 302, 301 and 303 have been paid today, so tier 304, the fourth, is refused by the
        // daily count despite the 24 earns.
        assertEquals("今日付款次数超过限制，请明日再来！", refused("wallet/tixian", *tixian("304")))
        val earned = call("wallet/earn")!!
        // The 25th earn pays 0.1 yuan and 20 exp.
        assertEquals(listOf("0.1", "20"), listOf(earned.get("money").asString, earned.get("exp").asString))
        assertEquals("3.10", call("wallet/tixian_page")!!.get("userMoney").asString)
    }

    @Test
    fun smsCodeTextedToThePhoneVerifiesIt() {
        assertEquals("请输入正确的手机号", refused("wallet/sms_send", "phone" to "12345"))
        // The refused five-digit number sent no text, so the outbox holds only this one.
        call("wallet/sms_send", "phone" to "13800138000")
        // The code is everything after the text's first space.
        val code = backend.smsOutbox.single().substringAfter(' ')
        assertEquals("验证码错误", refused("wallet/sms_verify", "phone" to "13800138000", "code" to "x$code"))
        call("wallet/sms_verify", "phone" to "13800138000", "code" to code)
        // A passed SMS check clears item 104's phone flag, just as a one-tap check does.
        assertEquals(0, item(call("wallet/red_paper")!!, "104").get("isVerifyPhone").asInt)
    }

    /** A lottery draw, where only cell can be won. */
    private fun draw(cell: Int): JsonObject {
        // Rewrites the catalogue's lottery weights in place so that only cell has weight 1, which
        // makes the draw certain. Action 2 draws, and action 1 returns the grid.
        backend.catalogue.getAsJsonObject("lottery").add("weights", Gson().toJsonTree(List(9) { if (it == cell) 1 else 0 }))
        return call("lottery/nine", "action" to "2")!!
    }

    private fun prize(draw: JsonObject, account: String) =
        arrayOf("type" to "lottery", "withdraw_id" to draw.get("withdrawId").asString, "pay_type" to account)

    @Test
    fun lotteryDrawsTakeTheDaysAdDrawsAndCreditThePrizeWhichIsPaidOnceByTheWithdrawRules() {
        val grid = call("lottery/nine", "action" to "1")!!
        // The grid has nine cells and three draws a day (jlspNum).
        assertEquals(listOf(9, 3), listOf(grid.getAsJsonArray("dataList").size(), grid.get("jlspNum").asInt))
        val small = draw(1)
        // Cell 1 pays 0.05, and the draw uses one of the three, leaving 2.
        assertEquals(listOf("1", "2", "0.05"), listOf("index", "jlspNum", "money").map { small.get(it).asString })
        assertEquals("0.05", call("wallet/red_paper")!!.get("goldToYuan").asString)
        assertEquals("请先绑定微信", refused("wallet/tixian", *prize(small, "1")))
        call("user/wechat_login", "code" to "wx-code:lottery")
        assertEquals("不足0.3元仅支持支付宝提现", refused("wallet/tixian", *prize(small, "1")))
        assertEquals("请先绑定支付宝", refused("wallet/tixian", *prize(small, "2")))
        call("wallet/alipay_bind", "code" to "alipay-code:bind")
        assertEquals("0.05", call("wallet/tixian", *prize(small, "2"))!!.get("money").asString)
        // A paid prize is gone: its withdraw_id is refused, and the balance is back to 0.00.
        assertEquals("奖励不存在或已提现", refused("wallet/tixian", *prize(small, "2")))
        assertEquals("0.00", call("wallet/red_paper")!!.get("goldToYuan").asString)
        // The day's second payout asks for the captcha, a prize from phone_from (1 yuan) for the phone.
        val big = draw(4)
        assertTrue(big.get("isVerifyCaptcha").asBoolean && big.get("isVerifyPhone").asBoolean)
        assertEquals("请先完成安全验证", refused("wallet/tixian", *prize(big, "1")))
        call("wallet/captcha_verify", "validate" to "captcha:withdraw", "captcha_id" to "withdraw")
        assertEquals("请先完成手机号验证", refused("wallet/tixian", *prize(big, "1")))
        call("wallet/phone_verify", "yd_token" to "yd-token:13800138000", "access_token" to "yd-access:13800138000")
        // At 1 yuan the prize may go through WeChat (pay_type 1).
        assertEquals(1, call("wallet/tixian", *prize(big, "1"))!!.get("pay_type").asInt)
        draw(0)
        // Cell 0 used the third draw, so a fourth draw is refused.
        assertEquals("今日抽奖次数已用完", refused("lottery/nine", "action" to "2"))
    }
}
