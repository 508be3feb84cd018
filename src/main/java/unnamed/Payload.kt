/*
 * Tags each payload kind with a fixed type: 4 text, 8 data, 9 url.
 */
package unnamed

sealed class Payload(internal val type: Int) {
    class Text(val text: String?): Payload(4)
    class Data(val data: String): Payload(8)
    class Url(val url: String?): Payload(9)
}
