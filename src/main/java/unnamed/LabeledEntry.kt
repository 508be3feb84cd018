/*
 * A Result subclass that takes a label but neither stores it nor passes it on.
 */
package unnamed

class LabeledEntry(
    label: String
) : DataSource2.Result()
