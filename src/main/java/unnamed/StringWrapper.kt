package unnamed

// Holds a single string value
class StringWrapper(val value: String)
