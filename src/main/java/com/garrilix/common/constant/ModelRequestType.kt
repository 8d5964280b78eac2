package com.garrilix.common.constant

/** The withdraw flow's requests; the lottery dialog compares an error's code with their ordinals. */
enum class ModelRequestType {
    NEW_YI_DUN_VERIFY_MODEL,
    NEW_USER_AUTH_MODEL,
    NEW_YI_DUN_VERIFY_ERROR_MODEL,
    NEW_TI_XIAN_MODEL
}
