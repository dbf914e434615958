/*
 * Stores RecentlySearchedYiJiList as UTF-8 JSON for a DataStore and falls back to an empty list
 * when it cannot read one. readFrom decodes the whole stream at once, while writeTo encodes and
 * writes on the IO dispatcher.
 */
package com.velrobex.chineselunarcalendar.data.local.prefs.model

import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object RecentlySearchedYiJiListSerializer : Serializer<RecentlySearchedYiJiList> {
    override val defaultValue: RecentlySearchedYiJiList
        get() = RecentlySearchedYiJiList(emptyList())

    override suspend fun readFrom(input: InputStream): RecentlySearchedYiJiList {
        return try {
            val jsonData = input.readBytes().decodeToString()
            // Blank content, such as an empty new file, gives the empty default.
            if (jsonData.isNotBlank()) {
                Json.decodeFromString(jsonData)
            } else {
                defaultValue
            }
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: RecentlySearchedYiJiList, output: OutputStream) {
        withContext(Dispatchers.IO) {
            output.write(Json.encodeToString(t).encodeToByteArray())
        }
    }
}
