/*
 * Combines stream values into a result tagged with the constructor's segment ID. The inputs are a
 * user and positions pair, counts, optional lookalike data and a seen flag. The four-argument
 * apply builds a LookalikeResult. The five-argument apply adds a count and builds a
 * LookalikeResultWithCount, so one instance can serve either a four-source or a five-source
 * combining operator.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5

internal class LookalikeDataCombiner(private val segmentId: String) :
    Function4<BrandPositionRange<*, *>, Map<*, *>, LookalikeData?, Boolean, Any>,
    Function5<BrandPositionRange<*, *>, Map<*, *>, LookalikeData?, Boolean, Int, Any> {

    override fun apply(
        userIdAndPositions: BrandPositionRange<*, *>,
        counts: Map<*, *>,
        lookalikeData: LookalikeData?,
        hasSeenAsUser: Boolean,
    ): Any {
        // The pair's first component must be a UserIdAndSessionId and its second a List; otherwise
        // the cast throws ClassCastException.
        val userId = userIdAndPositions.component1() as UserIdAndSessionId
        val segmentedBrandPositions = userIdAndPositions.component2() as List<*>
        return LookalikeResult(
            segmentId,
            userId,
            segmentedBrandPositions,
            counts,
            lookalikeData,
            hasSeenAsUser,
        )
    }

    override fun apply(
        userIdAndPositions: BrandPositionRange<*, *>,
        counts: Map<*, *>,
        lookalikeData: LookalikeData?,
        hasSeenAsUser: Boolean,
        countWithSegment: Int,
    ): Any {
        val userId = userIdAndPositions.component1() as UserIdAndSessionId
        val segmentedBrandPositions = userIdAndPositions.component2() as List<*>
        return LookalikeResultWithCount(
            segmentId,
            userId,
            segmentedBrandPositions,
            counts,
            lookalikeData,
            hasSeenAsUser,
            countWithSegment,
        )
    }
}
