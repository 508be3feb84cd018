// Stand-in for expo-modules-core's expo.modules.kotlin.records.Field (npm only): marks a Record property
// that is filled from the JavaScript object's key of the same name.
package expo.modules.kotlin.records

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Field
