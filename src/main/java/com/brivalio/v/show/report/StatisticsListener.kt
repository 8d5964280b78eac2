package com.brivalio.v.show.report

import com.garrilix.statistics.Statistics

/** Receives the foreground runtime reports of Statistics. */
abstract class StatisticsListener {
    open fun reportOnForeground(runtime: Long, statistics: Statistics) {}

    open fun appInForeground(inBackgroundStayTime: Long) {}
}
