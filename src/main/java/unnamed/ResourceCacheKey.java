/*
 * Cache key for a decoded and transformed resource, built from the source key, signature, target
 * width and height, optional transformation, decoded class and options. updateDigest feeds these
 * into a MessageDigest in a fixed order, borrowing an 8-byte buffer from the pool and returning it
 * at the end. equals and hashCode use the same fields, with transformation the only one allowed to
 * be null. Class-name bytes are cached statically, so each class is encoded once while it stays in
 * the cache.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ResourceCacheKey implements Key {
    /**
     * Shared by all keys and built with a size of 50; it only saves re-encoding class names and
     * does not change any digest.
     */
    public static final LruCache2<Class<?>, byte[]> CLASS_BYTES_CACHE = new LruCache2<>(50L);

    public final TypedKeyStore arrayPool;
    public final Key sourceKey;

    public final Key signature;
    public final int width;
    public final int height;
    public final Class<?> decodedResourceClass;
    public final EncodeOptions options;

    public final ResourceTransformation<?> transformation;

    public ResourceCacheKey(TypedKeyStore typedKeyStore, Key sourceKey, Key signature, int width, int height, ResourceTransformation<?> resourceTransformation, Class<?> cls, EncodeOptions encodeOptions) {
        this.arrayPool = typedKeyStore;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = resourceTransformation;
        this.decodedResourceClass = cls;
        this.options = encodeOptions;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        TypedKeyStore typedKeyStore = this.arrayPool;
        // The pooled array must hold at least 8 bytes, since two ints are written into it.
        byte[] dimensions = (byte[]) typedKeyStore.get(8, byte[].class);
        // ByteBuffer writes big-endian by default, so width 100 and height 200 become 00 00 00 64
        // 00 00 00 C8.
        ByteBuffer.wrap(dimensions).putInt(this.width).putInt(this.height).array();
        // The digest order is signature, source key, dimensions, transformation, options, class
        // name; changing it changes every key's digest.
        this.signature.updateDigest(messageDigest);
        this.sourceKey.updateDigest(messageDigest);
        messageDigest.update(dimensions);
        ResourceTransformation<?> resourceTransformation = this.transformation;
        if (resourceTransformation != null) {
            // A null transformation adds nothing to the digest.
            resourceTransformation.updateDigest(messageDigest);
        }
        this.options.updateDigest(messageDigest);
        LruCache2<Class<?>, byte[]> lruCache2 = CLASS_BYTES_CACHE;
        byte[] classBytes = lruCache2.get(this.decodedResourceClass);
        if (classBytes == null) {
            // The name is encoded with the shared Key charset so the bytes are the same on every
            // run.
            classBytes = this.decodedResourceClass.getName().getBytes(Key.CHARSET);
            lruCache2.put(this.decodedResourceClass, classBytes);
        }
        messageDigest.update(classBytes);
        // The buffer goes back to the pool only after the digest has read it, so it must not be
        // used after this line.
        typedKeyStore.put(dimensions);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey resourceCacheKey = (ResourceCacheKey) obj;
        // Fields other than transformation are compared with equals directly, so they must be
        // non-null.
        if (this.height != resourceCacheKey.height || this.width != resourceCacheKey.width || !ObjectUtils.bothNullOrEqual(this.transformation, resourceCacheKey.transformation) || !this.decodedResourceClass.equals(resourceCacheKey.decodedResourceClass) || !this.sourceKey.equals(resourceCacheKey.sourceKey) || !this.signature.equals(resourceCacheKey.signature) || !this.options.equals(resourceCacheKey.options)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.sourceKey.hashCode();
        // Each step multiplies by 31 and adds the next field: sourceKey, then signature, width and
        // height.
        int result = ((((this.signature.hashCode() + (hashCode * 31)) * 31) + this.width) * 31) + this.height;
        ResourceTransformation<?> resourceTransformation = this.transformation;
        if (resourceTransformation != null) {
            // A null transformation skips this multiply, so null and non-null cases take different
            // paths to the final hash.
            result = (result * 31) + resourceTransformation.hashCode();
        }
        return this.options.hashCode() + ((this.decodedResourceClass.hashCode() + (result * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = StringBuilders.create("ResourceCacheKey{sourceKey=");
        builder.append(this.sourceKey);
        builder.append(", signature=");
        builder.append(this.signature);
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", decodedResourceClass=");
        builder.append(this.decodedResourceClass);
        builder.append(", transformation='");
        builder.append(this.transformation);
        builder.append('\'');
        builder.append(", options=");
        builder.append(this.options);
        builder.append('}');
        return builder.toString();
    }
}
