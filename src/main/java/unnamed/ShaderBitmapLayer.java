/*
 * Shader layer that reports itself as opaque and unclipped, and returns the duration it was built
 * with. createShader rebuilds the parent's ImageShader with the same translation, matrix, image
 * and sampling. It only changes the boolean argument, which it sets to whether the context's flags
 * are non-zero.
 */
package unnamed;

import com.microsoft.clarity.models.display.paints.shaders.ImageShader;

public class ShaderBitmapLayer extends BaseShaderLayer {

    public final long duration;

    public ShaderBitmapLayer(long duration, ErrorReporter errorReporter, GeneralUtils generalUtils) {
        super(duration, errorReporter, generalUtils);
        // Kept here as well as passed to the parent so getDuration can return it directly.
        this.duration = duration;
    }

    @Override
    public final ImageShader createShader(ShaderContext shaderContext) throws com.microsoft.clarity.c.e {
        ImageShader createShader = super.createShader(shaderContext);
        return new ImageShader(createShader.getTX(), createShader.getTY(), createShader.getMatrix(), (shaderContext.getFlags() != 0), createShader.getImage(), createShader.getSampling());
    }

    @Override
    public final boolean isClipped() {
        return false;
    }

    @Override
    public final boolean isOpaque() {
        return true;
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public boolean isNotSelfInstance() {
        // True unless this instance is also a TimedSample.
        return !(this instanceof TimedSample);
    }
}
