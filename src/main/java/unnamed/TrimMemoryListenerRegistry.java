/*
 * Registry for listeners receiving Integer trim-memory levels, with add and remove.
 */
package unnamed;

public interface TrimMemoryListenerRegistry {
  void addOnTrimMemoryListener(unnamed.Listener2<Integer> listener);

  void removeOnTrimMemoryListener(unnamed.Listener2<Integer> listener);
}
