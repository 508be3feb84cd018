/*
 * Exposes a list of annotations held by whatever implements it.
 */
package unnamed

import java.lang.annotation.Annotation

interface AnnotatedElementHolder {

    val annotations: List<Annotation>
}
