/*
 * Declares two brand constants, HBX and ZENSATIX, in this order.
 */
package unnamed

enum class Brand {
    HBX,
    ZENSATIX

}
