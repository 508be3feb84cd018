package unnamed;

/**
 * Arithmetic over a Galois field defined by a given primitive polynomial.
 *
 * Throughout this code, the following names are used:
 *  - primitive is the primitive polynomial used in arithmetic operations
 *  - alpha is the generator of the field's elements ({@code 0x02})
 *  - size is the number of elements in the field
 *  - exponent and log lookup tables are used to optimize multiplications over the field
 */
public final class GaloisField {

    /** 4096-element Galois Field x^12 + x^6 + x^5 + x^3 + 1 */
    public static final GaloisField FIELD_4096 = new GaloisField(0x1069, 4096, 1);

    /** 1024-element Galois Field x^10 + x^3 + 1 */
    public static final GaloisField FIELD_1024 = new GaloisField(0x409, 1024, 1);

    /** 64-element Galois Field x^6 + x + 1  */
    public static final GaloisField FIELD_64 = new GaloisField(0x43, 64, 1);

    /** 16-element Galois Field x^4 + x + 1  */
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1);

    /** 256-element Galois Field x^8 + x^4 + x^3 + x^2 + 1 */
    public static final GaloisField FIELD_256_QR = new GaloisField(0x11d, 256, 0);

    /** 256-element Galois Field x^8 + x^5 + x^3 + x^2 + 1 */
    public static final GaloisField FIELD_256_DATA_MATRIX = new GaloisField(0x12d, 256, 1);

    /*
     * The primitive polynomial with which calculations will be performed.
     */
    public final int primitive;

    /*
     * The number of elements in the field.
     */
    public final int size;

    /**
     * The generator base of the field.
     */
    public final int generatorBase;

    /*
    * An lookup table containing the powers of alpha.
    * These values are stored as follows:
    *   position : value of alpha^position (alpha = 2)
    */
    public final int[] expTable;

    /*
    * An lookup table containing the logarithms of the field's elements.
    * These values are stored as follows:
    *   position : value of log_alpha(position)
    * The 0'th position intentionally contains a zero. This value should never
    * be read from -- checks need to be done around value zero.
    */
    public final int[] logTable;

    /*
     * The zero polynomial over this field.
     */
    public final GaloisPolynomial zero;

    /**
     * The Galois field defined by a given Primitive Polynomial.
     *
     * @param primitive The polynomial defining the field elements
     * @param size The number of elements in the field
     * @param b The generator base
     */
    public GaloisField(int primitive, int size, int b) {
        // Parameter b is stored unchanged as generatorBase and is not used by the table or
        // multiply code.
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        expTable = new int[size];
        logTable = new int[size];

        //Determine the lookup values for all elements
        //Start from alpha^0 = 1
        int x = 1;
        // Each step multiplies x by alpha. Once the shift reaches size, XOR with the primitive
        // reduces it, and the mask keeps it below size. In FIELD_16, alpha^3 = 8 shifts to 16, and
        // 16 ^ 0x13 = 3, so alpha^4 = 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;        //x = x * 2
            if (x >= size) {
                x ^= primitive;
                x &= size-1;
            }
        }
        // Stops before size-1 because alpha^(size-1) cycles back to 1 for a primitive polynomial
        // and would overwrite logTable[1] = 0. logTable[0] stays 0 and is never a real logarithm.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[] { 0 });
        new GaloisPolynomial(this, new int[] { 1 });
    }

	/**
	 * Multiplies the elements represented by the int arguments a and b and returns
	 * the result as another int.
	 *
	 * @param a the first elemnt we would like to multiply.
	 * @param b the second element we would like to multiply.
	 *
	 * @return an int reprsenting the product of a and b.
	 */
    public int multiply(int a, int b) {
        // Zero has no logarithm, so it must return before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        // Nonzero elements repeat with period size-1, so the summed logarithms wrap modulo size-1.
        // In FIELD_16, logs 10 and 9 give 19 % 15 = 4, so the product is expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndToString(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }

}
