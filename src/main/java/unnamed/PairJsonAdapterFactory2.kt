/*
 * Moshi factory that builds a Pair adapter from the adapters Moshi resolves for the pair's two
 * type arguments.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Only unannotated Pair types are handled; returning null lets Moshi ask the next factory.
 */
internal object PairJsonAdapterFactory2 : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        // A raw Pair with no type arguments is not parameterized, so it is passed over.
        if (type !is ParameterizedType) return null

        val rawType = type.rawType
        if (rawType != Pair::class.java || type.actualTypeArguments.size != 2) return null

        val keyType = type.actualTypeArguments[0]
        val valueType = type.actualTypeArguments[1]
        // Example: Pair<String, Int> looks up a String adapter and an Int adapter from moshi.
        val keyAdapter = moshi.adapter<Any>(keyType)
        val valueAdapter = moshi.adapter<Any>(valueType)
        return PairJsonAdapter2(keyAdapter, valueAdapter)
    }
}
