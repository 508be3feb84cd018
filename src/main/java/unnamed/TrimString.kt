/*
 * Strips leading and trailing whitespace; WorkspaceScriptLoader maps each fetched script through
 * it before comparing.
 */
package unnamed

internal object TrimString : Function1<String, String> {
    override operator fun invoke(it: String) = it.trim()
}
