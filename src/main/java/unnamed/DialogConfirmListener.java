/*
 * Handles a dialog button click. It passes the dialog to the builder's negative-button callback,
 * if one is set, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final CustomDialogBuilder host;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        Intrinsics.checkNotNullParameter(host, "this$0");
        final Function1 onNegativeListener = host.getOnNegativeListener();
        if (onNegativeListener != null) {
            Intrinsics.checkNotNullExpressionValue(dialogInterface, "dialog");
            onNegativeListener.invoke(dialogInterface);
        }
        // Dismissal runs whether or not a callback was registered.
        dialogInterface.dismiss();
    }

    public DialogConfirmListener(final CustomDialogBuilder host) {
        this.host = host;
    }
}
