package com.garrilix.common.bean.caige

/** A red packet of the guess-song quiz (its screen is not in this version): its id, kept when its reward video is asked for. */
class CaigeRedInfoBean {
    var red_id: String? = null
}
