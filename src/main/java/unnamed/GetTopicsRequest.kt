/*
 * Holds a topics request's SDK name and observation flag, which are empty and false by default.
 */
package unnamed

/** request for topic API  */
data class GetTopicsRequest(
  val adsSdkName: String = "",
  val shouldRecordObservation: Boolean = false
) {
  override fun toString(): String =
    "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
}
