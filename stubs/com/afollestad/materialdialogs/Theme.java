// Stand-in for material-dialogs 0.9.x's com.afollestad.materialdialogs.Theme (see MaterialDialog for why
// the served AAR cannot be used): a light or dark dialog.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT,
    DARK
}
