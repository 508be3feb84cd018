/*
 * Composable for a labelled single-line text input with a hint, an optional error message and a
 * visual transformation chosen by the caller. Colours, type styles and spacing come from
 * composition locals. A non-empty errorMessage turns the label and border to the error colour and
 * shows the message below the field. Each edit updates the locally remembered TextFieldValue and
 * is passed on to onInputChanged as plain text.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun LabeledTextField(
    fieldLabel: AnnotatedString,
    fieldValue: String,
    fieldHints: String,
    errorMessage: String,
    pwVisualTransformation: VisualTransformation,
    onInputChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val typography = LocalTypography.current
    val colors = LocalThemeProvider.current
    val spacing = LocalSpacing.current

    // Remembered without keys, so fieldValue only seeds the first composition. Later changes to
    // fieldValue from the caller do not replace the text shown.
    var value by remember {
        mutableStateOf(
            TextFieldValue(
                text = fieldValue
            )
        )
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // Renders the AnnotatedString label. Its click handler ignores the offset, so taps on the
        // label have no effect.
        ClickableText(
            text = fieldLabel, modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = spacing.small),
            style = typography.headingXSmall.copy(
                color = if (errorMessage.isEmpty()) colors.label else colors.error
            ),
            onClick = NoOpIntCallback
        )
        // Storing the whole TextFieldValue keeps cursor and selection across recompositions. Only
        // its text reaches the caller.
        BasicTextField(value = value,
            onValueChange = {
                value = it
                onInputChanged(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    BorderStroke(
                        spacing.borderWidth,
                        if (errorMessage.isEmpty()) colors.outline else colors.error
                    )
                )
                .padding(start = spacing.medium, top = spacing.xxSmall, bottom = spacing.xxSmall),
            textStyle = TextStyle(color = colors.label),
            singleLine = true,
            visualTransformation = pwVisualTransformation,
            decorationBox = { innerTextField ->
                // The hint is only shown while the field is empty
                if (value.text.isEmpty()) {
                    // Drawn before innerTextField, so the typed text and cursor are placed after
                    // the hint. The hint colour follows the theme's isLight flag.
                    Text(
                        text = fieldHints,
                        modifier = Modifier.align(Alignment.Start),
                        color = if (colors.isLight) LightHintColor else DarkHintColor,
                        style = typography.bodySmall
                    )
                }
                innerTextField()
            })

        // An empty errorMessage hides this line and keeps the normal label and outline colours.
        if (errorMessage.isNotEmpty()) {
            Text(
                text = errorMessage,
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = spacing.xSmall),
                color = colors.error,
                style = typography.subtext
            )
        }
        // Trailing space is added whether or not an error message is shown.
        Spacer(modifier = Modifier.height(spacing.medium))
    }
}
