package com.altatix.client

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue

/**
 * The JSON of every wire class: one Jackson mapper with the Kotlin module's defaults.
 */
object Json {
    @PublishedApi
    internal val mapper = jacksonObjectMapper()

    fun write(value: Any): String = mapper.writeValueAsString(value)

    inline fun <reified T> read(text: String): T = mapper.readValue(text)
}
