/*
 * Turns Gson JSON date strings of the form yyyy-MM-dd HH:mm:ss, read as UTC wall-clock times, into
 * Date values.
 */
package com.quarelix.android.hbx.revamp

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone.getDefault
import java.util.TimeZone.getTimeZone

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

/**
 * The declared type parameter is Date?, but deserialize either returns a non-null Date or throws.
 */
internal class UtcDateDeserializer : JsonDeserializer<Date?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        return try {
            val rawDate = json.g()
            val utcTz = getTimeZone("UTC")

            //Parsed datastring into utz timezone
            val inf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = utcTz }
            // Both formatters are created on every call, so no SimpleDateFormat instance is shared
            // between threads.
            val out = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = inf.parse(rawDate)
            out.timeZone = getDefault()

            // Formatting in the default zone and parsing back in that same zone recovers the UTC
            // instant at seconds precision; for example, 2020-01-01 12:00:00 gives 12:00 UTC,
            // which a UTC+1 device displays as 13:00.
            Date(out.parse(out.format(date)!!)!!.time)
        } catch (e: ParseException) {
            // Unparseable text surfaces to Gson callers as an unchecked IllegalArgumentException
            // wrapping the ParseException.
            throw IllegalArgumentException(e)
        }
    }
}
