/*
 * Carries one mutable, nullable isClose flag that defaults to false, with data-class value
 * equality.
 */
package com.brivalio.v.show.ninelottery

data class CloseLotteryDialogNoADEvent(var isClose: Boolean? = false)
