/*
 * Holds collaborators passed in together: an observable pairing a string with a QueryState map,
 * config, error reporting, DAO, logger and a clock function.
 */
package unnamed

import com.welredor.android.engine.model.QueryState
import io.reactivex.Observable
import java.util.Date

class QueryStateDependencies(
        val queryStateObservable: Observable<Pair<String, Map<String, QueryState>>>,
        val configProvider: ConfigProvider,
        val errorReporter: ErrorReporter,
        val dao: QueryStateDao,
        val logger: Logger,
        val currentTimeFunc: ()-> Date
)
