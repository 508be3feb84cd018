/*
 * Outcome of a request: success, or a server, connectivity or unknown failure.
 */
package unnamed

enum class RequestStatus {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
