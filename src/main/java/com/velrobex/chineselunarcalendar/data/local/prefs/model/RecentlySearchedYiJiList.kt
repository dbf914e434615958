/*
 * kotlinx-serializable wrapper for a list of yiJi ids, stored as a JSON object.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs.model

import kotlinx.serialization.Serializable

@Serializable
data class RecentlySearchedYiJiList(
    val yiJiIdList: List<Int>
)
