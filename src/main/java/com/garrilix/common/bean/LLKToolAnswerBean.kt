/*
 * Nested data classes model a response: an integer success flag, then data holding a question
 * list, a count as a string and a flag.
 */
package com.garrilix.common.bean

data class LLKToolAnswerBean(
    var `data`: Data,
    var is_success: Int
) {
    data class Data(
        var questions: List<Question>,
        var questions_num: String,
        var is_tg: Boolean
    ) {
        data class Question(
            var id: Int,
            var name: String,
            var shiyi: String
        )
    }
}
