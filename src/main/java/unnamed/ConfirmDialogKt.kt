/*
 * Shows a Material 3 alert dialog in which the title, message and each of the two text buttons
 * appear only when their string is non-empty. A tap on the confirm or cancel text calls its
 * callback, and a dismiss request calls onDismissCallback. The dialog stays on screen while it is
 * composed, so the caller has to stop composing it to hide it.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ConfirmDialog(
    titleString: String,
    messageString: String,
    confirmString: String,
    cancelString: String,
    confirmBtnCallback: () -> Unit,
    cancelBtnCallback: () -> Unit,
    onDismissCallback: () -> Unit,
) {
    // The lambda is remembered with onDismissCallback as its key, so the same instance is passed
    // while the callback stays the same, and a new one is built when the callback changes.
    val dismiss = remember(onDismissCallback) { { onDismissCallback() } }

    AlertDialog(
        onDismissRequest = dismiss,
        confirmButton = {
            if (confirmString.length > 0) {
                // The button is a padded, clickable Text rather than a Button, and an empty
                // confirmString leaves the confirm slot blank.
                Text(
                    text = confirmString,
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { confirmBtnCallback() },
                    color = Color.Black,
                )
            }
        },
        dismissButton = {
            if (cancelString.length > 0) {
                Text(
                    text = cancelString,
                    modifier = Modifier
                        .padding(8.dp)
                        .clickable { cancelBtnCallback() },
                    color = Color.Black,
                )
            }
        },
        text = {
            Column {
                // The title goes inside the text slot instead of AlertDialog's own title slot, at
                // 20 sp above a 14 sp message.
                if (titleString.length > 0) {
                    Text(
                        text = titleString,
                        fontSize = 20.sp,
                        color = Color.Black,
                    )
                }

                if (messageString.length > 0) {
                    Text(
                        text = messageString,
                        fontSize = 14.sp,
                        color = Color.Black,
                    )
                }
            }
        },
    )
}
