/*
 * Defines a closed set of nine singleton states as a SerialKind, so a when over them can be
 * exhaustive without an else branch.
 */
package unnamed

sealed class StateVariant : SerialKind() {

    object Idle : StateVariant()

    object Loading : StateVariant()

    object Empty : StateVariant()

    object Collapsed : StateVariant()

    object Expanded : StateVariant()

    object Success : StateVariant()

    object Hidden : StateVariant()

    object Error : StateVariant()

    object Dismissed : StateVariant()

}
