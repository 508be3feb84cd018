/*
 * Interface that declares nothing of its own and only inherits from e92.
 */
package unnamed

interface RemoteConfigSource : e92
