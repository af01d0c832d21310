/*
 * Source-only marker for classes and properties, allowed repeatedly on one element.
 */
package annotations

@Repeatable
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class RepeatableMarker
