/*
 * Acts as one of two things depending on kind: kind 1 describes a deep-link request from a URI,
 * action and MIME type and formats it in toString, while kind 2 carries an image loader, device
 * callbacks and a hardware-bitmap policy used to decide fetch options; kind 0 holds nothing. For
 * kind 2, createOptions is the entry point: it calls hasAllowedConfig and canUseHardware, which in
 * turn asks allowsHardwareConfig and the policy in payload, to choose a bitmap config, then copies
 * the request's settings into a FetchOptions. buildErrorResult picks the drawable shown when a
 * load fails.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import coil.request.NullRequestDataException;

public class RequestDecider {
    /**
     * 1 for deep-link data, 2 for image decisions, 0 from the no-argument constructor; only
     * toString switches on it.
     */
    public int kind;
    /**
     * These three fields change type by kind: for kind 1 action and mimeType are Strings and
     * payload a Uri; for kind 2 action is the loader, mimeType the DeviceCallbacks and payload the
     * HardwarePolicy.
     */
    public Object action;
    public Object mimeType;
    public Object payload;

    public RequestDecider(Uri uri, String str, String str2) {
        this.kind = 1;
        this.payload = uri;
        this.action = str;
        this.mimeType = str2;
    }

    public RequestDecider(Intent intent) {
        this(intent.getData(), intent.getAction(), intent.getType());
    }

    public DrawableResult buildErrorResult(ImageLoadRequest request, Throwable th) {
        Drawable drawable;
        // A missing-data failure tries the fallback drawable first and uses the error drawable
        // only if that resolves to null; the drawable handed to DrawableResult can still be null.
        if (th instanceof NullRequestDataException) {
            drawable = RequestUtils.resolveDrawable(request, request.fallbackDrawable, request.fallbackResId, request.defaults.fallback);
            if (drawable == null) {
                drawable = RequestUtils.resolveDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error);
            }
        } else {
            drawable = RequestUtils.resolveDrawable(request, request.errorDrawable, request.errorResId, request.defaults.error);
        }
        return new DrawableResult(drawable, request, th);
    }

    public boolean allowsHardwareConfig(ImageLoadRequest request, Bitmap.Config config) {
        // Non-hardware configs always pass; a hardware config passes for non-view targets and, for
        // a view target, only when it is detached or hardware accelerated.
        if (!ViewBindings.isHardware(config)) {
            return true;
        }
        if (!request.allowHardware) {
            return false;
        }
        ImageTarget target = request.target;
        if (!(target instanceof ViewImageTarget)) {
            return true;
        }
        View view = ((ViewImageTarget) target).getView();
        boolean isAttachedToWindow = view.isAttachedToWindow();
        return !isAttachedToWindow || view.isHardwareAccelerated();
    }

    public boolean canUseHardware(ImageLoadRequest request, Size2 size) {
        // Needs a kind 2 instance, since payload is cast to HardwarePolicy.
        return allowsHardwareConfig(request, request.bitmapConfig) && ((HardwarePolicy) this.payload).allowHardware(size);
    }

    public boolean hasAllowedConfig(ImageLoadRequest request) {
        // True with no transformations, or when the requested config is listed in
        // SupportedConfigs.TRANSFORMATION_CONFIGS.
        return request.transformations.isEmpty() || ArrayHelpers.contains(SupportedConfigs.TRANSFORMATION_CONFIGS, request.bitmapConfig);
    }

    /**
     * RGB_565 is allowed only when the request allows it, has no transformations and the chosen
     * config is not ALPHA_8; network caching becomes DISABLED while DeviceCallbacks reports
     * offline.
     */
    public FetchOptions createOptions(ImageLoadRequest request, Size2 size) {
        Bitmap.Config config;
        // E.g. a request with a transformation and a config outside TRANSFORMATION_CONFIGS falls
        // back to ARGB_8888.
        if (hasAllowedConfig(request) && canUseHardware(request, size)) {
            config = request.bitmapConfig;
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        // An undefined width or height forces scale mode 2
        return new FetchOptions(request.context, config, request.colorSpace, size, (ObjectChecks.areEqual(size.width, DimensionValue.Undefined.INSTANCE) || ObjectChecks.areEqual(size.height, DimensionValue.Undefined.INSTANCE)) ? 2 : request.scale, RequestUtils.allowInexactSize(request), request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8, request.premultipliedAlpha, request.diskCacheKey, request.headers, request.tags, request.parameters, request.memoryCachePolicy, request.diskCachePolicy, ((DeviceCallbacks) this.mimeType).isOnline ? request.networkCachePolicy : CacheMode.DISABLED);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder builder = StringUtils2.builderOf("NavDeepLinkRequest", "{");
                // Each part is appended only when non-null, so a deep link holding just a URI
                // prints only uri=.
                if (((Uri) this.payload) != null) {
                    builder.append(" uri=");
                    builder.append(((Uri) this.payload).toString());
                }
                if (((String) this.action) != null) {
                    builder.append(" action=");
                    builder.append((String) this.action);
                }
                if (((String) this.mimeType) != null) {
                    builder.append(" mimetype=");
                    builder.append((String) this.mimeType);
                }
                builder.append(" }");
                String result = builder.toString();
                return result;
            default:
                return super.toString();
        }
    }

    public RequestDecider() {
        this.kind = 0;
    }

    public RequestDecider(ImageLoaderCore loader, DeviceCallbacks callbacks, LogSink logSink) {
        this.kind = 2;
        this.action = loader;
        this.mimeType = callbacks;
        boolean blocked = HardwareBitmapBlocklist.IS_BLOCKED;
        // Hardware policy depends on API level and the device blocklist
        if (Build.VERSION.SDK_INT < 26 || HardwareBitmapBlocklist.IS_BLOCKED) {
            // Below API 26, or on a blocklisted device, hardware bitmaps are always refused.
            this.payload = new ConstantPredicate(false);
        } else {
            int i = Build.VERSION.SDK_INT;
            // API 26 and 27 get LimitedHardwarePolicy, the only case that uses logSink; API 28 and
            // above always allow hardware.
            if (i != 26 && i != 27) {
                this.payload = new ConstantPredicate(true);
            } else {
                this.payload = new LimitedHardwarePolicy(logSink);
            }
        }
    }
}
