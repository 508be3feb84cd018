/*
 * Keeps the latest third-party data for aliases whose tag is enabled in config, and refetches when
 * stored aliases or config change. observeTraits only emits once sync is subscribed, since sync
 * feeds the replaying subject.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

internal class ThirdPartyAliasRepository(
  private val configProvider: ConfigProvider,
  private val provider: TpdUsageSource,
  private val thirdPartyDataTracker: ThirdPartyDataTracker,
  private val dao: TextPathProvider,
  private val logger: Logger3
) : TraitsSource {

  /**
   * Replays the last map to late subscribers and stays empty until sync emits.
   */
  private val thirdPartyDataRelay = BehaviorSubject.create<Map<String, List<String>>>()

  override fun observeTraits() = thirdPartyDataRelay.hide()

  override fun sync(): Completable {
    // switchMap drops an in-flight fetch when the alias map changes, and duplicate tags keep the
    // last name.
    return Observables.combineLatest(dao.observeTypefaces().toObservable(), configProvider.config())
        .map { (aliasInfoList, configuration) ->
          aliasInfoList.filter { it.tag in configuration.enabledTags }
        }
        .distinctUntilChanged()
        .map { aliasInfoList ->
          aliasInfoList.map { aliasInfo -> Pair(aliasInfo.tag, aliasInfo.name) }.toMap()
        }.switchMap { aliases ->
          provider.fetchTpdUsage(aliases)
        }.doOnNext { (data, usageSource) ->
          thirdPartyDataRelay.onNext(data)
          if (usageSource == TpdUsageSource.UsageSource.API) {
            thirdPartyDataTracker.track(data)
          }
        }
        .ignoreElements()
  }
}
