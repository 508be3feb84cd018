/*
 * Draws a full-width, bordered social login button and builds its label. LoginButton matches
 * loginType.code against the SocialProvider values to pick an icon, then lays out the icon and
 * text in a centred Row. buttonLabel makes the same match and also uses the DisplayType to choose
 * between login and sign-up wording. A code that matches no provider falls back to the email icon
 * and the email strings. Sizes come from LocalDimens and colours from MaterialTheme.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarelix.android.common.login.LoginType
import com.jalritor.loginmodule.config.DisplayType
import com.zensatix.editorial.R
import java.util.Locale

@Composable
fun LoginButton(
    loginType: LoginType,
    screenType: DisplayType,
    upperCase: Boolean,
    onClickCallback: (loginType: LoginType) -> Unit,
) {
    val context = LocalContext.current
    // Any code not equal to one of the four provider values, including an unknown one, gets the
    // email icon; keep these branches in step with buttonLabel or the icon and the text will
    // disagree.
    val iconRes = when (loginType.code) {
        SocialProvider.Apple.value -> {
            R.drawable.ic_apple
        }
        SocialProvider.Facebook.value -> {
            R.drawable.ic_facebook
        }
        SocialProvider.WeChat.value -> {
            R.drawable.ic_wechat
        }
        SocialProvider.Google.value -> {
            R.drawable.ic_google
        }
        else -> {
            R.drawable.ic_email
        }
    }

    val dimens = LocalDimens.current
    // Order matters here: the border and the background cover the full height, and clickable comes
    // before padding, so the whole button responds to taps while the vertical padding only insets
    // the content. The border width is taken from dimens.cornerRadius.
    val modifier = Modifier
        .fillMaxWidth()
        .height(dimens.horizontal)
        .border(
            BorderStroke(dimens.cornerRadius, MaterialTheme.colors.loginButtonBorder)
        )
        .background(MaterialTheme.colors.loginButtonBackground)
        .clickable { onClickCallback(loginType) }
        .padding(start = 0.dp, top = dimens.vertical, end = 0.dp, bottom = dimens.vertical)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon box is a square of side dimens.vertical, and the dimens.iconEnd end padding is
        // taken from inside that square, which shrinks the drawn icon and leaves a gap before the
        // label.
        Image(
            painterResource(id = iconRes),
            contentDescription = "",
            modifier = Modifier
                .size(dimens.vertical)
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = dimens.iconEnd,
                    bottom = 0.dp
                )
        )
        val text = buttonLabel(loginType, screenType, context)
        // Upper-casing uses Locale.ROOT so the result does not depend on the device locale; for
        // example, the Turkish dotted and dotless i are not applied.
        Text(
            text = if (upperCase) text.uppercase(Locale.ROOT) else text,
            color = MaterialTheme.colors.loginButtonText,
            style = LocalAppTypography.current.button,
        )
    }
}

/**
 * Reads the label from the context's string resources. DisplayType.Login picks the continue-with
 * or login string, and any other DisplayType picks the sign-up string. For example, the Google
 * code with Login gives continue_with_google, and with any other screen type it gives
 * sign_up_with_google.
 */
fun buttonLabel(loginType: LoginType, screenType: DisplayType, context: Context): String {
    return when (loginType.code) {
        SocialProvider.Apple.value -> {
            if (screenType == DisplayType.Login) {
                context.getString(R.string.continue_with_apple)
            } else {
                context.getString(R.string.sign_up_with_apple)
            }
        }
        SocialProvider.Facebook.value -> {
            if (screenType == DisplayType.Login) {
                context.getString(R.string.continue_with_facebook)
            } else {
                context.getString(R.string.sign_up_with_facebook)
            }
        }
        SocialProvider.WeChat.value -> {
            if (screenType == DisplayType.Login) {
                context.getString(R.string.continue_with_wechat)
            } else {
                context.getString(R.string.sign_up_with_wechat)
            }
        }
        SocialProvider.Google.value -> {
            if (screenType == DisplayType.Login) {
                context.getString(R.string.continue_with_google)
            } else {
                context.getString(R.string.sign_up_with_google)
            }
        }
        else -> {
            // Codes that match no provider get the email strings, mirroring the email icon
            // fallback in LoginButton.
            if (screenType == DisplayType.Login) {
                context.getString(R.string.email_login)
            } else {
                context.getString(R.string.email_sign_up)
            }
        }

    }
}
