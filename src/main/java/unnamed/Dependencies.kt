/*
 * Holds the key-value store, Moshi instance and error reporter together.
 */
package unnamed

import com.squareup.moshi.Moshi

class Dependencies(
  val repository: KeyValueStore,
  val moshi: Moshi,
  val errorReporter: ErrorReporter2
)
