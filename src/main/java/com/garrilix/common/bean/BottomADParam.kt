package com.garrilix.common.bean

/** A popup's bottom banner ad: shown or not, and the scene it is shown in. */
class BottomADParam(val show: Boolean, val scene: String, val extra: String)
