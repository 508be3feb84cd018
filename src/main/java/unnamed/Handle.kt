/*
 * Declares a generic interface that extends ContentTransformer and adds no members of its own.
 */
package unnamed

interface Handle<Q> : ContentTransformer
