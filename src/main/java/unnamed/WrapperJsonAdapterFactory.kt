/*
 * Supplies Moshi with a WrapperJsonAdapter for unannotated Option2 types that have exactly one
 * type argument, built around the adapter Moshi resolves for that argument.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal object WrapperJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories for every other type, including a raw
        // Option2.
        if (annotations.isNotEmpty() || type !is ParameterizedType || type.rawType != Option2::class.java ||
            type.actualTypeArguments.size != 1
        ) {
            return null
        }

        val elementAdapter = moshi.adapter<Any>(type.actualTypeArguments[0])

        return WrapperJsonAdapter(elementAdapter)
    }
}
