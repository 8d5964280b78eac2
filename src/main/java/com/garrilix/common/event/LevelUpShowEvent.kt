package com.garrilix.common.event

/** Posted on EventBus when the level-up dialog is shown. */
class LevelUpShowEvent
