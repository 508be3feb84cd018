/*
 * Declares operations over a message type T: comparing two messages and hashing one, reading one
 * with a protobuf reader and extension registry, writing one to a writer, and creating new
 * instances.
 */
package unnamed;

import java.io.IOException;

public interface we4<T> {
  int a(T message);

  boolean b(T message);

  void c(T message);

  void d(T message, T other);

  void e(T message, androidx.datastore.preferences.protobuf.f0 reader, androidx.datastore.preferences.protobuf.i extensionRegistry)
      throws IOException;

  boolean equals(T message, T other);

  void f(T message, androidx.datastore.preferences.protobuf.m0 writer) throws IOException;

  int hashCode(T message);

  T newInstance();
}
