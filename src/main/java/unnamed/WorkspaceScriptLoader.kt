/*
 * Fetches a workspace's script, trims it and writes it to scriptCache when it differs from the
 * last known script. lastScript starts as the trimmed cached value. Each loadScript compares the
 * trimmed fetch with it and, on a difference, updates both the cache and lastScript. Failures pass
 * through the retry policy from scheduler.retryOnError.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class WorkspaceScriptLoader(
    val workspaceId: String,
    val scriptCache: ContentState<String>,
    val configProvider: ConfigProvider,
    val scheduler: NetworkErrorHandler,
    val fetchScript: (workspaceId: String) -> Single<String>
) : StringObservableSource {

    val scriptSubject = BehaviorSubject.create<String>()
    override val scriptObservable: Observable<String> = scriptSubject

    /**
     * Read from the cache and trimmed once at construction, so a cached value with surrounding
     * whitespace still matches a trimmed fetch.
     */
    var lastScript: OptionalValue<String> = scriptCache.get()
        .toOption()
        .map(TrimStringMapper)

    /**
     * Trimming happens before the comparison. With lastScript "ab", a fetch of " ab\n" matches and
     * writes nothing, while "abc" replaces both the cached value and lastScript.
     */
    fun loadScript(): Single<String> {
        return fetchScript(workspaceId)
            .map(TrimString)
            .e(scheduler.retryOnError(errorMessage = ErrorMessageProvider))
            .h { script: String ->
                // The cache is only rewritten when the fetched script differs from the last one.
                when (val filtered = lastScript.filter { it == script }) {
                    is EmptyValue -> {
                        scriptCache.update(script)
                        lastScript = script.toOption()
                    }
                    is PresentValue -> filtered.value
                }
            }
    }
}
