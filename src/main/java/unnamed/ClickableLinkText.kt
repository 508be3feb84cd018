/*
 * Builds Compose text with highlighted link phrases. The composable colors the whole text, then
 * styles the first occurrence of each link phrase and tags that range with its target string.
 * ClickableText reports the tapped character offset, and the handler looks up the tag covering
 * that offset and passes its target to the callback. The plain builder function only recolors one
 * phrase and adds no tag, so its result has nothing for a click handler to find.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun DrawClickableLinkText(
    modifier: Modifier = Modifier,
    mainText: String,
    linkTextList: List<Pair<String, String>>,
    mainTextColor: Color,
    highlightColor: Color,
    needUnderlineStyle: Boolean,
    onLinkClickCallback: (String) -> Unit
) {
    val displayText = buildAnnotatedString {
        append(mainText)
        addStyle(style = SpanStyle(color = mainTextColor), start = 0, end = mainText.length)
        linkTextList.forEach {
            link ->
            mainText.indexOf(link.first).let {
                startIndex ->
                val endIndex = link.first.length + startIndex
                // indexOf finds only the first match, so a phrase that appears twice is linked
                // once, and a phrase not in the text gives -1 and is skipped.
                if (startIndex != -1) {
                    addStyle(style = SpanStyle(
                        color = highlightColor,
                        textDecoration = if (needUnderlineStyle) TextDecoration.Underline else null
                    ), startIndex, endIndex)
                    // The "URL" tag carries link.second, and onTextClick reads it back; where
                    // tagged ranges overlap, firstOrNull takes the first one returned.
                    addStringAnnotation(tag = "URL", annotation = link.second, start = startIndex, end = endIndex)
                }
            }
        }
    }
    val textStyle = LocalAppTypography.current.caption
    // A tap at offset 5 asks for annotations covering 5..5, so a tap outside every link finds none
    // and does nothing.
    val onTextClick: (Int) -> Unit = {
        displayText.getStringAnnotations(
            start = it,
            end = it
        ).firstOrNull()?.let {
            result -> onLinkClickCallback(result.item)
        }
    }
    // The caller's modifier is chained after the background and sizing, so it is applied on top of
    // them.
    ClickableText(
        text = displayText,
        modifier = Modifier
            .background(color = appColors().background)
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier),
        style = textStyle,
        onClick = onTextClick
    )
}

fun buildLinkAnnotatedString(
    mainText: String,
    mainTextColor: Color,
    linkText: String,
    linkColor: Color
): AnnotatedString {
    return buildAnnotatedString {
        val linkStartIdx = mainText.indexOf(linkText)
        append(mainText)

        addStyle(style = SpanStyle(color = mainTextColor), start = 0, end = mainText.length)
        // Only the first occurrence is recolored, and text without the phrase keeps the main color
        // throughout.
        if (linkStartIdx != -1) {
            addStyle(style = SpanStyle(color = linkColor), start = linkStartIdx, end = linkStartIdx + linkText.length)
        }
    }
}
