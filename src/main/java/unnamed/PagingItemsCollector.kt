/*
 * Calls c on the items, first switching to the given context unless that context is empty.
 */
package unnamed

import androidx.paging.compose.LazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

suspend fun LazyPagingItems<Any>.collectWith(
  coroutineContext: CoroutineContext
) {
  if (coroutineContext == EmptyCoroutineContext) {
    this.c()
  } else {
    withContext(coroutineContext) { this@collectWith.c() }
  }
}
