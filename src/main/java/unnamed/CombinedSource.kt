/*
 * Interface that joins SourceContract and SourceMarker into one type and adds no members.
 */
package unnamed

interface CombinedSource : SourceContract, SourceMarker {
}
