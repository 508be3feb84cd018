/*
 * Shared lock object plus a factory that builds a composition from applier and parent.
 */
package unnamed

@JvmField
val Lock = Any()

fun Composition(applier: sf<*>, parent: CompositionParent): CompositionForHandle =
    j90(parent, applier)
