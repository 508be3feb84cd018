/*
 * Identifies a topic by taxonomy version, model version and code. Its toString prints, for
 * example, Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }.
 */
package unnamed

data class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicCode: Int
) {
    override fun toString(): String {
        return buildString {
            append("Topic { ")
            append("TaxonomyVersion=$taxonomyVersion, ")
            append("ModelVersion=$modelVersion, ")
            append("TopicCode=$topicCode")
            append(" }")
        }
    }
}
