package com.tallatia.editorial

/**
 * The retry button of the no-network dialog: shows the retry step again, as SplashDialogListener does.
 */
typealias NetworkRetryListener = SplashDialogListener
