/*
 * Record pairing a label with an Android package name, both required.
 */
package expo.modules.mailcomposer

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

data class MailClient(
  @Field
  val label: String,
  @Field
  val packageName: String
) : Record
