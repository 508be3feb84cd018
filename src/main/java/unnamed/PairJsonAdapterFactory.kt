/*
 * Gives Moshi an EitherJsonAdapter for Either<L, R>, built from the adapters Moshi resolves for L
 * and R.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object PairJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: Set<Annotation?>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null lets Moshi try its other factories, so annotated types and types without
        // type arguments are never handled here.
        if (annotations.isNotEmpty() || type !is ParameterizedType) {
            return null
        }
        val rawType = type.rawType
        if (rawType != Either::class.java) {
            return null
        }
        val elementsSize = type.actualTypeArguments.size
        if (elementsSize != 2) {
            return null
        }
        val leftType = type.actualTypeArguments[0]
        val rightType = type.actualTypeArguments[1]

        // Example: for Either<String, Int>, the String adapter becomes left and the Int adapter
        // right.
        val leftAdapter: JsonAdapter<Any> = moshi.adapter(leftType)
        val rightAdapter: JsonAdapter<Any> = moshi.adapter(rightType)

        return EitherJsonAdapter(
            leftAdapter,
            rightAdapter
        )
    }
}
