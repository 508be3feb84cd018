/*
 * Builds the e-mail sign-in and sign-up forms in Compose and turns their input into AuthEvent
 * calls on the caller's onEvent callback. Each form keeps its field text and per-field error
 * message in saveable state. Typing updates the text and clears that field's error, and a label's
 * asterisk takes the error colour while its error is non-empty. Link taps and the bottom button
 * report to the same onEvent, and the button reads the state only when it is pressed. The sign-up
 * form compares the password with its confirmation before sending anything.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zensatix.editorial.R

/**
 * Shows e-mail and password fields, a forgot-password line with tappable links and a login button.
 * The Boolean flags only choose label casing and link underlining, and onEvent receives both link
 * events and the login event.
 */
@Composable
fun SignInForm(
    forgetPWLinkList: List<Pair<String, String>>,
    underlineStyleFlag: Boolean,
    shouldUpperCase: Boolean,
    onEvent: (AuthEvent) -> Unit,
) {
    // The Context reads the label and hint strings with getString, while the link text and the
    // button text use stringResource.
    val context = LocalContext.current
    // rememberSaveable keeps the typed text across recomposition and configuration changes. These
    // values feed only the login event: each field is passed an empty fieldValue.
    val emailValue = rememberSaveable { mutableStateOf("") }
    val pwValue = rememberSaveable { mutableStateOf("") }
    // An empty string means no error. It keeps the asterisk in primaryText and is what
    // LabeledTextField receives as errorMessage, and every edit of the field resets it to empty.
    val emailErrorValue = rememberSaveable { mutableStateOf("") }
    val pwErrorValue = rememberSaveable { mutableStateOf("") }
    Surface(modifier = Modifier.formContainer()) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(appColors().background),
        ) {
            // Required-field label: the trailing asterisk turns to the error colour while an error is shown
            LabeledTextField(
                fieldLabel = requiredFieldLabel(
                    text = (if (shouldUpperCase) context.getString(R.string.email).uppercase() else context.getString(R.string.email)) + '*',
                    markColor = if (emailErrorValue.value.isEmpty()) appColors().primaryText else appColors().error,
                    mark = "*",
                ),
                fieldValue = "",
                fieldHints = context.getString(R.string.email),
                errorMessage = emailErrorValue.value,
                pwVisualTransformation = VisualTransformation.None,
                onInputChanged = {
                    emailValue.value = it
                    emailErrorValue.value = ""
                },
            )
            // The password field masks its text with PasswordVisualTransformation. Casing works as
            // for e-mail, and Kotlin's uppercase() ignores the device locale, so a label read as
            // Password becomes PASSWORD* when shouldUpperCase is true.
            LabeledTextField(
                fieldLabel = requiredFieldLabel(
                    text = (if (shouldUpperCase) context.getString(R.string.password).uppercase() else context.getString(R.string.password)) + '*',
                    markColor = if (pwErrorValue.value.isEmpty()) appColors().primaryText else appColors().error,
                    mark = "*",
                ),
                fieldValue = "",
                fieldHints = context.getString(R.string.password),
                errorMessage = pwErrorValue.value,
                pwVisualTransformation = PasswordVisualTransformation(),
                onInputChanged = {
                    pwValue.value = it
                    pwErrorValue.value = ""
                },
            )
            // Link taps become an AuthEvent.OpenWebView (UrlLinkClickHandler).
            // Link text and body text share secondaryText here.
            DrawClickableLinkText(
                modifier = Modifier.padding(
                    top = LocalDimens.current.extraLargeSpacing,
                    bottom = LocalDimens.current.mediumSpacing,
                ),
                mainText = stringResource(R.string.login_module_forgot_password),
                linkTextList = forgetPWLinkList,
                mainTextColor = appColors().secondaryText,
                highlightColor = appColors().secondaryText,
                needUnderlineStyle = underlineStyleFlag,
                onLinkClickCallback = UrlLinkClickHandler(onEvent),
            )
            // The button sends the typed e-mail and password.
            LoginButton(shouldUpperCase = shouldUpperCase, onEvent = { onEvent(AuthEvent.EmailLogin(emailValue.value, pwValue.value)) })
        }
    }
}

/**
 * Follows the SignInForm pattern with a third, confirmation field. shouldFollowBaseTextColor picks
 * the link highlight colour, and the button checks the two passwords before sending.
 */
@Composable
fun SignUpForm(
    linkList: List<Pair<String, String>>,
    shouldFollowBaseTextColor: Boolean,
    underlineStyleFlag: Boolean,
    shouldUpperCase: Boolean,
    onEvent: (AuthEvent) -> Unit,
) {
    val context = LocalContext.current
    val emailValue = rememberSaveable { mutableStateOf("") }
    val pwValue = rememberSaveable { mutableStateOf("") }
    val confirmPwValue = rememberSaveable { mutableStateOf("") }
    val emailErrorValue = rememberSaveable { mutableStateOf("") }
    val pwErrorValue = rememberSaveable { mutableStateOf("") }
    // This error is set only by the button's mismatch branch and is cleared by any edit of the
    // confirmation field.
    val confirmPwErrorValue = rememberSaveable { mutableStateOf("") }
    Surface(modifier = Modifier.formContainer()) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().background(appColors().background),
        ) {
            LabeledTextField(
                fieldLabel = requiredFieldLabel(
                    text = (if (shouldUpperCase) context.getString(R.string.email).uppercase() else context.getString(
                        R.string.email
                    )) + '*',
                    markColor = if (emailErrorValue.value.isEmpty()) appColors().primaryText else appColors().error,
                    mark = "*",
                ),
                fieldValue = "",
                fieldHints = context.getString(R.string.email),
                errorMessage = emailErrorValue.value,
                pwVisualTransformation = VisualTransformation.None,
                onInputChanged = {
                    emailValue.value = it
                    emailErrorValue.value = ""
                },
            )
            LabeledTextField(
                fieldLabel = requiredFieldLabel(
                    text = (if (shouldUpperCase) context.getString(R.string.password).uppercase() else context.getString(
                        R.string.password
                    )) + '*',
                    markColor = if (pwErrorValue.value.isEmpty()) appColors().primaryText else appColors().error,
                    mark = "*",
                ),
                fieldValue = "",
                fieldHints = context.getString(R.string.password),
                errorMessage = pwErrorValue.value,
                pwVisualTransformation = PasswordVisualTransformation(),
                onInputChanged = {
                    pwValue.value = it
                    pwErrorValue.value = ""
                },
            )
            // Masked like the password field. Its edits clear only its own error, so the mismatch
            // message stays until the confirmation itself changes, even if the first password is
            // edited to match.
            LabeledTextField(
                fieldLabel = requiredFieldLabel(
                    text = (if (shouldUpperCase) context.getString(R.string.confirm_password).uppercase() else context.getString(
                        R.string.confirm_password
                    )) + '*',
                    markColor = if (confirmPwErrorValue.value.isEmpty()) appColors().primaryText else appColors().error,
                    mark = "*",
                ),
                fieldValue = "",
                fieldHints = context.getString(R.string.confirm_password),
                errorMessage = confirmPwErrorValue.value,
                pwVisualTransformation = PasswordVisualTransformation(),
                onInputChanged = {
                    confirmPwValue.value = it
                    confirmPwErrorValue.value = ""
                },
            )
            // Body text uses bodyText. Links use primaryText when shouldFollowBaseTextColor is
            // true and secondaryText otherwise. Start and end padding are zero, so only vertical
            // spacing is added around the text.
            DrawClickableLinkText(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = LocalDimens.current.largeSpacing,
                    end = 0.dp,
                    bottom = LocalDimens.current.smallSpacing,
                ),
                mainText = stringResource(R.string.login_module_confirm_to_terms_and_privacy_policy),
                linkTextList = linkList,
                mainTextColor = appColors().bodyText,
                highlightColor = if (shouldFollowBaseTextColor) appColors().primaryText else appColors().secondaryText,
                needUnderlineStyle = underlineStyleFlag,
                onLinkClickCallback = UrlLinkClickHandler(onEvent),
            )
            // The button sends the typed e-mail and password once the confirmation matches.
            SignUpButton(shouldUpperCase = shouldUpperCase, onEvent = {
                if (confirmPwValue.value != pwValue.value) {
                    // No event is sent on mismatch. The message appears under the confirmation
                    // field and turns its asterisk to the error colour.
                    confirmPwErrorValue.value = "Passwords do not match"
                } else {
                    // The comparison is exact and case-sensitive, and an empty string equals an
                    // empty string. Two blank passwords with a blank e-mail therefore still reach
                    // this call. The values are read at tap time, so the latest typed text is
                    // sent.
                    onEvent(AuthEvent.EmailSignUp(emailValue.value, pwValue.value))
                }
            })
        }
    }
}

/**
 * Wraps AuthButton with the login label. The caller's lambda builds the event, so the button holds
 * no form state of its own.
 */
@Composable
fun LoginButton(shouldUpperCase: Boolean, onEvent: () -> Unit) {
    val text = stringResource(R.string.login)
    // Zero padding on all sides leaves spacing to the surrounding Column, and shouldUpperCase is
    // passed straight through to AuthButton.
    AuthButton(
        text = text,
        shouldUpperCase = shouldUpperCase,
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        onClick = { onEvent() },
    )
}

/**
 * Works like LoginButton but uses the sign-up label. The password check lives in the lambda that
 * SignUpForm passes in, not here.
 */
@Composable
fun SignUpButton(shouldUpperCase: Boolean, onEvent: () -> Unit) {
    val text = stringResource(R.string.sign_up)
    AuthButton(
        text = text,
        shouldUpperCase = shouldUpperCase,
        modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
        onClick = { onEvent() },
    )
}
