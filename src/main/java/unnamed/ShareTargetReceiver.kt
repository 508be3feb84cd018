/*
 * Handles the broadcast sent after the user picks a share target. It reads the chosen
 * ComponentName from the intent and maps its package to a CommandKind for a verbose log line. It
 * then hands the context, intent and component to the subclass through onShareTargetChosen. The
 * computed kind appears only in the log, and subclasses receive the raw component, which can be
 * null.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

abstract class ShareTargetReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // API 33 and later use the typed getParcelableExtra overload, and older releases use the
        // untyped one.
        val chosenComponent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            } else {
                intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            }

        val target =
            if (chosenComponent == null) {
                null
            } else {
                // Listed packages map directly to a kind. For the docs package, only a short class
                // name ending in .SendTextToClipboardActivity counts as CopyDoc, and anything else
                // counts as Other.
                when (chosenComponent.packageName) {
                    "com.google.android.gm", "com.microsoft.office.outlook" -> CommandKind.Email
                    "com.google.android.apps.docs" -> {
                        val isCopyToClipboard = chosenComponent.shortClassName.endsWith(".SendTextToClipboardActivity")
                        if (isCopyToClipboard) {
                            CommandKind.CopyDoc
                        } else {
                            CommandKind.Other
                        }
                    }

                    "com.facebook.orca", "com.facebook.mlite" -> CommandKind.Messenger
                    "com.facebook.katana", "com.facebook.lite" -> CommandKind.Facebook
                    "com.instagram.android" -> CommandKind.Instagram
                    "com.twitter.android" -> CommandKind.Twitter
                    "com.android.mms" -> CommandKind.Sms
                    "com.tencent.mm" -> CommandKind.Wechat
                    "com.sina.weibo" -> CommandKind.Weibo
                    "com.whatsapp" -> CommandKind.Whatsapp
                    "com.pinterest" -> CommandKind.Pinterest
                    else -> {
                        when {
                            // An unlisted package whose name contains mail in any case counts as
                            // Email, so com.example.MyMail maps to Email.
                            chosenComponent.packageName.contains("mail", ignoreCase = true) -> CommandKind.Email
                            else -> CommandKind.Other
                        }
                    }
                }
            }
        Logger.FOREST.logVerbose(
            "shareTarget: shortClassName=${chosenComponent?.shortClassName}; " +
                "className=${chosenComponent?.className}; " +
                "packageName=${chosenComponent?.packageName}； " +
                "target=$target",
        )
        // Called for every broadcast, even when the intent or its chosen component is null.
        onShareTargetChosen(context, intent, chosenComponent)
    }

    abstract fun onShareTargetChosen(
        context: Context?,
        intent: Intent?,
        component: ComponentName?,
    )
}
