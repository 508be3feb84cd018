package unnamed

/**
 * User properties and segments for the analytics clients; a null value clears the property.
 */
class UserPropertiesUpdate(val propertiesAndSegments: List<Pair<String, String?>>)
