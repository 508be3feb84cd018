/*
 * An outcome is exactly one of: Idle, Failure holding a Throwable, or Success with four strings.
 */
package unnamed

sealed class Result2 {
    data class Success(
        val code: String,
        val id_token: String,
        val state: String,
        val user: String
    ) : Result2()

    data class Failure(val error: Throwable) : Result2()

    object Idle : Result2()
}
