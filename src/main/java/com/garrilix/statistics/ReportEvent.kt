package com.garrilix.statistics

/** Starts foreground reporting; interval is the config's reporting_interval in seconds. */
class ReportEvent(val interval: Int)
