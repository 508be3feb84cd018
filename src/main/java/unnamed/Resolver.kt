package unnamed

/**
 * Возвращает значение, соответствующее переданному [ValueHolder].
 */
interface Resolver {

    /**
     * The result type follows the holder's type parameter, so no cast is needed.
     */
    fun <T> resolve(valueHolder: ValueHolder<T>): T
}
