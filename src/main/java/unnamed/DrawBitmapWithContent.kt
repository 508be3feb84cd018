/*
 * Draws the node's content, then overlays a bitmap through the given color filter, moved by radius
 * along x and rotated 45 degrees about the zero offset.
 */
package unnamed

class DrawBitmapWithContent(
            val radius: Float,
            val imageBitmap: BitmapImage,
            val colorFilter: ColorFilter2
        ) : Function1<ContentDrawingScope, Unit> {
            override fun invoke(scope: ContentDrawingScope): Unit {
                // Content is drawn first so the bitmap paints over it.
                scope.drawContent()

                val context = scope.drawContext
                val previousSize = context.size
                // This save and the restore below bracket the translate and rotate, so they apply
                // only to the bitmap and not to later drawing; the size is put back afterwards
                // too.
                context.canvas.save()
                val transform = context.transform
                transform.translate(radius, 0.0f)

                val angle = 45f
                transform.rotate(angle, PointOffset.ZERO)

                scope.drawImage(imageBitmap, colorFilter = colorFilter)

                context.canvas.restore()
                context.size = previousSize
            }
        }
