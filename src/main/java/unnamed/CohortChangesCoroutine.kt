/*
 * Publishes a new cohort list to the SDK's segments holder: the numeric cohort ids are stored and
 * emitted first, then the raw strings.
 */
package unnamed

class CohortChangesCoroutine(private val sdk: Sdk) {
    suspend operator fun invoke(cohorts: List<String>) {
        val segments = this.sdk.segmentsHolder
        val list = ArrayList<Int>()
        for (s in cohorts) {
            // Entries for which parseOrNull returns null are skipped, so ["12", "x"] gives ids
            // [12] while cohorts stays unchanged.
            val parseOrNull = NumberParser.parseOrNull(s)
            if (parseOrNull != null) {
                list.add(parseOrNull)
            }
        }
        segments.cohortIds = list
        segments.cohortIdsSubject.onNext(list)
        val cohortSegments = this.sdk.segmentsHolder
        cohortSegments.cohorts = cohorts
        cohortSegments.cohortsSubject.onNext(cohorts)
    }
}
