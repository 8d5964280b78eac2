package com.garrilix.common.event

/** Posted on EventBus when a WeChat authorization came back: its code, and the type it was asked with. */
class BindWxEvent(val code: String?, val type: String?)
