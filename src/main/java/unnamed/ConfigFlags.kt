/*
 * Global mutable flag holder; both flags and both default slots start as true.
 */
package unnamed

object ConfigFlags {
    var enabledFlag = true
    var verboseFlag = true

    var defaultValues = arrayOfNulls<Boolean>(2)
    
    init {
        defaultValues[0] = true
        defaultValues[1] = true
    }
}
