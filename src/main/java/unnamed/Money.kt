package unnamed

import java.io.Serializable

/**
 * A money amount of the user's coin balance; the app shows none of its fields yet.
 */
class Money : Serializable
