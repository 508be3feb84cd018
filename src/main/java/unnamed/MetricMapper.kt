/*
 * Copies a CommandGroup, keeping its name and replacing its commands with a snapshot of them.
 */
package unnamed

val MetricMapper: (CommandGroup) -> CommandGroup = {
    CommandGroup(it.name, it.commands.snapshot())
}
