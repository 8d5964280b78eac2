package com.garrilix.common.event

/** Posted on EventBus when the theatre's home flow reaches its flow step. */
class HomeFlowEvent(val start: Boolean)
