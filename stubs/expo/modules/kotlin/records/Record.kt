// Stand-in for expo-modules-core's expo.modules.kotlin.records.Record (npm only): marks a class whose
// @Field properties are filled from a JavaScript object.
package expo.modules.kotlin.records

interface Record
