package com.garrilix.common.event

/** Tells the dialog waiting on code that it may go on (a reward ad of that code was verified). */
class DialogEvent(val code: Int?)
