package com.garrilix.common.bean

/** The one-tap phone verification (Yidun) as the withdraw flows hear of it: Result is its pass. */
class YIDunAuthBean {
    class Result
}
