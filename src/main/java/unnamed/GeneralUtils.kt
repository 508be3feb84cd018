/*
 * Gathers unrelated helpers behind one open class. The instance methods fill three roles: an
 * Encoder step that turns digit pairs or single characters into codewords, a Writer2 that saves a
 * ByteBuffer to a file, and a Monoid whose combine and identity work on maps. Around them sit
 * reflective View flag edits and factories that pick a handler class by version number. The
 * companion holds static helpers for continuations, text and line scanning, unsigned number
 * parsing, text style defaults, constraint resolution, channels and bitmaps. The only state shared
 * across calls is the companion's reflection cache, which setViewFlagsVisibility fills on its
 * first call and reuses afterwards.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.welredor.android.common.moshi.DateAdapter
import com.welredor.android.engine.model.Event
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import org.json.JSONException
import org.json.JSONObject

open class GeneralUtils() : Encoder, Writer2, Monoid {

    constructor(arg: Any?) : this()

    /**
     * Writes two consecutive digits as a single codeword, otherwise switches
     * to the looked-ahead mode or writes the current character.
     */
    override fun encode(context: Decoder) {
        val chars: String = context.message
        // Counts the run of consecutive digits starting at context.pos. Only whether that run
        // reaches two matters below, so a run of five digits is consumed two digits per call.
        var idx = context.pos
        val len: Int = chars.length
        var digitCount = 0
        if (idx < len) {
            var c = chars[idx]
            // When idx reaches len, c keeps the last character, and the idx < len test then ends
            // the loop.
            while (StringUtils.isDigit(c) && idx < len) {
                digitCount++
                if (++idx < len) {
                    c = chars[idx]
                }
            }
        }
        if (digitCount >= 2) {
            // Re-reads both digits from context.pos rather than reusing the scan, and rejects them
            // again as a guard before combining.
            var first = context.message[context.pos].code
            val second = context.message[context.pos + 1]
            if (!StringUtils.isDigit(first.toChar()) || !StringUtils.isDigit(second)) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second)
            }
            // Subtracting 48 turns a digit's character code into its value, so '7' (code 55)
            // becomes 7. The first digit then enters CodewordMath.sumWith as 70.
            first -= 48
            val codeword = CodewordMath.sumWith(second, -48, first * 10, 130).toChar()
            context.codewords.append(codeword)
            context.pos += 2
        } else {
            val subModeCh: Int = context.currentChar()
            // In modes 1 to 5, one latch codeword is appended and newEncoding is set, but pos does
            // not move, so the current character is left for the encoder of the new mode.
            val mode: Int = StringUtils.lookAhead(context.message, context.pos, 0)
            when (mode) {
                1 -> {
                    context.codewords.append('\u00e6')
                    context.newEncoding = 1
                }
                2 -> {
                    context.codewords.append('\u00ef')
                    context.newEncoding = 2
                }
                3 -> {
                    context.codewords.append('\u00ee')
                    context.newEncoding = 3
                }
                4 -> {
                    context.codewords.append('\u00f0')
                    context.newEncoding = 4
                }
                5 -> {
                    context.codewords.append('\u00e7')
                    context.newEncoding = 5
                }
                0 -> if (StringUtils.isExtendedAscii(subModeCh.toChar())) {
                    context.codewords.append('\u00eb')
                    context.codewords.append((subModeCh - 128 + 1).toChar())
                    context.pos++
                } else {
                    context.codewords.append((subModeCh + 1).toChar())
                    context.pos++
                }
                else -> throw IllegalStateException("Illegal mode: $mode")
            }
        }
    }

    /**
     * Only an IOException turns into false. If data is not a ByteBuffer, the cast throws a
     * ClassCastException that reaches the caller.
     */
    override fun write(data: Any?, file: File, options: EncodeOptions?): Boolean {
        return try {
            val byteBuffer = data as ByteBuffer
            BufferFiles.writeTo(byteBuffer, file)
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Both arguments are cast to nullable maps, so a null argument passes through to
     * MapMerging.merge, while a non-map argument throws ClassCastException.
     */
    override fun combine(first: Any?, second: Any?): Any? {
        val firstMap = first as Map<*, *>?
        val secondMap = second as Map<*, *>?
        return MapMerging.merge(firstMap, secondMap)
    }

    /**
     * Returns the shared EmptyMapHolder.instance, the value that pairs with combine, on every
     * call.
     */
    override fun identity(): Any? {
        return EmptyMapHolder.instance
    }

    /**
     * Replaces the visibility bits of the view's private flags, looked up once by reflection.
     */
    open fun setViewFlagsVisibility(view: View, visibility: Int) {
        // The field lookup runs only once per process. The looked-up flag is set even when the
        // field is missing, so a failed lookup is not retried, and every later call does nothing.
        if (!viewFlagsFieldLookedUp) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsFieldLookedUp = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val flags = field.getInt(view)
                // Clears the bits in mask 0xc and ORs in visibility as given. For example, flags
                // 0x1d with visibility 4 become 0x11 | 4 = 0x15.
                viewFlagsField!!.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    open fun readAlpha(view: View): Float {
        throw NullPointerException()
    }

    open fun createHandler(version: Long, reporter: ErrorReporter?): VersionedHandler {
        // Picks the handler class by version band: below 86, 86 to 90, 91, 92, 93, and 94 or
        // above. Version 91, for example, gets HandlerBefore92. Each handler receives this
        // instance as well.
        return if (version < 86L) {
            HandlerBefore86(version, reporter, this)
        } else if (version < 91L) {
            HandlerBefore91(version, reporter, this)
        } else if (version < 92L) {
            HandlerBefore92(version, reporter, this)
        } else if (version < 93L) {
            HandlerBefore93(version, reporter, this)
        } else if (version < 94L) {
            HandlerBefore94(version, reporter, this)
        } else {
            HandlerFrom94(version, reporter, this)
        }
    }

    open fun saveAlphaState(view: View) {
        throw NullPointerException()
    }

    open fun pickText(type: Int, text: String?, alternateText: String?): String? {
        // Type 11 reads alternateText and every other type reads text. A value that
        // TextChecks.isEmpty accepts is replaced by an empty string.
        return if (type == 11) {
            if (TextChecks.isEmpty(alternateText)) "" else alternateText
        } else {
            if (TextChecks.isEmpty(text)) "" else text
        }
    }

    @Throws(JSONException::class)
    open fun nestedObject(json: JSONObject, key: String?, childKey: String?): JSONObject? {
        // Returns null when either key is absent. If a key is present but its value is not a JSON
        // object, getJSONObject throws JSONException.
        if (json.has(key)) {
            val child = json.getJSONObject(key)
            if (child.has(childKey)) {
                return child.getJSONObject(childKey)
            }
        }
        return null
    }

    open fun setFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        throw NullPointerException()
    }

    open fun writeAlpha(view: View, value: Float) {
        throw NullPointerException()
    }

    open fun createNumeric(version: Long, reporter: ErrorReporter?): NumericType {
        // Versions up to 77 get NumericBefore78, and 78 or later get NumericFrom78.
        return if (version < 78L) {
            NumericBefore78(reporter)
        } else {
            NumericFrom78(reporter)
        }
    }

    open fun transformToGlobal(view: View, matrix: Matrix?) {
        throw NullPointerException()
    }

    open fun transformToLocal(view: View, matrix: Matrix?) {
        throw NullPointerException()
    }

    open fun clearAlphaState(view: View) {
        throw NullPointerException()
    }

    companion object {
        /**
         * Cached reflective handle to View's private flags field. It stays null when the lookup
         * failed or has not run yet.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var cachedValue: SpecialCache? = null

        /**
         * Records that the lookup was attempted, so a null viewFlagsField after that point means
         * the field was not found.
         */
        @JvmField
        var viewFlagsFieldLookedUp: Boolean = false

        @JvmField
        val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf()

        @JvmField
        var booleanFlags: BooleanArray = BooleanArray(3)

        /**
         * Arrays.copyOf truncates when newSize is smaller and pads with nulls when it is larger.
         */
        @JvmStatic
        fun copyOfSize(array: Array<Any?>, newSize: Int): Array<Any?> {
            return Arrays.copyOf(array, newSize)
        }

        @JvmStatic
        fun createUninterceptedContinuation(
            block: TwoArgFunction,
            receiver: Any?,
            completion: Continuation<*>
        ): Continuation<*> {
            // A block that can create its own continuation is used directly. Otherwise the wrapper
            // class depends on whether completion's context is the very same object as
            // EmptyContext.instance, compared by identity.
            if (block is CreatableContinuation) return block.create(receiver, completion)

            val context = completion.context
            return if (context === EmptyContext.instance) {
                ContinuationImpl2(completion, block, receiver)
            } else {
                ContinuationImpl3(completion, context, block, receiver)
            }
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return Outcome.Failure(exception)
        }

        /**
         * Index of the highest set bit.
         */
        @JvmStatic
        fun log2Floor(value: Int): Int {
            // For 40, numberOfLeadingZeros is 26, so the result is 5. For 0, the count is 32 and
            // the result is -1.
            return 31 - Integer.numberOfLeadingZeros(value)
        }

        @JvmStatic
        fun lineEndIndex(text: CharSequence, start: Int): Int {
            val length = text.length
            // Scanning begins at start + 1, so a newline at start itself is not reported. For
            // "ab\ncd" with start 0, the result is 2. With no later newline, the text length is
            // returned.
            for (index in start + 1 until length) {
                if (text[index] == '\n') {
                    return index
                }
            }
            return text.length
        }

        @JvmStatic
        fun lineStartIndex(text: CharSequence, start: Int): Int {
            // Checks characters from text[start - 2] down to text[0] and returns the position just
            // after the first newline found. For "ab\ncd" with start 4, text[2] is '\n', so the
            // result is 3. With no newline found, the result is 0.
            for (index in start - 1 downTo 1) {
                if (text[index - 1] == '\n') {
                    return index
                }
            }
            return 0
        }

        @JvmStatic
        fun resolveComponent(holder: Any?, type: Class<*>): Any? {
            // A ComponentHolder2 is unwrapped recursively until a ComponentHolder1 appears. A null
            // holder matches neither type, and holder!! then throws a NullPointerException before
            // the message is built.
            if (holder is ComponentHolder1) {
                return type.cast(holder)
            } else {
                if (holder is ComponentHolder2) return resolveComponent(holder.component(), type)
                throw IllegalStateException(
                    String.format(
                        "Given component holder %s does not implement %s or %s",
                        holder!!.javaClass,
                        ComponentHolder1::class.java,
                        ComponentHolder2::class.java
                    )
                )
            }
        }

        @JvmStatic
        fun javaClassOf(classRef: ClassRef): Class<*> {
            return (classRef as ClassProvider).jClass()
        }

        @JvmStatic
        fun boxedJavaClassOf(classRef: ClassRef): Class<*> {
            val type = (classRef as ClassProvider).jClass()
            // Non-primitive classes come back unchanged. Primitives map by name to their boxed
            // classes, and void maps to Void.
            if (!type.isPrimitive) return type

            return when (type.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> Void::class.java
                else -> type
            }
        }

        @JvmStatic
        fun toClassRef(type: Class<*>): ClassRef {
            return ClassRefs.of(type)
        }

        @JvmStatic
        fun nullableSource(source: TypedSource): TypedSource {
            // Only a source whose descriptor reports non-nullable is wrapped in LazyTypedSource.
            // Nullable sources come back unchanged.
            return if (!source.descriptor().isNullable()) LazyTypedSource(source) else source
        }

        @JvmStatic
        fun progressionLastElement(from: Int, until: Int, step: Int): Int {
            // Returns the last value reached from `from` toward `until` (inclusive) in steps of
            // `step`. From 0 to 10 by 3: remainders 1 and 0 give 10 - 1 = 9. From 10 down to 1 by
            // -3: both remainders are 1, which gives 1. An empty progression returns until, and a
            // step of zero throws.
            if (step > 0) {
                return if (from < until) until - positiveRemainder(
                    positiveRemainder(until, step) - positiveRemainder(from, step),
                    step
                ) else until
            } else if (step < 0) {
                return if (from > until) {
                    val n = -step
                    until + positiveRemainder(
                        positiveRemainder(from, n) - positiveRemainder(until, n),
                        n
                    )
                } else until
            } else {
                throw IllegalArgumentException("Step is zero.")
            }
        }

        @JvmStatic
        fun segmentOf(value: Any?): LinkedSegment? {
            // The CLOSED marker must be tested first, because the cast below would not reject it
            // with this message. Any other non-segment value throws ClassCastException from the
            // cast.
            if (value === SegmentMarkers.CLOSED) {
                throw IllegalStateException("Does not contain segment")
            }
            return value as LinkedSegment?
        }

        /**
         * Hash of the serial name, the type parameters and the names and kinds of all elements.
         */
        @JvmStatic
        fun descriptorHashCode(descriptor: AnnotatedDescriptor, typeParams: Array<AnnotatedDescriptor>): Int {
            // Each element part folds from 1 with factor 31, and a null name or kind counts as 0.
            // The descriptor is walked twice with fresh iterators, once for names and once for
            // kinds, and the three parts are then chained with 31.
            val result = descriptor.serialName().hashCode() * 31 + Arrays.hashCode(typeParams)

            var namesHash = 1
            val namesIterator = ElementDescriptorIterator(descriptor)
            while (namesIterator.hasNext()) {
                val element = namesIterator.next() as AnnotatedDescriptor
                namesHash = namesHash * 31 + (element.serialName()?.hashCode() ?: 0)
            }

            var kindsHash = 1
            val kindsIterator = ElementDescriptorIterator(descriptor)
            while (kindsIterator.hasNext()) {
                val kind = (kindsIterator.next() as AnnotatedDescriptor).kind()
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }

            return (result * 31 + namesHash) * 31 + kindsHash
        }

        @JvmStatic
        fun interceptedOrSelf(continuation: Continuation<*>): Continuation<*> {
            // Continuations that cannot be intercepted are returned as they are.
            return (continuation as? InterceptableContinuation)?.intercepted() ?: continuation
        }

        @JvmStatic
        fun isClosedMarker(value: Any?): Boolean {
            return value === SegmentMarkers.CLOSED
        }

        @JvmStatic
        fun hasText(text: String?): Boolean {
            // Both null and the empty string give false.
            return text != null && text != "" && text.length > 0
        }

        @JvmStatic
        fun toEvent(event: AnalyticsEvent2): Event {
            val properties = event.properties
            // Copies the event's fields one to one, except that the time is turned into a string
            // by DateAdapter.toDateString.
            return Event(event.name, properties, DateAdapter.toDateString(event.time), event.sessionId, event.viewId)
        }

        @JvmStatic
        fun positiveRemainder(value: Int, divisor: Int): Int {
            // Shifts a negative remainder into range, so -7 with divisor 3 gives -1 + 3 = 2. A
            // divisor of 0 throws ArithmeticException.
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        @JvmStatic
        fun positiveRemainderLong(value: Long, divisor: Long): Long {
            val remainder = value % divisor
            return if (remainder < 0L) remainder + divisor else remainder
        }

        @JvmStatic
        fun randomIn(random: RandomSource, range: IntSpan): Int {
            // Ranges are inclusive, so the upper bound passed to nextInt is last + 1.
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

            return if (range.last < Int.MAX_VALUE) {
                random.nextInt(range.first, range.last + 1)
            } else if (range.first > Int.MIN_VALUE) {
                // When last is Int.MAX_VALUE, last + 1 would overflow, so both bounds are shifted
                // down by one and 1 is added back. The range 5..MAX_VALUE, for example, draws from
                // nextInt(4, MAX_VALUE). When the range spans every Int, the argument-less nextInt
                // is used.
                random.nextInt(range.first - 1, range.last) + 1
            } else {
                random.nextInt()
            }
        }

        @JvmStatic
        fun clearAt(array: Array<Any?>, index: Int) {
            array[index] = null
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, start: Int, end: Int) {
            // end is exclusive, and a start at or past end clears nothing.
            var i = start
            while (i < end) {
                clearAt(array, i)
                i++
            }
        }

        @JvmStatic
        fun cancellationException(message: String?, cause: Throwable?): CancellationException {
            // The message and the cause are set separately through initCause, because
            // CancellationException only takes a message.
            return CancellationException(message).apply { initCause(cause) }
        }

        /**
         * Returns a copy of the style with every unset attribute replaced by its default.
         */
        @JvmStatic
        fun resolveDefaults(style: TextStyleData, direction: LayoutDir): TextStyleData {
            val spanStyle = style.spanStyle
            // Every unset span attribute is replaced by a fixed default. Unspecified units are
            // detected with ColorUtils.isUnspecified, and nullable fields fall back through the
            // elvis operator.
            val foreground = spanStyle.textForeground.takeOrElse(DefaultForeground.instance)
            val fontSize =
                if (ColorUtils.isUnspecified(spanStyle.fontSize)) SpanDefaults.DEFAULT_FONT_SIZE else spanStyle.fontSize
            val fontWeight = spanStyle.fontWeight ?: FontWeightValue.DEFAULT
            // A missing font style defaults to value 0 and a missing font synthesis to value 1.
            val fontStyle = FontStyleValue(spanStyle.fontStyle?.value ?: 0)
            val fontSynthesis = FontSynthesisValue(spanStyle.fontSynthesis?.value ?: 1)
            val fontFamily = spanStyle.fontFamily ?: FontFamilyValue.DEFAULT
            val fontFeatureSettings = spanStyle.fontFeatureSettings ?: ""
            val letterSpacing =
                if (ColorUtils.isUnspecified(spanStyle.letterSpacing)) SpanDefaults.DEFAULT_LETTER_SPACING else spanStyle.letterSpacing
            val baselineShift = BaselineShiftValue(spanStyle.baselineShift?.multiplier ?: 0.0f)
            val geometricTransform = spanStyle.textGeometricTransform ?: GeometricTransform.NONE
            val localeList = spanStyle.localeList ?: LocaleProvider.instance.current()
            val background =
                if (spanStyle.background == ColorValues.UNSPECIFIED) SpanDefaults.DEFAULT_BACKGROUND else spanStyle.background
            val textDecoration = spanStyle.textDecoration ?: TextDecorationValue.NONE
            val shadow = spanStyle.shadow ?: ShadowValue.NONE
            val drawStyle = spanStyle.drawStyle ?: FillStyle.instance
            val resolvedSpanStyle = SpanStyleData(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily,
                fontFeatureSettings, letterSpacing, baselineShift, geometricTransform, localeList,
                background, textDecoration, shadow, drawStyle, null
            )

            val paragraphStyle = style.paragraphStyle
            val textAlign = TextAlignValue(paragraphStyle.textAlign)
            val textDirection = paragraphStyle.textDirection
            val directionValue: Int
            // A text direction of value 3 is resolved by layout direction, with ordinal 0 giving 4
            // and ordinal 1 giving 5. A missing direction resolves to 1 or 2 in the same way, and
            // any other value is kept. An ordinal outside 0 and 1 throws
            // NoWhenBranchMatchedException.
            if (textDirection != null && TextDirectionValue.isSame(textDirection.value, 3)) {
                directionValue = when (direction.ordinal) {
                    0 -> 4
                    1 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
            } else if (textDirection == null) {
                directionValue = when (direction.ordinal) {
                    0 -> 1
                    1 -> 2
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                directionValue = textDirection.value
            }
            val resolvedTextDirection = TextDirectionValue(directionValue)
            val lineHeight =
                if (ColorUtils.isUnspecified(paragraphStyle.lineHeight)) ParagraphDefaults.DEFAULT_LINE_HEIGHT else paragraphStyle.lineHeight
            val textIndent = paragraphStyle.textIndent ?: TextIndentValue.NONE
            val platformParagraphStyle = paragraphStyle.platformStyle
            val lineBreak = LineBreakValue(paragraphStyle.lineBreak)
            val hyphens = HyphensValue(paragraphStyle.hyphens)
            val textMotion = paragraphStyle.textMotion ?: TextMotionValue.DEFAULT
            val resolvedParagraphStyle = ParagraphStyleData(
                textAlign, resolvedTextDirection, lineHeight, textIndent, platformParagraphStyle,
                lineBreak, hyphens, textMotion, null
            )

            // The platform style passes through unchanged, and both nested styles are rebuilt with
            // a trailing null argument.
            return TextStyleData(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
        }

        @JvmStatic
        fun providerOf(source: TypedSource?): TypedSource {
            return Provider2(source)
        }

        @JvmStatic
        fun errorReporterHolderSource(holder: ErrorReporterHolder?): TypedSource {
            return Defaults20.instance
        }

        @JvmStatic
        fun apiHolderSource(holder: ApiHolder?): TypedSource {
            return Defaults6.instance
        }

        @JvmStatic
        fun pairOf(first: TypedSource?, second: TypedSource?): TypedSource {
            return PairTypedSource(first, second)
        }

        @JvmStatic
        fun renderIntentSource(intent: RenderIntent?): TypedSource {
            return Defaults2.instance
        }

        @JvmStatic
        fun colorUtilsSource(utils: ColorUtils?): TypedSource {
            return Defaults13.instance
        }

        @JvmStatic
        fun createRemoteConfig(holder: EngineSessionHolder?, unused: Int): RemoteConfigSource {
            return RemoteConfigImpl(null)
        }

        @JvmStatic
        fun unsignedByteSource(companion: UnsignedByte.Companion?): TypedSource {
            return Defaults12.instance
        }

        @JvmStatic
        fun unsignedIntSource(config: UnsignedInt.InterstitialConfig?): TypedSource {
            return Defaults15.instance
        }

        @JvmStatic
        fun unsignedLongSource(companion: UnsignedLong.Companion?): TypedSource {
            return UnsignedLongDefaults.instance
        }

        @JvmStatic
        fun unsignedShortSource(config: UnsignedShort.WaterfallConfig?): TypedSource {
            return Defaults18.instance
        }

        @JvmStatic
        fun entriesOf(state: CrdtState): Map<String?, Any?>? {
            // Any missing link gives null: no latest entry, a value that is not a StringValue, or
            // content that is not an UnboundedGroup. The type argument of the group is not checked
            // at runtime.
            val value = state.store.latest()?.value
            return ((value as? ParsedValue.StringValue)
                ?.content as? CommandTable.UnboundedGroup<String>)
                ?.entries
        }

        @JvmStatic
        fun emptySource(source: EmptyTypedSource?): TypedSource {
            return Defaults1.instance
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: Transform?) {
            if (transform != null) {
                // The transform's result must be a CharSequence, otherwise the cast throws.
                appendable.append(transform.invoke(element) as CharSequence)
            } else {
                when (element) {
                    // Per the Appendable contract, a null CharSequence appends the four characters
                    // "null".
                    null -> appendable.append(null as CharSequence?)
                    is CharSequence -> appendable.append(element)
                    is Char -> appendable.append(element)
                    else -> appendable.append(element.toString())
                }
            }
        }

        @JvmStatic
        fun newArray(capacity: Int): Array<Any?> {
            // Rejects negative sizes up front with its own message. Otherwise the array is filled
            // with nulls.
            if (capacity < 0) throw IllegalArgumentException("capacity must be non-negative.")
            return arrayOfNulls<Any>(capacity)
        }

        @JvmStatic
        fun orZero(value: NumericValue?): NumericValue {
            return value ?: NumericValue.DoubleValue(0.0)
        }

        @JvmStatic
        fun toQueryResult(data: Any?): QueryResultType {
            // Only numbers and booleans are accepted. Anything else, including null, throws
            // IllegalArgumentException.
            return when (data) {
                is Number -> QueryResultType.NumberResult(data)
                is Boolean -> QueryResultType.BooleanResult(data)
                else -> {
                    throw IllegalArgumentException(StringHelpers.concat("Cannot coerce to QueryResultType: ", data))
                }
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            // Values that are not Failure are ignored.
            if (result is Outcome.Failure) throw result.exception
        }

        @JvmStatic
        fun singleNumericValue(state: CrdtState): NumericValue? {
            val values = valueListOf(state)?.items
            // Yields a value only when the list holds exactly one item. An empty or longer list
            // gives null.
            return if (values != null && values.size == 1) {
                values[0].value()
            } else {
                null
            }
        }

        /**
         * Parses an unsigned 32-bit value; returns null for malformed input or overflow.
         */
        @JvmStatic
        fun parseUnsignedInt(s: String, radix: Int): UnsignedInt? {
            NetUtils.checkRadix(radix)

            val length = s.length
            if (length == 0) return null

            val start: Int
            val firstChar = s[0]
            // A leading '+' is skipped. Any other leading character below '0' is rejected, and so
            // is a lone '+'.
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') return null
                start = 1
            } else {
                start = 0
            }
            var limitBeforeMul = 119304647
            var result = 0
            for (i in start until length) {
                val digit = Character.digit(s[i].code, radix)
                if (digit < 0) return null
                // XOR with MIN_VALUE maps unsigned order onto signed order, so signed comparisons
                // below act as unsigned ones.
                val resultFlipped = result xor Int.MIN_VALUE
                if (resultFlipped > (limitBeforeMul xor Int.MIN_VALUE)) {
                    // The starting limit is only a first bound. The first time result exceeds it,
                    // the exact limit 0xffffffff / radix is computed and checked again. If the
                    // limit was already refined, the overflow is real.
                    if (limitBeforeMul != 119304647) return null
                    limitBeforeMul = (0xffffffffL / (radix.toLong() and 0xffffffffL)).toInt()
                    if (resultFlipped > (limitBeforeMul xor Int.MIN_VALUE)) return null
                }
                val prev = result * radix
                result = prev + digit
                // A sum that wraps ends up below prev in unsigned order. For "4294967296" in radix
                // 10: 429496729 passes the refined limit 429496729, 4294967290 + 6 wraps to 0, and
                // null is returned.
                if ((result xor Int.MIN_VALUE) < (prev xor Int.MIN_VALUE)) return null // overflow
            }
            return UnsignedInt(result)
        }

        @JvmStatic
        fun valueListOf(state: CrdtState): ParsedValue.ValueList? {
            // Gives null when there is no latest entry or its value is not a ValueList.
            return (state.store.latest()?.value as? ParsedValue.ValueList)
        }

        /**
         * Parses an unsigned 64-bit decimal value; returns null for malformed input or overflow.
         */
        @JvmStatic
        fun parseUnsignedLong(s: String): UnsignedLong? {
            NetUtils.checkRadix(10)

            val length = s.length
            if (length != 0) {
                val firstChar = s[0]
                var roundUp = 1
                var index: Int
                if (firstChar < '0') {
                    // As in parseUnsignedInt, one leading '+' is allowed and any other sign is
                    // rejected.
                    if (length == 1 || firstChar != '+') return null
                    index = 1
                } else {
                    index = 0
                }
                val radix = 10L
                var result = 0L
                var limitBeforeMul = 512409557603043100L
                while (true) {
                    if (index >= length) {
                        return UnsignedLong(result)
                    }
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) break
                    val resultFlipped = result xor Long.MIN_VALUE
                    if (resultFlipped > (limitBeforeMul xor Long.MIN_VALUE)) {
                        // Same scheme as the 32-bit parser. The first time result passes the
                        // starting bound, the exact unsigned bound for radix 10 is computed. If
                        // the bound was already refined, parsing stops with null.
                        if (limitBeforeMul != 512409557603043100L) break
                        if (radix < 0L) {
                            limitBeforeMul = if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) 0L else 1L
                        } else {
                            // Computes the unsigned floor of (2^64 - 1) / 10. Doubling MAX_VALUE /
                            // 10 gives 1844674407370955160. The remainder left by that guess is
                            // 15, which is not below 10, so roundUp stays 1 and the limit becomes
                            // 1844674407370955161.
                            val quotient = (Long.MAX_VALUE / radix) shl 1
                            if (((-1L - quotient * radix) xor Long.MIN_VALUE) < (radix xor Long.MIN_VALUE)) {
                                roundUp = 0
                            }
                            limitBeforeMul = quotient + roundUp
                        }
                        if (resultFlipped > (limitBeforeMul xor Long.MIN_VALUE)) break
                    }
                    val prev = result * radix
                    // The digit is widened as unsigned before the add. The wrap test then rejects
                    // any value above 2^64 - 1, and roundUp is reset for the next refinement.
                    result = (digit.toLong() and 0xffffffffL) + prev
                    if ((result xor Long.MIN_VALUE) < (prev xor Long.MIN_VALUE)) break // overflow
                    index++
                    roundUp = 1
                }
            }
            return null
        }

        @JvmStatic
        fun emptyRangeMessage(from: Any, until: Any): String {
            return "Random range is empty: [$from, $until)."
        }

        @JvmStatic
        fun cancelConsumed(channel: ChannelLike, cause: Throwable?) {
            // A null cause cancels with null. A CancellationException is passed as it is, and any
            // other cause is wrapped with a message.
            channel.cancel(cause?.let {
                when (it) {
                    is CancellationException -> it
                    else -> cancellationException("Channel was consumed, consumer had failed", it)
                }
            })
        }

        @JvmStatic
        fun trySendOrBlock(channel: SafeInvoker, element: Any?): Any? {
            val result = channel.trySend(element)
            // A trySend that did not fail returns UnitMarker.instance at once. Only a Failed
            // attempt falls back to a blocking send through PlatformSupport.runBlockingDefault,
            // returning the holder of the ChannelOutcome it produces.
            return if (result !is ChannelOutcome.Failed) {
                UnitMarker.instance
            } else {
                (PlatformSupport.runBlockingDefault(null, BlockingSendBlock(channel, element, null), 1, null) as ChannelOutcome).holder
            }
        }

        @JvmStatic
        fun resolveFixedDimensions(container: ConstraintContainer, system: EquationSystem, node: ConstraintWidgetNode) {
            var targetDimension: Int
            var offset: Int
            // Both resolutions are reset to -1 first, so an axis that does not meet its condition
            // stays marked -1 after the call.
            node.horizontalResolution = -1
            node.verticalResolution = -1

            // The horizontal axis is pinned only when the container's first behavior is not 2 and
            // the node's is 4. With container width 300 and margins 10 and 20, the anchors are
            // fixed at 10 and 280, and the width becomes 270.
            if (container.dimensionBehaviors[0] != 2 && node.dimensionBehaviors[0] == 4) {
                val left = node.leftAnchor.margin
                val right: Int = container.containerWidth() - node.rightAnchor.margin
                node.leftAnchor.solverVariable = system.createObjectVariable(node.leftAnchor)
                node.rightAnchor.solverVariable = system.createObjectVariable(node.rightAnchor)
                system.addEquality(node.leftAnchor.solverVariable, left)
                system.addEquality(node.rightAnchor.solverVariable, right)
                node.horizontalResolution = 2
                node.x = left
                targetDimension = right - left
                node.width = targetDimension
                // The width is raised to minWidth afterwards, but the anchor equalities already
                // added to the system keep the unclamped positions.
                if (targetDimension < node.minWidth) {
                    node.width = node.minWidth
                }
            }
            if (container.dimensionBehaviors[1] != 2 && node.dimensionBehaviors[1] == 4) {
                val top = node.topAnchor.margin
                val bottom: Int = container.containerHeight() - node.bottomAnchor.margin
                node.topAnchor.solverVariable = system.createObjectVariable(node.topAnchor)
                node.bottomAnchor.solverVariable = system.createObjectVariable(node.bottomAnchor)
                system.addEquality(node.topAnchor.solverVariable, top)
                system.addEquality(node.bottomAnchor.solverVariable, bottom)
                // The baseline anchor is pinned only when the node has a positive baseline
                // distance or a visibility of 8.
                if (node.baselineDistance > 0 || node.visibility == 8) {
                    node.baselineAnchor.solverVariable = system.createObjectVariable(node.baselineAnchor)
                    system.addEquality(node.baselineAnchor.solverVariable, node.baselineDistance + top)
                }
                node.verticalResolution = 2
                node.y = top
                offset = bottom - top
                node.height = offset
                if (offset < node.minHeight) {
                    node.height = node.minHeight
                }
            }
        }

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero and negative levels are rejected.
            if (parallelism < 1) {
                throw IllegalArgumentException(
                    MessageHelpers.concat("Expected positive parallelism level, but got ", parallelism)
                )
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                // The message is formatted only on failure, so args are not formatted when the
                // condition holds.
                throw IllegalStateException(String.format(message, *args))
            }
        }

        /**
         * Returns the drawable's own bitmap when it already fits, otherwise draws it into a new one.
         */
        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config,
            size: TargetSize,
            scale: Int,
            allowInexactSize: Boolean
        ): Bitmap {
            // The existing bitmap is reused only when its config equals the software form of
            // config, and either inexact sizes are allowed or the computed size multiplier is
            // exactly 1.0.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                if (bitmap.config == BitmapSupport.toSoftware(config) &&
                    (allowInexactSize || ScaleMath.computeSizeMultiplier(
                        bitmap.width,
                        bitmap.height,
                        if (BitmapSupport.isOriginal(size)) bitmap.width else DimensionUtils.toPx(size.width, scale),
                        if (BitmapSupport.isOriginal(size)) bitmap.height else DimensionUtils.toPx(size.height, scale),
                        scale
                    ) == 1.0)
                ) {
                    return bitmap
                }
            }
            val mutated = drawable.mutate()
            // A non-positive intrinsic size, such as -1 for a drawable with no intrinsic size,
            // falls back to 512 pixels on that axis.
            var width = (mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth
            if (width <= 0) {
                width = 512
            }
            var height = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
            if (height <= 0) {
                height = 512
            }
            val multiplier = ScaleMath.computeSizeMultiplier(
                width,
                height,
                if (BitmapSupport.isOriginal(size)) width else DimensionUtils.toPx(size.width, scale),
                if (BitmapSupport.isOriginal(size)) height else DimensionUtils.toPx(size.height, scale),
                scale
            )
            val bitmapWidth = ApiHolder.roundToInt(width * multiplier)
            val bitmapHeight = ApiHolder.roundToInt(multiplier * height)
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, BitmapSupport.toSoftware(config))
            // The drawable's bounds are saved, drawn at bitmap size, then restored, so the caller
            // sees the mutated drawable with its earlier bounds.
            val bounds: Rect = mutated.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
            mutated.draw(Canvas(bitmap))
            mutated.setBounds(left, top, right, bottom)
            return bitmap
        }

        @JvmStatic
        fun hasFlags(value: Int, flags: Int): Boolean {
            // Every bit in flags must be set in value. For example, 0b1011 contains 0b0011, and
            // flags of 0 always match.
            return (value and flags) == flags
        }

        @JvmStatic
        fun isSameValue(i: Int, value: Int): Boolean {
            return i == value
        }

        /**
         * Converts the value, read as unsigned 64-bit, to a double.
         */
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            // The upper 53 bits and the lower 11 bits are converted separately, so a negative Long
            // is read as large and unsigned. For -1, (2^53 - 1) * 2048 + 2047 rounds to about
            // 1.8446744073709552E19.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }
    }
}
