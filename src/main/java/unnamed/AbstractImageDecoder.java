/*
 * Decodes an ImageDecoder.Source into a bitmap resource with Android's ImageDecoder, configured
 * from the encode options. decodeInternal reads the preferred config, downsample strategy,
 * hardware flag and color space option. It hands them to a header listener that ImageDecoder calls
 * once the image size and color space are known, before any pixels are decoded. The listener picks
 * the allocator, memory policy, target size and target color space. The finished bitmap is wrapped
 * together with the concrete decoder's bitmap pool.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import java.io.IOException;

public abstract class AbstractImageDecoder<T> implements ResourceDecoder {

	/**
	 * Shared policy instance, consulted on each decode to decide whether hardware bitmaps are
	 * allowed for the requested size.
	 */
	public final AllocationPolicy allocationPolicy = AllocationPolicy.getInstance();

	@Override
	public Resource<T> decode(Object source, int width, int height, EncodeOptions options)
		throws IOException {
		// The source must be an ImageDecoder.Source; any other object fails with
		// ClassCastException.
		return decodeInternal((ImageDecoder.Source) source, width, height, options);
	}

	@Override
	public boolean handles(Object source, EncodeOptions options) throws IOException {
		ImageDecoder.Source obj = (ImageDecoder.Source) source;
		return true;
	}

	public final Resource<T> decodeInternal(
		final ImageDecoder.Source source,
		final int width,
		final int height,
		EncodeOptions options) throws IOException {
		final PixelFormat preferredConfig = options.get(DecodeKeys.PREFERRED_CONFIG);
		final Downsampler downsampler = options.get(Downsampler.DOWNSAMPLE_STRATEGY);

		Option<Boolean> bl = DecodeKeys.ALLOW_HARDWARE;
		// A missing hardware option counts as false, so software allocation applies unless the
		// option is explicitly true.
		final boolean allowHardware =
			(options.get(bl) != null) && options.get(bl).booleanValue();

		Option<ColorSpaceOption> colorSpace = DecodeKeys.COLOR_SPACE;
		final ColorSpaceOption colorSpaceOption = options.get(colorSpace);

		ImageDecoder.OnHeaderDecodedListener listener =
			new ImageDecoder.OnHeaderDecodedListener() {
				@Override
				@SuppressLint("Override")
				public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {

					if (allocationPolicy.shouldUseHardware(width, height, allowHardware, false)) {
						decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
					} else {
						decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
					}


					if (preferredConfig == PixelFormat.PREFER_RGB_565) {
						decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
					}

					// Returning false makes ImageDecoder abort with an exception on truncated or
					// corrupt input instead of returning a partly decoded image.
					decoder.setOnPartialImageListener(new ImageDecoder.OnPartialImageListener() {
						@Override
						public boolean onPartialImage(ImageDecoder.DecodeException e) {
							return false;
						}
					});


					Size size = info.getSize();

					// Integer.MIN_VALUE requests the original size.
					int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
					int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
					// Example: for a 4000x3000 image with a 1000x1000 target, a returned factor of
					// 0.25 gives a decode size of 1000x750, and the rounding keeps the aspect
					// ratio to within one pixel.
					float densityMultiplier = downsampler
						.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
					int resizedWidth = Math.round(densityMultiplier * size.getWidth());
					int resizedHeight = Math.round(densityMultiplier * size.getHeight());

					if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
						size.getWidth();
						size.getHeight();
					}
					decoder.setTargetSize(resizedWidth, resizedHeight);

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
						// Display P3 is used only when that option was requested and the source
						// itself is wide gamut; every other case decodes to sRGB.
						boolean useDisplayP3 = colorSpaceOption == ColorSpaceOption.DISPLAY_P3
							&& info.getColorSpace() != null
							&& info.getColorSpace().isWideGamut();
						decoder.setTargetColorSpace(ColorSpace.get(
							useDisplayP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
					} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
					}
				}
			};

		// The concrete class must be a BitmapImageDecoder, because its bitmap pool is handed to
		// the resource.
		BitmapImageDecoder bitmapDecoder = (BitmapImageDecoder) this;
		Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);

		if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
			bitmap.getWidth();
			bitmap.getHeight();
		}
		return (Resource<T>) new BitmapResource(bitmap, bitmapDecoder.bitmapPool);
	}
}
