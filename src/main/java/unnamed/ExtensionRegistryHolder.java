/*
 * Loads the protobuf ExtensionRegistry class by name, or leaves null when it isn't on the
 * classpath.
 */
package unnamed;

public final class ExtensionRegistryHolder {
  public static final Class<?> EXTENSION_REGISTRY_CLASS;
  static {
    Class<?> extensionRegistry;
    try {
      extensionRegistry = Class.forName("com.google.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
      // A missing class is not an error here; callers must check the field for null.
      extensionRegistry = null;
    }
    EXTENSION_REGISTRY_CLASS = extensionRegistry;
  }
}
