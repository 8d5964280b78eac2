package com.garrilix.common.bean

/**
 * Exp granted by a report and the level it leaves the user at: level_upgrade is 1 when this report
 * crossed a level; total_exp and next_level_exp give the progress to the next level.
 */
class ActiveReportingBean(
    var exp: Int = 0,
    var level: String? = null,
    var level_upgrade: Int = 0,
    var next_level: String? = null,
    var next_level_tx: String? = null,
    var total_exp: Int = 0,
    var next_level_exp: Int = 0
)
