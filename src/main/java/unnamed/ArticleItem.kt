/*
 * Draws an article's footer as one row. The left part shows the timestamp, an optional hype count
 * and an optional comment count. The right part shows optional share and bookmark buttons. Clicks
 * are sent to onEvent as ArticleAction values that carry item.article. The bookmark icon reads
 * local state that the click flips before the event is sent, so the icon changes at once whatever
 * the handler does.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R

@Composable
fun ArticleContent(modifier: Modifier = Modifier, item: ArticleListItem2, onEvent: (ArticleAction) -> Unit = NoOpEventHandler) {
    // Seeded once from item.existsInBookmarks and kept across recreation. A later change to that
    // field does not reset it, because the state is not keyed on item.
    var isBookmarked by rememberSaveable { mutableStateOf(item.existsInBookmarks) }
    Row( modifier.background(theme.colors.background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this info row all the width left after the action row is measured at
        // its wrap-content width, which keeps the buttons at the end.
        Row(modifier = Modifier.weight(1f).height(LocalAppDimensions.current.rowHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The clock icon is decorative, so a null contentDescription keeps it out of
            // accessibility output.
            Image(painter = painterResource(id = R.drawable.ic_time_16), contentDescription = null, modifier = Modifier.footerIcon())
            Text( modifier = Modifier.footerText()
                .padding(end = 10.dp),
                text = item.timestamp,
                color = theme.colors.backgroundBrand,
                style = LocalAppTypography.current.caption)
            // The hype icon and its count are shown or hidden together by the same flag, and its
            // tint comes from the item.
            if (item.shouldShowNumOfHypes) {
                HypeIcon(
                    tint = item.hypeIconColor
                )
                Text(item.numHypes,
                    modifier = Modifier.footerText()
                        .padding(end = 10.dp),
                    color = theme.colors.backgroundBrand,
                    style = LocalAppTypography.current.caption)
            }
            // The comment icon and its count are likewise shown or hidden together.
            if (item.shouldShowNumOfComments) {
                Image(
                    painter = painterResource(id = R.drawable.ic_comment_16),
                    null,
                    modifier = Modifier.footerIcon()
                )
                Text(item.numComments, Modifier.footerText(), color = theme.colors.backgroundBrand,
                    style = LocalAppTypography.current.caption)
            }
        }
        Row(modifier = Modifier.wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (item.isEnabledSharing) {
                // The share event carries item.article rather than the whole list item, and the
                // button content is drawn by ShareButton.
                ActionButton(Modifier.footerAction(), onClick = { onEvent(ArticleAction.ShareClick(item.article)) }) {
                    ShareButton()
                }
            }
            if (item.isAllowBookmark) {
                // The divider is drawn only with the bookmark button, so it separates it from the
                // share button when both are present.
                ArticleDivider()
                // The click flips isBookmarked first and then sends the event. Nothing here reads
                // the handler's result or reverts the flip, so the icon shows the new state even
                // when onEvent is the default no-op.
                ActionButton(
                    Modifier.footerAction(),
                    onClick = {
                        isBookmarked = !isBookmarked
                        onEvent(ArticleAction.BookmarkClick(item.article)) }

                ) {
                    // The icon is chosen from isBookmarked: true shows the filled drawable tinted
                    // with the primary brand color, and false shows the outline tinted with the
                    // secondary color.
                    Icon(
                        modifier = Modifier.padding(
                            start = 8.dp,
                            top = 4.dp,
                            end = 0.dp,
                            bottom = 4.dp
                        ).fillMaxHeight(),
                        painter = painterResource(
                            id = if (isBookmarked) R.drawable.ic_bookmarks else R.drawable.ic_bookmark_outline
                        ),
                        contentDescription = stringResource(R.string.accessible_article_bookmark_button),
                        tint = if (isBookmarked) theme.colors.brand.primary else theme.colors.secondary
                    )
                }
            }
        }
    }
}
