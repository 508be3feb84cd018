package unnamed

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import java.nio.ByteBuffer

class AndroidResourceFetcher(val kind: Int) : ws2<Any, Any> {
  override fun a(data: Any, options: ff3): Any? {
    // Kind 0 wraps a byte array; any other kind maps an android.resource URI.
    if (kind == 0) {
      return ByteBuffer.wrap(data as ByteArray)
    }
    val uri = data as Uri
    if (!uri.isAndroidResourceUri()) {
      return null
    }
    // Resolve the package name and resource type of the URI.
    val packageName = uri.authority.orEmpty()
    // Throws PackageManager.NameNotFoundException if the package is not installed.
    val packageResources = options.a.packageManager.getResourcesForApplication(packageName)
    // isAndroidResourceUri requires exactly two segments, so index 0 is the type and 1 the name.
    val resourceType = uri.pathSegments[0]
    val resourceName = uri.pathSegments[1]
    // Get the resource ID.
    val resId = packageResources.getIdentifier(resourceName, resourceType, packageName)
    // getIdentifier returns 0 for an unknown resource. That throws IllegalStateException rather
    // than returning null.
    check(resId != 0) { "Invalid android.resource URI: $uri" }
    // Create a new URI with the exact package and resource ID.
    return "android.resource://$packageName/$resId".toUri()
  }

  fun Uri.isAndroidResourceUri(): Boolean {
    return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
      !authority.isNullOrBlank() &&
      pathSegments.size == 2
  }
}
