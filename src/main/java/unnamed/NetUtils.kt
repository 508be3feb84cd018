/*
 * Gathers static helpers for host canonicalization, IPv6 parsing, scraping text and hints from
 * views, coroutine continuation reuse and small character and value checks. A shared INSTANCE also
 * serves as a supplier and command handler with fixed answers. The view helpers collectTexts,
 * collectViewTexts, collectViewHints and containsAnyKey first check ErrorReporter.isDisabled. They
 * pass any Throwable to ErrorReporter.handleThrowable and return null or false rather than
 * throwing. toCanonicalHost uses parseIpv6 for any host containing a colon and IDN otherwise.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.net.IDN
import java.net.InetAddress
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * get, handleCommand and getHandler ignore their arguments and give fixed results.
 */
public open class NetUtils() : ObjectSupplier, CommandHandler {
  public constructor(marker: ConstructorMarker?) : this()

  /**
   * Each call returns a new, empty ArrayDeque, so callers never share one.
   */
  public override fun get(): Any {
    return ArrayDeque<Any>()
  }

  public override fun handleCommand(context: CrdtState, message: CommandContext): Any {
    return EmptyResult.INSTANCE
  }

  /**
   * Walks the view tree depth-first. An EditText adds nothing, and a TextView adds its text
   * lowercased in the default locale. Any other view adds the texts of every child from
   * ViewHelper.children.
   */
  public open fun collectTexts(view: View): List<String>? {
    if (ErrorReporter.isDisabled(this)) {
      return null
    } else {
      try {
        val texts: MutableList<String> = ArrayList()
        // EditText is a TextView subclass, so it must be tested first for its content to be left
        // out.
        if (view is EditText) {
          return texts
        } else if (view is TextView) {
          val text: String = view.text.toString()
          // Only lengths 1 to 99 are kept: an empty text or one of 100 characters is dropped.
          if (text.length > 0 && text.length < 100) {
            texts.add(text.lowercase(Locale.getDefault()))
          }

          return texts
        } else {
          for (child in ViewHelper.children(view)) {
            // If a child's call returns null, the !! throws. The catch below then turns the whole
            // walk's result into null.
            texts.addAll(collectTexts(child)!!)
          }

          return texts
        }
      } catch (e: Throwable) {
        ErrorReporter.handleThrowable(e, this)
        return null
      }
    }
  }

  public override fun getHandler(source: CommandSource, context: CommandContext): CrdtState? {
    return null
  }

  public companion object {
    @JvmField
    public val INSTANCE: NetUtils = NetUtils()

    @JvmStatic
    public fun checkRadix(radix: Int): Int {
      // Accepts 2 through 36 inclusive and returns radix unchanged; 1 or 37 throws.
      if (radix !in 2..36) {
        throw IllegalArgumentException("radix " + radix + " was not in valid range " + (2..36))
      } else {
        return radix
      }
    }

    @JvmStatic
    public fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
      val address: ByteArray = ByteArray(16)
      var pointerPos: Int = -1
      var groupOffset: Int = -1
      var addressByteCount: Int = 0
      var i: Int = pos
      while (i < limit) {
        // Once all 16 bytes are filled, any remaining text rejects the input.
        if (addressByteCount == 16) {
          return null
        }
        val afterColons: Int = i + 2
        // A "::" counts as one zero group itself: the byte count jumps by 2 and pointerPos records
        // the index after it.
        if (afterColons <= limit && input.startsWith("::", i)) {
          // Only one "::" run is allowed.
          if (pointerPos != -1) {
            return null
          }
          addressByteCount += 2
          pointerPos = addressByteCount
          // A trailing "::" ends parsing; the shift below supplies the zeros.
          if (afterColons == limit) {
            break
          }
          groupOffset = afterColons
        } else {
          // Every group after the first must follow a ':'; a '.' instead means the group just read
          // starts an IPv4 tail.
          if (addressByteCount != 0) {
            if (input.startsWith(":", i)) {
              i++
            } else if (input.startsWith(".", i)) {
              // The last group is the start of an embedded dotted IPv4 suffix.
              val suffixStart: Int = addressByteCount - 2
              var suffixByte: Int = suffixStart
              var ipv4Valid: Boolean = false
              while (true) {
                if (groupOffset < limit) {
                  // An IPv4 tail that would run past byte 16 leaves ipv4Valid false and so
                  // rejects.
                  if (suffixByte == 16) {
                    break
                  }
                  if (suffixByte != suffixStart) {
                    if (input[groupOffset] != '.') {
                      break
                    }
                    groupOffset++
                  }
                  var octet: Int = 0
                  var j: Int = groupOffset
                  var malformed: Boolean = false
                  while (j < limit) {
                    val c: Char = input[j]
                    if (c < '0' || c > '9') {
                      break
                    }
                    // Leading zeros are not allowed.
                    if (octet == 0 && groupOffset != j) {
                      malformed = true
                      break
                    }
                    octet = octet * 10 + c.code - '0'.code
                    if (octet > 255) {
                      malformed = true
                      break
                    }
                    j++
                  }
                  // An empty octet, as in "1..2", or a malformed one stops with ipv4Valid still
                  // false.
                  if (malformed || j - groupOffset == 0) {
                    break
                  }
                  address[suffixByte++] = octet.toByte()
                  groupOffset = j
                } else {
                  // Valid only when the text is used up after exactly four octets.
                  ipv4Valid = suffixByte == suffixStart + 4
                  break
                }
              }
              if (!ipv4Valid) {
                return null
              }
              // The count now sits four bytes past suffixStart, covering the whole IPv4 tail.
              addressByteCount += 2
              break
            } else {
              return null
            }
          }
          groupOffset = i
        }

        i = groupOffset
        var groupValue: Int = 0
        while (i < limit) {
          // A -1 from parseHexDigit ends the group.
          val hexDigit: Int = EmptyBytes.parseHexDigit(input[i])
          if (hexDigit == -1) {
            break
          }

          groupValue = (groupValue shl 4) + hexDigit
          i++
        }

        val groupLength: Int = i - groupOffset
        // Zero digits, as in ":::", or five or more, as in "12345", reject.
        if (groupLength == 0 || groupLength > 4) {
          return null
        }

        address[addressByteCount++] = (groupValue ushr 8 and 255).toByte()
        address[addressByteCount++] = (groupValue and 255).toByte()
      }

      // Fewer than 16 bytes is valid only when a "::" gave a place to insert zeros.
      if (addressByteCount != 16) {
        if (pointerPos == -1) {
          return null
        }

        // Example "1::2": group 1 fills bytes 0-1 and "::" sets pointerPos 4. Group 2 fills bytes
        // 4-5, giving count 6. movedBytes is 2, so bytes 4-5 go to 14-15 and bytes 4 to 13 become
        // zero.
        val movedBytes: Int = addressByteCount - pointerPos
        System.arraycopy(address, pointerPos, address, 16 - movedBytes, movedBytes)
        Arrays.fill(address, pointerPos, 16 - addressByteCount + pointerPos, 0.toByte())
      }

      return InetAddress.getByAddress(address)
    }

    @JvmStatic
    public fun decimalDigitValue(c: Char): Int {
      // Character.digit also accepts non-ASCII decimal digits, so those return their value too.
      val it: Int = Character.digit(c.code, 10)
      if (it < 0) {
        throw IllegalArgumentException("Char " + c + " is not a decimal digit")
      } else {
        return it
      }
    }

    @JvmStatic
    public fun enqueueAction(queue: TaskQueue, action: CallbackAction) {
      // The action is queued wrapped in a CancelHandler, not directly.
      queue.enqueue(CancelHandler(action, 1))
    }

    @JvmStatic
    public fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
      // Compares characters exactly first. When case is ignored, it compares their upper-case
      // forms and then the lower-case forms of those, so characters with asymmetric case mappings
      // still match.
      if (c1 == c2) {
        return true
      }
      if (!ignoreCase) {
        return false
      }
      val upper1: Char = Character.toUpperCase(c1)
      val upper2: Char = Character.toUpperCase(c2)
      return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
    }

    @JvmStatic
    public fun getHiltApplication(context: Context): Any {
      // The application context must implement HiltEntryPoint; otherwise the message names the
      // class actually found.
      val application: Application = ExceptionUtils.requireNonNull(context.getApplicationContext())
      val it: Boolean = application is HiltEntryPoint
      val args: Array<Any> = arrayOf(application.javaClass)
      if (!it) {
        throw IllegalArgumentException(
          String.format(
            "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s",
            *args
          )
        )
      } else {
        return (application as HiltEntryPoint).entryPoint()
      }
    }

    @JvmStatic
    public fun collectViewTexts(view: View): List<String>? {
      if (ErrorReporter.isDisabled(NetUtils::class.java)) {
        return null
      } else {
        try {
          val texts: MutableList<String> = ArrayList()
          val parent: ViewGroup? = ViewHelper.parentGroup(view)
          if (parent != null) {
            for (child in ViewHelper.children(parent)) {
              if (view !== child) {
                // A null from the walk makes !! throw, so the catch returns null for the whole
                // call.
                texts.addAll(INSTANCE.collectTexts(child)!!)
              }
            }
          }

          return texts
        } catch (e: Throwable) {
          ErrorReporter.handleThrowable(e, NetUtils::class.java)
          return null
        }
      }
    }

    @JvmStatic
    public fun resolveTarget(descriptor: AnnotatedDescriptor): ResolvedTarget? {
      // Unwraps WrappedDescriptor layers recursively until a TargetDescriptor supplies its target;
      // any other descriptor gives null.
      return if (descriptor is TargetDescriptor) descriptor.target else if (descriptor is WrappedDescriptor) resolveTarget(descriptor.inner) else null
    }

    @JvmStatic
    public fun collectViewHints(view: View): List<String>? {
      if (ErrorReporter.isDisabled(NetUtils::class.java)) {
        return null
      } else {
        try {
          val hints: MutableList<String> = ArrayList()
          hints.add(ViewHelper.className(view))
          val tag: Any? = view.getTag()
          if (tag != null) {
            hints.add(tag.toString())
          }

          val contentDescription: CharSequence? = view.getContentDescription()
          if (contentDescription != null) {
            hints.add(contentDescription.toString())
          }

          try {
            // -1 is View.NO_ID, a view without an id.
            if (view.getId() != -1) {
              // Resource names have the form package:type/entry. When PathSplitter yields exactly
              // two parts, the part after the slash is kept, such as "login_button" from
              // "app:id/login_button".
              val resourceName: String = view.getResources().getResourceName(view.getId())
              val parts: Array<String> = PathSplitter("/").split(resourceName, 0).toTypedArray()
              if (parts.size == 2) {
                hints.add(parts[1])
              }
            }
          } catch (e: Resources.NotFoundException) {
            // The view id has no resource name; it is skipped.
          }

          val hintsFiltered: MutableList<String> = ArrayList()
          for (hint in hints) {
            // Here 100 characters is still kept, unlike collectTexts, which drops length 100.
            if (hint.length > 0 && hint.length <= 100) {
              hintsFiltered.add(hint.lowercase(Locale.getDefault()))
            }
          }

          return hintsFiltered
        } catch (e: Throwable) {
          ErrorReporter.handleThrowable(e, NetUtils::class.java)
          return null
        }
      }
    }

    @JvmStatic
    public fun getMobileWebDomain(): String {
      return String.format("m.%s", DomainConfig.mobileDomain)
    }

    @JvmStatic
    public fun getGraphDomain(): String {
      // Unlike the two "m." helpers, this returns a full https URL rather than a bare host.
      return String.format("https://graph.%s", DomainConfig.graphDomain())
    }

    @JvmStatic
    public fun getWebDomain(): String {
      return String.format("m.%s", DomainConfig.webDomain)
    }

    @JvmStatic
    public fun getOrCreateCancellable(continuation: Continuation<*>): CancellableContinuation<*> {
      if (continuation !is ResumableContinuation) {
        return CancellableContinuation(continuation, 1)
      }

      val reusableUpdater = ResumableContinuation.reusableContinuationUpdater
      var claimed: CancellableContinuation<*>?
      while (true) {
        val state: Any? = reusableUpdater.get(continuation)
        // An empty slot is marked claimed and nothing is reused, so a new instance is built at the
        // end.
        if (state == null) {
          ResumableContinuation.reusableContinuationUpdater.set(continuation, CoroutineSymbols.REUSABLE_CLAIMED)
          claimed = null
          break
        }
        if (state is CancellableContinuation<*>) {
          var swapped: Boolean
          // compareAndSet is retried while the slot still holds the same instance. If another
          // thread changed the slot, the outer loop reads it again.
          while (true) {
            if (reusableUpdater.compareAndSet(continuation, state, CoroutineSymbols.REUSABLE_CLAIMED)) {
              swapped = true
              break
            }
            if (reusableUpdater.get(continuation) !== state) {
              swapped = false
              break
            }
          }
          if (swapped) {
            claimed = state
            break
          }
          continue
        }
        // A claimed marker or a pending error means another caller still owns the instance; retry.
        if (state !== CoroutineSymbols.REUSABLE_CLAIMED && state !is Throwable) {
          throw IllegalStateException("Inconsistent state " + state)
        }
      }

      if (claimed != null) {
        val stateUpdater = CancellableContinuation.stateUpdater
        val state: Any? = stateUpdater.get(claimed)
        var reusable: Boolean = true
        // An instance that completed with a resume token is detached and not reused. Otherwise its
        // count and state are reset so it can serve again.
        if (state is CompletedContinuation && state.resumeToken != null) {
          claimed.detach()
          reusable = false
        } else {
          CancellableContinuation.countUpdater.set(claimed, 536870911)
          stateUpdater.set(claimed, ActiveState.INSTANCE)
        }

        if (reusable) {
          return claimed
        }
      }

      // Used when the slot was empty or the claimed instance could not be reused.
      return CancellableContinuation(continuation, 2)
    }

    @JvmStatic
    public fun containsIndicator(text: String): Boolean {
      val matches: MutableList<Any?> = ArrayList()
      for (domain in AllowedDomains.allowedDomains) {
        // The host itself or a subdomain of it matches. Elements must be Strings or the cast throws.
        if (text.equals(domain as String, ignoreCase = true) || text.endsWith(".$domain", ignoreCase = true)) {
          matches.add(domain)
        }
      }

      return !matches.isEmpty()
    }

    @JvmStatic
    public fun hasSource(event: MotionEvent, source: Int): Boolean {
      // Every bit of source must be set in the event's source. With event source 6, source 2
      // passes (6 and 2 is 2), but source 3 fails (6 and 3 is 2).
      return (event.getSource() and source) == source
    }

    @JvmStatic
    public fun isWhitespaceOrSpace(c: Char): Boolean {
      // isSpaceChar adds Unicode spaces that isWhitespace excludes, such as the no-break space.
      return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    @JvmStatic
    public fun containsAnyKey(indicators: List<String>, keys: List<String>): Boolean {
      if (ErrorReporter.isDisabled(NetUtils::class.java)) {
        return false
      } else {
        try {
          for (indicator in indicators) {
            var matched: Boolean = false
            if (!ErrorReporter.isDisabled(INSTANCE)) {
              try {
                for (key in keys) {
                  if (indicator.contains(key)) {
                    matched = true
                    break
                  }
                }
              } catch (e: Throwable) {
                ErrorReporter.handleThrowable(e, INSTANCE)
              }
            }

            if (matched) {
              return true
            }
          }

          return false
        } catch (e: Throwable) {
          ErrorReporter.handleThrowable(e, NetUtils::class.java)
          return false
        }
      }
    }

    @JvmStatic
    public fun startUndispatched(coroutine: ScopedCoroutine, receiver: Any?, block: (Any?, ScopedCoroutine) -> Any?): Any? {
      var result: Any?
      try {
        result = block.invoke(receiver, coroutine)
      } catch (e: Throwable) {
        result = ExceptionalResult(e, false, 2)
      }

      var outcome: Any? = COROUTINE_SUSPENDED
      if (result !== outcome) {
        val state: Any? = coroutine.makeCompletingOnce(result)
        if (state !== JobSymbols.COMPLETING_WAITING_CHILDREN) {
          if (state is ExceptionalResult) {
            throw state.cause
          }
          outcome = JobSymbols.unboxState(state)
        }
      }

      return outcome
    }

    @JvmStatic
    public fun toCanonicalHost(host: String): String? {
      var i: Int = 0
      var longestRunOffset: Int = -1
      if (host.contains(":")) {
        val address: InetAddress? = if (host.startsWith("[") && host.endsWith("]")) {
          parseIpv6(host, 1, host.length - 1)
        } else {
          parseIpv6(host, 0, host.length)
        }
        if (address == null) {
          return null
        }

        val bytes: ByteArray = address.getAddress()
        if (bytes.size == 16) {
          // Find the longest run of zero groups, which is written as "::".
          var longestRunLength: Int = 0
          var runStart: Int = 0
          while (runStart < bytes.size) {
            var runEnd: Int = runStart
            // runStart and runEnd stay even, so checking runEnd < 16 keeps runEnd + 1 inside the
            // array.
            while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
              runEnd += 2
            }
            val runLength: Int = runEnd - runStart
            // Only runs of two or more zero groups (4 bytes) become "::", and a later run must be
            // strictly longer. In 1:0:0:1:0:0:0:1, the three-group run wins, but between two equal
            // runs the first one wins.
            if (runLength > longestRunLength && runLength >= 4) {
              longestRunOffset = runStart
              longestRunLength = runLength
            }
            // Skipping two bytes passes the nonzero group that ended the run.
            runStart = runEnd + 2
          }

          val result: Buffer2 = Buffer2()
          while (i < bytes.size) {
            if (i == longestRunOffset) {
              // Writes ':' (58) for the run. A run reaching byte 16 gets a second ':', and the
              // next group's own leading ':' supplies the second one for a run at the start or
              // middle.
              result.writeByte(58)
              i += longestRunLength
              if (i == 16) {
                result.writeByte(58)
              }
              continue
            }
            if (i > 0) {
              result.writeByte(58)
            }
            result.writeHex((bytes[i].toInt() and 255) shl 8 or (bytes[i + 1].toInt() and 255))
            i += 2
          }
          return result.readUtf8()
        }

        if (bytes.size != 4) {
          throw AssertionError("Invalid IPv6 address: '" + host + '\'')
        }
        return address.getHostAddress()
      }

      try {
        // Invalid labels make IDN.toASCII throw IllegalArgumentException, which yields null below.
        val ascii: String = IDN.toASCII(host)
        val lower: String = ascii.lowercase(Locale.US)
        if (lower.length == 0) {
          return null
        }

        var invalid: Boolean = false
        for (c in lower) {
          // Bytes 0x00 to 0x1f and 0x7f upward are rejected, along with the URL delimiter
          // characters listed.
          if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
            invalid = true
            break
          }
        }
        if (invalid) {
          return null
        }
        return lower
      } catch (e: IllegalArgumentException) {
        return null
      }
    }

    @JvmStatic
    public fun strategyName(value: Int): String {
      // Values 0, 1 and 2 map to names; any other value, such as 7, gives "Invalid(value=7)".
      return if (valuesEqual(value, 0)) "Blocking" else if (valuesEqual(value, 1)) "Optional" else if (valuesEqual(value, 2)) "Async" else "Invalid(value=" + value + ')'
    }

    @JvmStatic
    public fun valuesEqual(first: Int, second: Int): Boolean {
      return first == second
    }
  }
}
