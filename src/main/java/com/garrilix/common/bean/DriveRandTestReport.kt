package com.garrilix.common.bean

//随机考试的报告
data class DriveRandTestReport(
    var testSize: Int = 0,
    var score: Int = 0
)
