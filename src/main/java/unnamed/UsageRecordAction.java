/*
 * Deferred action that inserts one third-party data-usage record through the repository's usage
 * DAO when run is called, on whatever thread the caller uses.
 */
package unnamed;

import io.reactivex.functions.Action;

public final class UsageRecordAction implements Action {
    public final ThirdPartyRepository repository;
    public final ThirdPartyDataUsageEntity usage;

    public UsageRecordAction(ThirdPartyRepository thirdPartyRepository, ThirdPartyDataUsageEntity thirdPartyDataUsageEntity) {
        this.repository = thirdPartyRepository;
        this.usage = thirdPartyDataUsageEntity;
    }

    @Override
    public final void run() {
        ThirdPartyRepository repository = this.repository;
        ThirdPartyDataUsageEntity usage = this.usage;
        // A null repository or usage fails these checks with an exception before anything is
        // inserted.
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(usage, "$usage");
        repository.usageDao.insert(usage);
    }
}
