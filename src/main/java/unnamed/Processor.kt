package unnamed

/**
 * Handles an [ErrorEntity] and reports how that went.
 */
interface Processor {

    companion object {
        const val INITIAL = 0
    }

    sealed class Result {
        constructor() {}

        object Ignored : Result()

        data class Other(val e: Throwable) : Result()
    }

    /**
     * A failure or an ignored entity is reported as a Result; success carries only Unit.
     */
    suspend fun process(entity: ErrorEntity): Either<Result, Unit>

}
