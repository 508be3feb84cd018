package unnamed

/**
 * Number of processors available to the Java virtual machine.
 */
val availableProcessors = Runtime.getRuntime().availableProcessors()
