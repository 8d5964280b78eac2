/*
 * Room stores one question per row, with up to four choices, an answer and an explanation; rows
 * are keyed by model, subject and id together.
 */
package com.garrilix.common.bean

import androidx.room.Entity
import androidx.room.Ignore

@Entity(primaryKeys = ["model", "subject", "id"])
class DriveQuestionBean {
    var id = ""
    var question: String? = ""
    var url: String? = ""
    var item1: String? = ""
    var item2: String? = ""
    var item3: String? = ""
    var item4: String? = ""
    var answer = ""
    var explains: String? = ""

    /**
     * Room skips this field and the next, so they exist only in memory.
     */
    @Ignore
    var lastAnswer: String? = null

    @Ignore
    var curAnswer: String? = null

    var model = ""//驾照类型
    var subject = ""//科目
}
