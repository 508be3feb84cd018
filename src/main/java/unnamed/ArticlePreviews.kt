/*
 * Holds composable lambdas that each draw one article card from an empty ArticleData and the same
 * three fixed strings, plus one that draws a share icon. The card lambdas differ only in which
 * single named flag of ArticleListItem2 they set. None of them runs until a composition invokes
 * it. The share icon reads DarkFlag and Palette at the point where it is invoked.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.ArticleData

object ArticlePreviews {
    /**
     * Sets existsInBookmarks to false and leaves every other flag at ArticleListItem2's default.
     */
    val articleCardLambdaE =
        @Composable {
            ArticleContent(
                item = ArticleListItem2(
                    ArticleData(),
                    "10 Hrs",
                    "9999",
                    "999",
                    existsInBookmarks = false,
                ),
            )
        }

    /**
     * Only isFeatured is set, to false.
     */
    val articleCardLambdaF =
        @Composable {
            ArticleContent(
                item = ArticleListItem2(
                    ArticleData(),
                    "10 Hrs",
                    "9999",
                    "999",
                    isFeatured = false,
                ),
            )
        }

    /**
     * The only card here that turns a flag on (isSponsored) instead of off.
     */
    val articleCardLambdaG =
        @Composable {
            ArticleContent(
                item = ArticleListItem2(
                    ArticleData(),
                    "10 Hrs",
                    "9999",
                    "999",
                    isSponsored = true,
                ),
            )
        }

    /**
     * Only shouldShowNumOfComments is set, to false.
     */
    val articleCardLambdaC =
        @Composable {
            ArticleContent(
                item = ArticleListItem2(
                    ArticleData(),
                    "10 Hrs",
                    "9999",
                    "999",
                    shouldShowNumOfComments = false,
                ),
            )
        }

    /**
     * Only isAllowBookmark is set, to false.
     */
    val articleCardLambdaD =
        @Composable {
            ArticleContent(
                item = ArticleListItem2(
                    ArticleData(),
                    "10 Hrs",
                    "9999",
                    "999",
                    isAllowBookmark = false,
                ),
            )
        }

    /**
     * Sets no flags, so this card uses ArticleListItem2's defaults throughout; each other card is
     * this one with one flag changed.
     */
    val articleCardLambdaB =
        @Composable {
            ArticleContent(
                item = ArticleListItem2(
                    ArticleData(),
                    "10 Hrs",
                    "9999",
                    "999",
                ),
            )
        }

    /**
     * Padded by 4dp and filling the parent's height. In dark mode it is tinted with the palette's
     * content color, otherwise with fixed black.
     */
    val shareButtonLambda =
        @Composable {
            PainterIcon(
                painter = painterResource(id = R.drawable.ic_share),
                contentDescription = stringResource(R.string.accessible_article_share_button),
                modifier = Modifier.padding(4.dp).fillMaxHeight(),
                tint =
                if (DarkFlag.current.isDark) {
                    Palette.current.contentColor
                } else {
                    Color.Black
                },
            )
        }
}
