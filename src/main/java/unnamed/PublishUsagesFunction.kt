/*
 * When enabled, loads usages, keeps the batches the repository approves, converts and logs them,
 * then publishes each emitted batch through UsagePublisher.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Flowable

internal class PublishUsagesFunction(
    private val repository: ThirdPartyRepository,
) : (Boolean) -> Completable {

    override fun invoke(isEnabled: Boolean): Completable {
        return if (isEnabled) {
            repository.usageDataSource.getListOfUsages()
                .filter { usages -> repository.shouldPublish(usages) }
                .onErrorResumeNext { _: Throwable -> Flowable.just(emptyList()) }
                .map { usages -> usages.map { it.toPublishedUsage() } }
                .logListItems(repository.logger, "Attempting to publish usages")
                .flatMapCompletable { usages ->
                    UsagePublisher(repository).invoke(usages)
                }
        } else {
            // When disabled, the Completable never completes or errors.
            Completable.never()
        }
    }
}
