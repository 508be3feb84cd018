/*
 * Brush that returns the same given shader for every size and ignores the size argument.
 */
package unnamed

import android.graphics.Shader

class ShaderBrush(private val shader: Shader) : AbstractShaderBrush() {

    override fun createShader(size: Long): Shader {
        return shader
    }
}
