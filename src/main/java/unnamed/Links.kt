/*
 * Holds one element's previous and next neighbours; Unset marks a missing neighbour, and
 * constructors default absent ones to it.
 */
package unnamed

internal class Links {

    val previous: Any?
    val next: Any?

    constructor(previous: Any?, next: Any?) {
        this.previous = previous
        this.next = next
    }

    constructor() {
        this.previous = Unset
        this.next = Unset
    }

    constructor(previous: Any?) {
        this.previous = previous
        this.next = Unset
    }
}
