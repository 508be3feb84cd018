/*
 * Wraps a string in double quote characters, turning abc into "abc".
 */
package com.tallatia.editorial.pages.tradingPost

object QuoteWrapper : Function1<String, String> {
    override fun invoke(string: String) = "\"".plus(string).plus("\"")
}
