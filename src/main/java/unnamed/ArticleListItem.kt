/*
 * Renders one article row of a feed as a clickable column: a header row with text on the left and
 * a thumbnail on the right, then the article content and a divider. Clicks on the whole row and on
 * the category label both go out through onEvent as ArticleAction values carrying the article;
 * only the row click also passes the list position. Side and top padding switch between wide and
 * normal spacing depending on LocalDeviceInfo.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zensatix.editorial.R

@Composable
fun ArticleListItem(
    modifier: Modifier = Modifier,
    item: ArticleHolderWrapper,
    onEvent: (ArticleAction) -> Unit = {},
    position: Int
) {
    // One padding value serves start, end and top; the row gets no bottom padding here, so its
    // lower spacing comes from the content padding and the divider.
    val padding = if (LocalDeviceInfo.current.isWide) LocalSpacing.current.wideSpacing else LocalSpacing.current.spacing
    // The click target is the whole column, so taps anywhere in the row, including the image,
    // raise ArticleClick with this row's position.
    Column(modifier = modifier
        .background(LocalAppColors.current.background)
        .fillMaxWidth()
        .wrapContentHeight()
        .itemClickable { onEvent(ArticleAction.ArticleClick(item.listItem.article, position)) }
        .padding(start = padding, end = padding, top = padding)) {
        Row {
            // Weights 2f here and 1f on the image split the row width two thirds to text and one
            // third to the thumbnail.
            Column(modifier = Modifier.weight(2f).padding(end = 8.dp)) {
                item.apply {
                    // When showPlaceholder is set, the placeholder label takes the place of the
                    // clickable category label, but the subtitle below is still shown.
                    if (showPlaceholder) {
                        PlaceholderText(this.placeholderLabel)
                    } else {
                        CategoryLabel(
                            title = title,
                            onClick = { onEvent(ArticleAction.CategoryLabelClick(item.listItem.article)) }
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(text = subtitle)
                }
            }
            // The placeholder drawable shows until the image at imageUrl loads.
            AsyncImage(
                model = item.imageUrl,
                contentDescription = stringResource(id = R.string.accessible_article_thumbnail_image),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = LocalSpacing.current.imageTopSpacing)
                    .wrapContentHeight(),
                placeholder = painterResource(id = R.drawable.ic_placeholder_3x2)
            )
        }
        // ArticleContent gets the same onEvent, so its actions reach the same handler as the row's
        // clicks.
        ArticleContent(
            modifier = Modifier.padding(
                top = LocalSpacing.current.contentSpacing,
                bottom = LocalSpacing.current.contentSpacing
            ),
            item = item.listItem,
            onEvent = onEvent
        )
        ItemDivider(0.7.dp)
    }
}
