/*
 * Event carrying the cohort list current at the given time.
 */
package unnamed

import java.util.Date

data class CohortUpdate(
    val currentCohorts: List<String>,
    val time: Date
) : CohortEvent
