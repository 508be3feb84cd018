package unnamed

/**
 * Abstract base class without state of its own.
 */
abstract class EmptyBase {

    constructor()
}
