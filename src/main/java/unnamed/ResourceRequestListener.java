/*
 * Receives the outcome of a Glide resource load: either a failure with its GlideException, or a
 * ready resource with its load source.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ResourceRequestListener<R>
{
    boolean onLoadFailed(GlideException exception, Object model, LifecycleTarget<R> target, boolean isFirstResource);
    
    boolean onResourceReady(R resource, Object model, LifecycleTarget<R> target, LoadSource source, boolean isFirstResource);
}
