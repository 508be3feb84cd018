package unnamed;

/**
 * An immutable container for two objects of potentially different types.
 */
public class Pair3<F,S> {
    /** The first element of the pair. */
    public final F first;

    /** The second element of the pair. */
    public final S second;

    public Pair3(F key, S value) {
        this.first = key;
        this.second = value;
    }

    /**
     * Two pairs are equal if both of their elements are equal.
     */
    @Override public boolean equals(Object o) {
        // Type arguments are erased at runtime, so pairs with equal elements compare equal even if
        // they were declared with different type parameters; null is rejected here.
        if (!(o instanceof Pair3)) {
            return false;
        }
        Pair3 other = (Pair3) o;

        return gb3.a(other.first, this.first) && gb3.a(other.second, this.second);
    }

    @Override
    public int hashCode() {
        // XOR is symmetric, so (a, b) and (b, a) hash alike, and a pair of two equal elements
        // hashes to 0; null elements count as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Pair{").append(first).append(" ").append(second).append("}");
        return sb.toString();
    }
}
