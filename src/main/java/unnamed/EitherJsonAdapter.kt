/*
 * Decodes a JSON value as one of two types by trying the right adapter first and then the left.
 * Encodes by passing the value to the adapter for whichever side is present.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * JSON adapter for [Either].
 */
class EitherJsonAdapter<L : Any, R : Any>(
		val leftAdapter: JsonAdapter<L>,
		val rightAdapter: JsonAdapter<R>
) : JsonAdapter<Either<L, R>>() {
	override fun fromJson(reader: JsonReader): Either<L, R> {
		// The value is read once into a tree so that both adapters can parse the same input.
		val v = reader.readJsonValue()

		// Validate right
		val r = try {
			Either.Right(rightAdapter.fromJsonValue(v))
		} catch (t: Throwable) {
			// Non-recoverable throwables propagate, and any other failure is kept as a Left so the
			// left adapter can be tried.
			if (!t.isRecoverable) throw t
			Either.Left(t)
		}

		// Validate left & throw exception if could not determine between [L] or [R]
		return when (r) {
			is Either.Right -> Either.Right(r.b ?: throw IllegalArgumentException("Right value is null"))
			is Either.Left -> {
				// The left adapter runs only after the right one fails, so input that both
				// adapters accept decodes as Right.
				val l = try {
					Either.Right(leftAdapter.fromJsonValue(v))
				} catch (t: Throwable) {
					if (!t.isRecoverable) throw t
					Either.Left(t)
				}
				when (l) {
					is Either.Right -> Either.Left(l.b ?: throw IllegalArgumentException("Left value is null"))
					is Either.Left -> throw IllegalArgumentException("""
                                            |Unable to parse either: 
                                            |Right - ${r.a.localizedMessage}, 
                                            |Left - ${l.a.localizedMessage}
                                            """.trimMargin())
				}
			}
		}
	}

	/**
	 * A null Either is written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: Either<L, R>?) {
		when (value) {
			is Either.Right -> rightAdapter.toJson(writer, value.b)
			is Either.Left -> leftAdapter.toJson(writer, value.a)
			else -> writer.nullValue()
		}
	}
}
