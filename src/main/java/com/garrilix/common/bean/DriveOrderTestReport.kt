package com.garrilix.common.bean

//顺序考试的报告
data class DriveOrderTestReport(
    var doQuestionSize: Int = 0,
    var doErrorSize: Int = 0
)
