package unnamed

import android.app.AppOpsManager
import android.content.Context
import android.graphics.Path
import android.os.Binder
import android.os.Build
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.impl.WorkDatabase
import kotlin.math.pow

/**
 * Palette whose roles read shared PaletteColors entries; surface repeats background, and each
 * variant repeats its base accent.
 */
open class ColorUtils : Palette, PaletteSource {

  companion object {
    /**
     * Looked up once by sendUnityMessage and reused on later calls.
     */
    lateinit var unityPlayer: Class<*>

    @JvmField
    var sharedState: SharedState? = null

    @JvmField
    val defaultInstance = ColorUtils()

    @JvmField
    val xyzToLmsMatrix = arrayOf(
      floatArrayOf(0.401288f, 0.650173f, -0.051461f),
      floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
      floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    @JvmField
    val lmsToXyzMatrix = arrayOf(
      floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
      floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
      floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /**
     * Reference white in XYZ, scaled so Y is 100; argbFromLstar multiplies its unit XYZ values by
     * these.
     */
    @JvmField
    val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * The middle row holds the luminance weights, which sum to 1, so white maps to Y = 1.
     */
    @JvmField
    val srgbToXyzMatrix = arrayOf(
      floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
      floatArrayOf(0.2126f, 0.7152f, 0.0722f),
      floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    @JvmField
    val secondaryInstance = ColorUtils()

    @JvmField
    val tertiaryInstance = ColorUtils()

    @JvmField
    val quaternaryInstance = ColorUtils()

    @JvmStatic
    fun colorFromLong(value: Long): Fill = SolidFill(value)

    /** Packs the raw bits of value into the low 32 bits of color. */
    @JvmStatic
    fun packFloatBits(color: Long, value: Float): Long {
      // Masking is needed because toLong sign-extends: -1.0f has bits 0xBF800000 and would
      // otherwise set all upper 32 bits. The low 32 bits of color must already be zero for the OR
      // to keep value intact.
      val bits = value.toBits().toLong() and 0xFFFFFFFFL
      return color or bits
    }

    /**
     * Finds the entry matching key (and value, when values are given), unlinks it from its bucket
     * chain and returns its index, or -1 when there is no such entry.
     */
    @JvmStatic
    fun indexOfKey(
      key: Any?,
      value: Any?,
      mask: Int,
      hashes: Any,
      entries: IntArray,
      keys: Array<Any?>,
      values: Array<Any?>?
    ): Int {
      val hashCode = HashingUtils.smearedHash(key)
      // The bucket is the low bits of the hash that mask selects.
      val keyIndex = hashCode and mask
      // Index is stored as one plus the "real" index of the key-value pair; zero is an empty slot.
      var next = getArrayEntry(hashes, keyIndex)
      // An empty bucket means the key is absent.
      if (next == 0) return -1
      // In each entry, the bits above mask hold the upper hash bits and the bits within mask hold
      // the one-based link to the next entry, with 0 ending the chain.
      val hashPrefix = mask.inv()
      val hashSuffix = hashCode and hashPrefix
      // Index of the previous entry in the chain, -1 while at the head
      var traversalIndex = -1
      while (true) {
        val nextIndex = next - 1
        // The low hash bits already match because the entry is in this bucket, so only the upper
        // bits are compared.
        if ((
            // Hash codes are equal
            (entries[nextIndex] and hashPrefix) == hashSuffix &&
              // Keys are equal
              HashingUtils.areEqual(key, keys[nextIndex]) &&
              // Values are equal
              (values == null || (HashingUtils.areEqual(value, values[nextIndex])))
          )
        ) {
          // The entry is only unlinked, not cleared; the caller handles the returned zero-based
          // slot.
          val newNext = entries[nextIndex] and mask

          // Unlink the entry from the table slot or from its predecessor
          if (traversalIndex == -1) setArrayEntry(hashes, keyIndex, newNext)
          else entries[traversalIndex] = maskedMerge(entries[traversalIndex], newNext, mask)
          return nextIndex
        }
        next = entries[nextIndex] and mask
        if (next == 0) return -1
        traversalIndex = nextIndex
      }
    }

    /** Calls UnityPlayer.UnitySendMessage through reflection; failures are ignored. */
    @JvmStatic
    fun sendUnityMessage(gameObject: String, methodName: String, message: String) {
      // Any failure, including a missing UnityPlayer class, is swallowed, so the call is then a
      // no-op.
      try {
        if (!::unityPlayer.isInitialized) {
          unityPlayer = Class.forName("com.unity3d.player.UnityPlayer")
        }

        val unitySendMessageMethod =
          unityPlayer.getMethod(
            "UnitySendMessage",
            String::class.java,
            String::class.java,
            String::class.java
          )
        unitySendMessageMethod.invoke(unityPlayer, gameObject, methodName, message)
      } catch (exception: Exception) { }
    }

    /**
     * Reads the value of the entry in this packed array at the given [index]. This allows an array
     * that was packed in [setArrayEntry] to be read efficiently.
     */
    @JvmStatic
    fun getArrayEntry(array: Any, index: Int): Int =
      when (array) {
        is ByteArray -> array[index].toInt() and 0xff
        is ShortArray -> array[index].toInt() and 0xffff
        else -> (array as IntArray)[index]
      }

    /**
     * Efficiently and compactly packs the value at [index] in this array to [value]. This allows an
     * array that was packed in [setArrayEntry] to be read back efficiently.
     */
    @JvmStatic
    fun setArrayEntry(array: Any, index: Int, value: Int) {
      // Values are truncated to the array's width and read back unsigned, so they must fit: 300 in
      // a ByteArray reads back as 44.
      when (array) {
        is ByteArray -> array[index] = value.toByte()
        is ShortArray -> array[index] = value.toShort()
        else -> (array as IntArray)[index] = value
      }
    }

    /**
     * Finishes processing [InputPointerEvent] by offsetting the [MotionEvent] object and performing
     * the necessary [cancel] and [MotionEvent.getAction] operations before and afterward.
     *
     * @param block Lambda using the now-offset [MotionEvent] object
     */
    @JvmStatic
    fun InputPointerEvent.dispatchOffsetEvent(
      offset: Long,
      block: (MotionEvent?) -> Unit,
      cancel: Boolean
    ) {
      // Throws IllegalArgumentException when nativeEvent is null.
      val event = nativeEvent
        ?: throw IllegalArgumentException(
          "The PointerEvent receiver cannot have a null MotionEvent."
        )

      // The action and location are restored after block, so the caller's event looks unchanged
      // afterwards.
      val oldAction = event.action

      if (cancel) {
        event.action = MotionEvent.ACTION_CANCEL
      }
      // Shifting by minus the offset lets block see coordinates relative to the offset.
      event.offsetLocation(-OffsetUtils.getX(offset), -OffsetUtils.getY(offset))
      block(event)
      event.offsetLocation(OffsetUtils.getX(offset), OffsetUtils.getY(offset))
      event.action = oldAction
    }

    /**
     * Replaces the given type by its boxed counterpart if it is any of build-in value types.
     * Does nothing if the type is not a value type.
     */
    @JvmStatic
    fun Class<*>.boxedType(): Class<*> {
      return when (this) {
        Int::class.javaPrimitiveType -> Int::class.javaObjectType
        Float::class.javaPrimitiveType -> Float::class.javaObjectType
        Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
        Double::class.javaPrimitiveType -> Double::class.javaObjectType
        Long::class.javaPrimitiveType -> Long::class.javaObjectType
        Char::class.javaPrimitiveType -> Char::class.javaObjectType
        Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
        Short::class.javaPrimitiveType -> Short::class.javaObjectType
        // The void pseudo-type maps to Void as well.
        Void.TYPE -> Void::class.java
        else -> this
      }
    }

    /** Converts the L* value of a color to the Y value (0-100) of the XYZ color space. */
    @JvmStatic
    fun yFromLstar(lstar: Float): Float {
      // Above L* 8 the cube branch applies, below it the linear one; they meet near Y 0.886. L* 50
      // gives (66/116)^3 * 100, about 18.42.
      return (
        if (lstar > 8.0f)
          ((lstar + 16.0) / 116.0).pow(3.0).toFloat()
        else lstar / 903.2963f
        ) * 100.0f
    }

    @JvmStatic
    fun createPath(): GraphicsPath = PlatformPath(Path())

    @JvmStatic
    fun nextSequenceId(db: WorkDatabase, name: String): Int {
      // A missing preference starts the sequence at 0.
      val sequenceId = db.preferenceDao().getLongValue(name)

      var result = sequenceId?.toInt() ?: 0

      // The counter wraps to 0 after Integer.MAX_VALUE instead of overflowing. The first call
      // returns 0 and stores 1.
      val next = if (result == Integer.MAX_VALUE) 0 else result + 1

      db.preferenceDao().insertPreference(PreferenceEntry(name, next.toLong()))

      return result
    }

    @JvmStatic
    fun checkOpPermission(context: Context, permissionName: String): Int {
      val myPid = android.os.Process.myPid()
      val myUid = android.os.Process.myUid()
      var packageName: String? = context.packageName
      var permissionResult = context.checkPermission(permissionName, myPid, myUid)
      return if (permissionResult == -1) {
        -1
      } else {
        // Without a matching app op, the permission check alone decides.
        val op = AppOpsHelper.permissionToOp(permissionName)

        if (op != null) {
          if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(myUid)

            if (packages == null || packages.size <= 0) {
              return -1
            }

            packageName = packages[0]
          }
          var currentPermissionResult = 0

          currentPermissionResult =
            if (android.os.Process.myUid() == myUid &&
              EqualityUtils.areEqual(context.packageName, packageName)
            ) {
              // On API 29 and later, both the calling uid and this app's op package must be
              // allowed.
              if (Build.VERSION.SDK_INT >= 29) {
                val appOpsService = AppOpsApi29.getAppOpsManager(context)

                var result =
                  AppOpsApi29.checkOpNoThrow(appOpsService, op, Binder.getCallingUid(), packageName)

                if (result == AppOpsManager.MODE_ALLOWED) {
                  result =
                    AppOpsApi29.checkOpNoThrow(
                      appOpsService,
                      op,
                      myUid,
                      AppOpsApi29.getOpPackageName(context)
                    )
                }

                result
              } else {
                AppOpsHelper.noteProxyOpNoThrow(
                  AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                  op,
                  packageName
                )
              }
            } else {
              AppOpsHelper.noteProxyOpNoThrow(
                AppOpsHelper.getSystemService(context, AppOpsManager::class.java),
                op,
                packageName
              )
            }

          // Every mode other than MODE_ALLOWED, including MODE_DEFAULT, gives -2.
          if (currentPermissionResult != AppOpsManager.MODE_ALLOWED) {
            return -2
          }
        }

        0
      }
    }

    /** Creates a hash table of the smallest element type that can hold indexes up to size. */
    @JvmStatic
    fun createPackedArray(size: Int): Any {
      // Up to 256 slots use a ByteArray and up to 65536 use a ShortArray, so 1024 gives a
      // ShortArray.
      require(size >= 2 && size <= 1 shl 30 && Integer.highestOneBit(size) == size) {
        "must be power of 2 between 2^1 and 2^30: $size"
      }

      return if (size <= 1 shl 8) {
        ByteArray(size)
      } else if (size <= 1 shl 16) {
        ShortArray(size)
      } else {
        IntArray(size)
      }
    }

    @JvmStatic
    fun Fragment.findNavController(): NavigationController {
      var findFragment: Fragment? = this
      while (findFragment != null) {
        if (findFragment is NavHostFragment) {
          return findFragment.navHostController as NavigationController
        }
        val primaryNavFragment =
          findFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
          return primaryNavFragment.navHostController as NavigationController
        }
        findFragment = findFragment.parentFragment
      }

      // Try looking for one associated with the view instead, if applicable
      val parentView = view
      if (parentView != null) {
        return NavigationLookup.findNavController(parentView)
      }

      (this as? BaseDialogFragment)?.let {
        it.dialog?.window?.decorView?.let { view ->
          return NavigationLookup.findNavController(view)
        }
      }

      error("Fragment $this does not have a NavController set")
    }

    /** Packs the value with the type bits 0x200000000. */
    @JvmStatic
    fun packIntBits33(bits1: Int): Long = packFloatBits(8589934592L, bits1.toFloat())
    @JvmStatic
    fun packDoubleBits33(bits1: Double): Long = packFloatBits(8589934592L, bits1.toFloat())
    @JvmStatic
    fun packDoubleBits32(bits1: Double): Long = packFloatBits(4294967296L, bits1.toFloat())
    /** Packs the value with the type bits 0x100000000. */
    @JvmStatic
    fun packIntBits32(bits1: Int): Long = packFloatBits(4294967296L, bits1.toFloat())

    /** Returns the coroutine scope stored on the model, creating and storing one if absent. */
    @JvmStatic
    fun getViewModelScope(model: BaseModel): TaskScope {
      // This tag key must stay the same for the model to find an existing scope.
      val tag = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

      val scope =
        model.getTag(tag) as TaskScope?

      if (scope != null) {
        return scope
      }

      val job = JobFactory.supervisorJob(null, 1)
      val newScope = CloseableScope(
        (job as JobHandle) + MainDispatcherHolder.dispatcher.immediate
      )
      return model.setTagIfAbsent(tag, newScope) as TaskScope
    }

    /**
     * Converts the given L* to packed ARGB.
     *
     * @param lstar L* value in LAB color space
     * @return argb color
     */
    @JvmStatic
    fun argbFromLstar(lstar: Float): Int {
      // Values outside 1..99 are clamped to pure black or white.
      if (lstar < 1.0f) {
        return -16777216 // opaque black
      }
      if (lstar > 99.0f) {
        return -1 // opaque white
      }
      val fy = (lstar + 16.0f) / 116.0f
      val ccy = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
      val b1 = fy * fy * fy
      val t2 = b1 > 0.008856452f

      // X and Z use the same formula as Y, so the result is a neutral gray. L* 50 gives Y about
      // 18.42.
      val ccx = if (t2) b1 else (fy * 116.0f - 16.0f) / 903.2963f
      val ccz = if (t2) b1 else (fy * 116.0f - 16.0f) / 903.2963f

      return ColorConversions.argbFromXyz(
        ccx * whitePoint[0], ccy * whitePoint[1], ccz * whitePoint[2]
      )
    }

    /** Returns true when none of the type bits 0xFF00000000 are set. */
    @JvmStatic
    fun isInRange(value: Long) = (value and 0xFF00000000L) == 0L

    /**
     * Converts an sRGB component in 0-255 range to a linear RGB component in 0-100 range.
     *
     * @param r component value between 0-255
     * @return linear component value in 0-100 range
     */
    @JvmStatic
    fun argbComponentToLinear(r: Int): Float {
      val normalized = r.toFloat() / 255.0f
      // 0.04045 separates the linear segment from the gamma curve. 128 gives about 21.6 and 255
      // gives 100.
      return 100.0f * if (normalized <= 0.04045f) normalized / 12.92f else (((normalized + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())).toFloat()
    }

    /**
     * Takes the bits of [y] where [mask] has 1-bits and the bits of [x] where it has 0-bits.
     */
    @JvmStatic
    fun maskedMerge(x: Int, y: Int, mask: Int) = x and mask.inv() or (y and mask)
  }

  override fun background(): Long {
    return PaletteColors.baseColor
  }

  override fun onBackground(): Long {
    return PaletteColors.contentColor
  }

  override fun primary(): Long {
    return PaletteColors.accentColor
  }

  override fun surface(): Long {
    return PaletteColors.baseColor
  }

  override fun error(): Long {
    return PaletteColors.errorColor
  }

  override fun onError(): Long {
    return PaletteColors.onErrorColor
  }

  override fun secondary(): Long {
    return PaletteColors.secondaryAccentColor
  }

  override fun onSurface(): Long {
    return PaletteColors.contentColor
  }

  override fun secondaryVariant(): Long {
    return PaletteColors.secondaryAccentColor
  }

  override fun onPrimary(): Long {
    return PaletteColors.onAccentColor
  }

  override fun primaryVariant(): Long {
    return PaletteColors.accentColor
  }

  override fun onSecondary(): Long {
    return PaletteColors.onAccentColor
  }
}
