package unnamed;

import java.io.IOException;

/**
 * Produces a number from a given input source.
 */
public interface NumberCalculator {
    /**
     * @param input source from which the number is read
     * @return the resulting number
     */
    Number calculate(Source input) throws IOException;
}
