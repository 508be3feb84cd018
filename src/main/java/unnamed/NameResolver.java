/*
 * Declares one lookup from a name string to a ResolvedItem.
 */
package unnamed;

public interface NameResolver {

    ResolvedItem resolve(String name);
}
