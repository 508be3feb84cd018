/*
 * Builds one HTML page: parses the template with Jsoup, appends the body markup to its body
 * element, adjusts every iframe, then serializes the whole document.
 */
package com.quarelix.android.common.ui.utils

import org.jsoup.Jsoup

class WebContentBuilder {

    protected var template = ""
    protected var body = ""

    fun template(value:String):WebContentBuilder {
        template = value
        return this
    }

    fun body(value:String):WebContentBuilder {
        body = value
        return this
    }

    fun build(): String {
        val doc = Jsoup.parse(template)
        doc.body().append(body)

        val iframes = doc.select("iframe")
        // Iframes that declare a width are stretched to 100%, and those without allowfullscreen
        // get scrolling set to auto. Iframes in the template are adjusted too.
        for(iframe in iframes) {
            if(iframe.hasAttr("width")) {
                iframe.attr("width", "100%")
            }
            if(!iframe.hasAttr("allowfullscreen")) {
                iframe.attr("scrolling", "auto")
            }
        }

        return doc.outerHtml()
    }
}
