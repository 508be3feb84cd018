/*
 * Empty generic holder, with a type parameter but no members.
 */
package unnamed;

public final class TypedModelHolder<TModel> {
}
