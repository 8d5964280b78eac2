/*
 * Nested data classes hold one quiz response: a success flag, answer and chengyu data, a lives
 * record and a question list whose status and inputStr defaults let them be omitted at
 * construction.
 */
package com.garrilix.common.bean

data class LLKToolQuestionBean(var `data`: Data, var is_success: Int) {
    data class Data(
        var answer_str: String,
        var chengyu: List<String>,
        var live: Live,
        var questions: List<Question>,
        var questions_num: Int,
        var shiyi_tips: List<String>,
        var jlsp_switch:Int
    ) {
        /**
         * All three Live values are plain Ints, and no units or bounds are checked here.
         */
        data class Live(var lives: Int, var next_live_time: Int, var up_time: Int)
        /**
         * Each Question carries its own chengyu list, separate from the chengyu list in Data.
         */
        data class Question(
            var pos: Int,
            var id: Int,
            var name: String,
            var shiyi: String,
            var chengyu: List<String>,
            var status: Int = 0,
            /**
             * 做题时候临时的输入状态
             * */
            var inputStr: String = ""
        )
    }
}
