package com.garrilix.common.bean

/** The 7-day sign-in: one entry a day. */
class NewerSevenSignInBean {
    var list: MutableList<DailyGold>? = null

    class DailyGold {
        var day: Int = 0
        var money: String = ""
        var is_today: Boolean? = null
        var is_signed: Int = 0
        var status: String? = null
    }

    /** The backend's answer: the sign-in data and, after signing, the money it gave. */
    class Result {
        var sign_data: NewerSevenSignInBean? = null
        var money: String? = null
    }
}
