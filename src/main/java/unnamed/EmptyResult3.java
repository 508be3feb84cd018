/*
 * Subclass of vl whose G and H both return this same instance and whose k returns null; toString
 * gives the class name.
 */
package unnamed;

public class EmptyResult3 extends vl {

    private static final long serialVersionUID = -3128740902654445468L;

    @Override
    public String toString() {
        return EmptyResult3.class.getName();
    }

    @Override
    public i10 G() {
        return this;
    }

    @Override
    public i10 H(sj0 derivative) {
        return this;
    }

    @Override
    public sj0 k() {
        return null;
    }
}
