package com.tallatia.editorial.utils

/** A widget break could not be loaded. */
class WidgetBreakException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
