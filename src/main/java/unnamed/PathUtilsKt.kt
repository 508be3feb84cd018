package unnamed

import unnamed.ByteString.Companion.encodeUtf8

private val SLASH = "/".encodeUtf8()

private val BACKSLASH = "\\".encodeUtf8()

private val SLASH_BACKSLASH = "/\\".encodeUtf8()

private val DOT = ".".encodeUtf8()

private val DOT_DOT = "..".encodeUtf8()

/**
 * Returns the index of the last slash, or of the last backslash if there is no slash, or -1 if
 * there is neither.
 */
internal fun Path.indexOfSeparator(): Int {
    var slash = bytes.lastIndexOf(SLASH)
    if (slash == -1) slash = bytes.lastIndexOf(BACKSLASH)
    return slash
}

/**
 * Examples: "" gives -1, "/a" gives 1, "C:\x" gives 3, "\\srv\share" gives 5 and "\\srv" gives 5.
 * "C:x" gives -1 because the backslash after the colon is required.
 */
internal val Path.volumeLength: Int
    get() {
        return if (bytes.size == 0) -1
        else if (bytes.size > 2 && bytes[0] == '\\'.code.toByte() && bytes[1] == '\\'.code.toByte()) {
            // Path starts with something like '\\server\', '\\?\', '\\.\', etc.
            val index = bytes.indexOf(BACKSLASH, 2)
            if (index == -1)bytes.size else index
        } else if (bytes[0] == '/'.code.toByte() ||
            bytes[0] == '\\'.code.toByte()
        ) 1 // Path starts with '/' or '\'.
        else if (
            bytes.size > 2 &&
            bytes[1] == ':'.code.toByte() &&
            bytes[2] == '\\'.code.toByte() &&
            (bytes[0].toInt().toChar() in 'a'..'z' || bytes[0].toInt().toChar() in 'A'..'Z')
        ) 3 // Path starts with 'C:\', 'E:\', 'g:\', etc.
        else {
            -1
        }
    }

internal fun resolve(
    base: Path,
    child: Path,
    normalize: Boolean
): Path {
    // An absolute or rooted child replaces the base entirely.
    if (child.volumeLength != -1 || child.root != null) return child
    // The base's separator style wins, then the child's, then the platform default.
    val resolveSeparator = base.findSeparatorOrNull() ?: child.findSeparatorOrNull()
    ?: Path.DIRECTORY_SEPARATOR.stringToSeparator()
    val buffer = Buffer()
    buffer.write(base.bytes)
    // An empty base gets no separator, so the child is not made absolute.
    if (buffer.size > 0L) {
        buffer.write(resolveSeparator)
    }
    buffer.write(child.bytes)
    // Example: base "a/b" and child "../c" give "a/c" when normalizing.
    return buffer.normalizeSegments(normalize)
}

private fun Path.findSeparatorOrNull(): ByteString? {
    return when {
        bytes.indexOf(SLASH) != -1 -> SLASH
        bytes.indexOf(BACKSLASH) != -1 -> BACKSLASH
        else -> null
    }
}

private fun Buffer.normalizeSegments(normalize: Boolean): Path {
    val result = Buffer()

    // Consume the leading separators, remembering the kind of the first one.
    var separator: ByteString? = null
    var leadingSeparatorCount = 0
    while (rangeEquals(0L, SLASH) || rangeEquals(0L, BACKSLASH)) {
        val byte = readByte()
        if (separator == null) {
            separator = byte.byteToSeparator()
        }
        leadingSeparatorCount++
    }

    // Two or more leading backslashes mark a UNC path, which keeps exactly two; any other leading
    // run collapses to one.
    val windowsUnc = leadingSeparatorCount >= 2 && separator == BACKSLASH
    if (windowsUnc) {
        result.write(separator!!)
        result.write(separator)
    } else if (leadingSeparatorCount > 0) {
        result.write(separator!!)
    } else {
        val limit = indexOfElement(SLASH_BACKSLASH)
        if (separator == null) {
            separator = if (limit == -1L) {
                Path.DIRECTORY_SEPARATOR.stringToSeparator()
            } else {
                this[limit].byteToSeparator()
            }
        }
        // Keep a leading drive letter such as 'C:' or 'C:\'.
        if (separator == BACKSLASH &&
            size >= 2L &&
            this[1L] == ':'.code.toByte() &&
            (this[0L].toInt().toChar() in 'a'..'z' || this[0L].toInt().toChar() in 'A'..'Z')
        ) {
            // A limit of 2 means "C:\", so three bytes are taken; otherwise only "C:" is taken.
            if (limit == 2L) {
                result.write(this, 3L)
            } else {
                result.write(this, 2L)
            }
        }
    }

    // A drive prefix also counts as absolute here, so "C:.." drops the "..".
    val isAbsolute = result.size > 0L

    // Dissect each segment of the path, processing each of '.', '..', and segments of bytes.
    val segments = ArrayList<ByteString>()
    while (!exhausted()) {
        val limit = indexOfElement(SLASH_BACKSLASH)
        val segment: ByteString
        if (limit == -1L) {
            segment = readByteString()
        } else {
            segment = readByteString(limit)
            readByte()
        }

        if (segment == DOT_DOT) {
            // ".." directly under a root is dropped: "/../a" gives "/a".
            if (isAbsolute && segments.isEmpty()) {
                continue
            }
            // Either discard the last path segment or keep '..' at the beginning of a relative path.
            if (normalize && (isAbsolute || segments.isNotEmpty() && segments.last() != DOT_DOT)) {
                // Never discard the server name of a UNC path.
                if (windowsUnc && segments.size == 1 || segments.isEmpty()) {
                    continue
                }
                segments.removeAt(segments.lastIndex)
                continue
            }
            // Without normalize, or at the start of a relative path, ".." is kept: "../../a" stays
            // as is.
            segments.add(segment)
            continue
        }

        // Empty and "." segments are dropped, so "a//./b" becomes "a/b".
        if (segment != DOT && segment != ByteString.EMPTY) {
            segments.add(segment)
        }
    }

    for (i in 0 until segments.size) {
        if (i > 0) {
            result.write(separator!!)
        }
        result.write(segments[i])
    }

    // An empty result is ".".
    if (result.size == 0L) {
        result.write(DOT)
    }

    return Path(result.readByteString())
}

private fun Byte.byteToSeparator(): ByteString {
    return when (this) {
        '/'.code.toByte() -> SLASH
        '\\'.code.toByte() -> BACKSLASH
        else -> throw IllegalArgumentException("not a directory separator: $this")
    }
}

private fun String.stringToSeparator(): ByteString {
    return when (this) {
        "/" -> SLASH
        "\\" -> BACKSLASH
        else -> throw IllegalArgumentException("not a directory separator: $this")
    }
}
