package com.garrilix.common.network

/** The older request helper; its calls come with the screens that make them. */
class NetworkHelper
