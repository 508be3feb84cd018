package unnamed

val positiveCountFilter: (ValueHolder) -> Boolean
    get() = { (it.value as Number).toInt() > 0 }
