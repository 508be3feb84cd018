/*
 * A composable row of two clickable text buttons packed at the end of the row, each running its
 * own callback. When isUpperCase is true the labels are upper-cased, and both use the theme's
 * spacing, button color and typography.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.Locale

@Composable
fun TwoButtonDialog(
	modifier: Modifier = Modifier,
	leftButtonString: String,
	rightButtonString: String,
	isUpperCase: Boolean,
	leftButtonClick: () -> Unit,
	rightButtonClick: () -> Unit
) {
	// fillMaxWidth gives Arrangement.End room to push both buttons to the trailing edge, and
	// wrapContentHeight keeps the row only as tall as its texts.
	Row(
		modifier = modifier.fillMaxWidth().wrapContentHeight(),
		horizontalArrangement = Arrangement.End,
	) {
		// The clickable Box wraps the padded Text, so the padding is part of the touch area.
		Box(
			modifier = Modifier.clickable(onClick = leftButtonClick),
		) {
			Text(
				text = if (isUpperCase) leftButtonString.uppercase(Locale.ROOT) else leftButtonString,
				modifier = Modifier.padding(LocalSpacing.current.medium),
				color = LocalAppColors.current.buttonTextColor,
				style = LocalAppTypography.current.button,
			)
		}

		// Declared second, so it sits at the far end after the left button.
		Box(
			modifier = Modifier.clickable(onClick = rightButtonClick),
		) {
			Text(
				text = if (isUpperCase) rightButtonString.uppercase(Locale.ROOT) else rightButtonString,
				modifier = Modifier.padding(LocalSpacing.current.medium),
				color = LocalAppColors.current.buttonTextColor,
				style = LocalAppTypography.current.button,
			)
		}
	}
}
