/*
 * Converts a string model to a Uri and delegates loading to a Uri loader for the same data type.
 * The nested factories each build one such wrapper: for input streams, parcel file descriptors or
 * asset file descriptors. A string that yields no Uri, or a Uri the delegate rejects, produces
 * null load data.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * Loads data for {@link String} models by turning them into {@link android.net.Uri}s.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
	public final ModelLoader<Uri, Data> uriLoader;

	public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
		this.uriLoader = uriLoader;
	}

	@Override
	public boolean handles(String model) {
		// Always claims the model, so rejection happens later, when buildLoadData returns null.
		return true;
	}

	@Override
	public LoadData<Data> buildLoadData(String model, int width, int height,
										EncodeOptions options) {
		Uri uri = getUri(model);

		// Null load data means this loader cannot serve the model, for example an empty string.
		if (uri == null || !uriLoader.handles(uri)) {
			return null;
		}

		return uriLoader.buildLoadData(uri, width, height, options);
	}

	private static Uri getUri(String model) {
		Uri uri;
		// TextUtils.isEmpty covers both null and "", and both give a null Uri.
		if (TextUtils.isEmpty(model)) {
			uri = null;
		} else if (model.charAt(0) == '/') {
			// A leading slash marks an absolute path; for example, /sdcard/a.jpg becomes a file
			// Uri.
			uri = getFileUri(model);
		} else {
			uri = Uri.parse(model);
			String scheme = uri.getScheme();
			// A string with no scheme, such as images/a.png, is treated as a file path rather than
			// a bare Uri.
			if (scheme == null) {
				uri = getFileUri(model);
			}
		}
		return uri;
	}

	private static Uri getFileUri(String model) {
		File file = new File(model);
		return Uri.fromFile(file);
	}

	/**
	 * Factory for loading {@link InputStream}s from Strings.
	 */
	public static class InputStreamFactory implements ModelLoaderFactory<String, InputStream> {
		@Override
		public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
			// Each factory asks the multi-factory for the Uri loader of its data type and wraps
			// it.
			return new StringUriLoader<>(factory.build(Uri.class, InputStream.class));
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}

	/**
	 * Factory for loading {@link ParcelFileDescriptor}s from Strings.
	 */
	public static class ParcelFileDescriptorFactory
		implements ModelLoaderFactory<String, ParcelFileDescriptor> {

		@Override
		public ModelLoader<String, ParcelFileDescriptor> build(
			MultiModelLoaderFactory factory) {
			return new StringUriLoader<>(factory.build(Uri.class, ParcelFileDescriptor.class));
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}

	/**
	 * Factory for loading {@link AssetFileDescriptor}s from Strings.
	 */
	public static final class AssetFileDescriptorFactory
		implements ModelLoaderFactory<String, AssetFileDescriptor> {
		@Override
		public ModelLoader<String, AssetFileDescriptor> build(
			MultiModelLoaderFactory factory) {
			return new StringUriLoader<>(factory.build(Uri.class, AssetFileDescriptor.class));
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}
}
