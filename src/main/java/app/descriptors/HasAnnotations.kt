/*
 * Exposes the list of Java annotations attached to a declaration.
 */
package app.descriptors

import java.lang.annotation.Annotation

interface HasAnnotations {
    val annotations: List<Annotation>
}
