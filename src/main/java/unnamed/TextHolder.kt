/*
 * Declares a read-only readiness flag and a writable text content.
 */
package unnamed

interface TextHolder {
	val isReady: Boolean
	var text: TextContent
}
