package com.garrilix.common.event

/** Posted on EventBus when the splash ad has gone. */
class SplashFinishedEvent
