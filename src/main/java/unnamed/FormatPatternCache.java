/*
 * Turns date-time pattern strings into formatters and caches them by pattern text. forPattern
 * walks the pattern token by token with parseToken and maps each token's letter and run length to
 * a builder element. For years, isNumericToken looks one token ahead, because the year's width
 * depends on what follows. Built formatters go into a shared concurrent map, so a repeated pattern
 * reuses one instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class FormatPatternCache {
    /**
     * Keyed by the exact pattern string. Any thread may read and write it through the concurrent
     * map.
     */
    public static final ConcurrentHashMap<String, DateFormatter> patternCache = new ConcurrentHashMap<>();

    static {
        // Allocated but never stored
        new AtomicReferenceArray<>(25);
    }

    public static DateFormatter forPattern(String input) {
        // An empty pattern is rejected, and a null one fails on length().
        if (input.length() == 0) {
            throw new IllegalArgumentException("Invalid pattern specification");
        } else {
            DateFormatter formatter = patternCache.get(input);
            if (formatter == null) {
                FormatBuilder2 builder = new FormatBuilder2();
                int length = input.length();
                // This one-element array lets parseToken report the index of the last character it
                // consumed, and the loop's increment then moves past it. For yyyy-MM the tokens
                // are yyyy (ending at 3), then '- (at 4), then MM (ending at 6).
                int[] iholder = new int[1];

                int i;
                for(i = 0; i < length; ++i) {
                    iholder[0] = i;
                    String token = parseToken(input, iholder);
                    i = iholder[0];
                    int tokenLen = token.length();
                    if (tokenLen == 0) {
                        break;
                    }

                    char c = token.charAt(0);
                    switch (c) {
                        // Literal text: the leading quote marker is dropped. A single character is
                        // appended as a char and longer text as a string.
                        case '\'':
                            String sub = token.substring(1);
                            if (sub.length() == 1) {
                                builder.appendLiteralChar(sub.charAt(0));
                            } else {
                                builder.appendLiteralString(new String(sub));
                            }
                            break;
                        case 'C':
                            builder.appendFixed(FormatFieldType.CENTURY, tokenLen, tokenLen);
                            break;
                        case 'D':
                            // Numeric fields get the run length plus a per-field number: 2 for
                            // most, 3 for day of year, 1 for day of week.
                            builder.appendNumeric(FormatFieldType.DAY_OF_YEAR, tokenLen, 3);
                            break;
                        case 'E':
                            // Four or more E letters give the full day name, and fewer give the
                            // short form.
                            if (tokenLen >= 4) {
                                builder.appendText(FormatFieldType.DAY_OF_WEEK);
                            } else {
                                builder.appendShortText(FormatFieldType.DAY_OF_WEEK);
                            }
                            break;
                        case 'G':
                            builder.appendText(FormatFieldType.ERA);
                            break;
                        case 'H':
                            builder.appendNumeric(FormatFieldType.HOUR_OF_DAY, tokenLen, 2);
                            break;
                        case 'K':
                            builder.appendNumeric(FormatFieldType.HOUR_OF_HALF_DAY, tokenLen, 2);
                            break;
                        case 'M':
                            // One or two M letters are numeric, three give the short month name,
                            // and four or more give the full name.
                            if (tokenLen >= 3) {
                                if (tokenLen >= 4) {
                                    builder.appendText(FormatFieldType.MONTH);
                                } else {
                                    builder.appendShortText(FormatFieldType.MONTH);
                                }
                            } else {
                                builder.appendNumeric(FormatFieldType.MONTH, tokenLen, 2);
                            }
                            break;
                        case 'S':
                            // Both arguments are the run length, so SSS and S differ only in that
                            // count.
                            builder.appendFraction(tokenLen, tokenLen);
                            break;
                        case 'Y':
                        case 'x':
                        case 'y':
                            if (tokenLen == 2) {
                                // Lenient unless a numeric token follows directly
                                boolean lenient;
                                // The look-ahead moves only iholder. i keeps the current position,
                                // and iholder is reset from i on the next pass, so the peeked
                                // token is parsed again normally. yyMMdd is strict because MM
                                // follows, while yy-MM is lenient because a literal follows.
                                if (i + 1 < length) {
                                    ++iholder[0];
                                    lenient = !isNumericToken(parseToken(input, iholder));
                                    --iholder[0];
                                } else {
                                    lenient = true;
                                }

                                if (c != 'x') {
                                    // The pivot is the current year minus 30. The x branch instead
                                    // takes it from the year of era of the current time.
                                    int pivot = new ZonedMoment().getYear() - 30;
                                    FormatBuilder2.TwoDigitYearElement twoDigitYear =
                                            new FormatBuilder2.TwoDigitYearElement(FormatFieldType.YEAR, pivot, lenient);
                                    // cachedFormatter is cleared before each direct change to the
                                    // element list, here and in the Z and z branches, and each
                                    // element is added twice.
                                    builder.cachedFormatter = null;
                                    builder.elements.add(twoDigitYear);
                                    builder.elements.add(twoDigitYear);
                                } else {
                                    BaseMoment now = new ZonedMoment();
                                    int pivot = now.getChronology().yearOfEra().get(now.getMillis()) - 30;
                                    FormatBuilder2.TwoDigitYearElement twoDigitYear =
                                            new FormatBuilder2.TwoDigitYearElement(FormatFieldType.YEAR_OF_ERA, pivot, lenient);
                                    builder.cachedFormatter = null;
                                    builder.elements.add(twoDigitYear);
                                    builder.elements.add(twoDigitYear);
                                }
                            } else {
                                // Fixed width only when a numeric token follows directly
                                int maxDigits = 9;
                                // With no next token the maximum stays 9. yyyyMMdd limits the year
                                // to 4 digits, while yyyy-MM allows up to 9.
                                if (i + 1 < length) {
                                    ++iholder[0];
                                    if (isNumericToken(parseToken(input, iholder))) {
                                        maxDigits = tokenLen;
                                    }
                                    --iholder[0];
                                }

                                // Y maps to week year, x to year of era, and y to plain year.
                                if (c == 'Y') {
                                    builder.appendNumeric(FormatFieldType.WEEK_YEAR, tokenLen, maxDigits);
                                } else if (c == 'x') {
                                    builder.appendYearOfEra(tokenLen, maxDigits);
                                } else {
                                    builder.appendYear(tokenLen, maxDigits);
                                }
                            }
                            break;
                        case 'Z':
                            // One and two Z letters both add a zone offset and differ only in the
                            // boolean argument. Three or more add the zone-id element.
                            if (tokenLen == 1) {
                                builder.appendZoneOffset(null, "Z", false, 2, 2);
                            } else if (tokenLen == 2) {
                                builder.appendZoneOffset(null, "Z", true, 2, 2);
                            } else {
                                FormatBuilder2.TimeZoneIdElement zoneId = FormatBuilder2.TimeZoneIdElement.INSTANCE;
                                builder.cachedFormatter = null;
                                builder.elements.add(zoneId);
                                builder.elements.add(zoneId);
                            }
                            break;
                        case 'a':
                            builder.appendText(FormatFieldType.AM_PM);
                            break;
                        case 'd':
                            builder.appendNumeric(FormatFieldType.DAY_OF_MONTH, tokenLen, 2);
                            break;
                        case 'e':
                            builder.appendNumeric(FormatFieldType.DAY_OF_WEEK, tokenLen, 1);
                            break;
                        case 'h':
                            builder.appendNumeric(FormatFieldType.HOUR_1_12, tokenLen, 2);
                            break;
                        case 'k':
                            builder.appendNumeric(FormatFieldType.HOUR_1_24, tokenLen, 2);
                            break;
                        case 'm':
                            builder.appendNumeric(FormatFieldType.MINUTE, tokenLen, 2);
                            break;
                        case 's':
                            builder.appendNumeric(FormatFieldType.SECOND, tokenLen, 2);
                            break;
                        case 'w':
                            builder.appendNumeric(FormatFieldType.WEEK_OF_YEAR, tokenLen, 2);
                            break;
                        case 'z':
                            // Four or more z letters build the name element with 0, and fewer
                            // build it with 1.
                            if (tokenLen >= 4) {
                                FormatBuilder2.TimeZoneNameElement zoneName = new FormatBuilder2.TimeZoneNameElement(0, null);
                                builder.cachedFormatter = null;
                                builder.elements.add(zoneName);
                                builder.elements.add(null);
                            } else {
                                FormatBuilder2.TimeZoneNameElement zoneName = new FormatBuilder2.TimeZoneNameElement(1, null);
                                builder.cachedFormatter = null;
                                builder.elements.add(zoneName);
                                builder.elements.add(zoneName);
                            }
                            break;
                        default:
                            // Any letter without a case here is rejected, including F, W and c,
                            // which isNumericToken still counts as numeric.
                            throw new IllegalArgumentException(StringUtils2.concat("Illegal pattern component: ", token));
                    }
                }

                formatter = builder.build();
                // Once the map holds 500 entries, new formatters are still returned but not
                // stored.
                if (patternCache.size() < 500) {
                    // If another thread stored this pattern first, its formatter is returned
                    // instead, so all callers share one instance.
                    DateFormatter oldFormatter = patternCache.putIfAbsent(input, formatter);
                    if (oldFormatter != null) {
                        formatter = oldFormatter;
                    }
                }
            }

            return formatter;
        }
    }

    /**
     * Used only for the year look-ahead. A literal token starts with a quote and returns false,
     * and so does an empty token.
     */
    public static boolean isNumericToken(String token) {
        int tokenLen = token.length();
        if (tokenLen > 0) {
            switch (token.charAt(0)) {
                case 'C':
                case 'D':
                case 'F':
                case 'H':
                case 'K':
                case 'S':
                case 'W':
                case 'Y':
                case 'c':
                case 'd':
                case 'e':
                case 'h':
                case 'k':
                case 'm':
                case 's':
                case 'w':
                case 'x':
                case 'y':
                    return true;
                case 'M':
                    // Three or more M letters fall through to default and return false, since
                    // those runs are month text.
                    if (tokenLen <= 2) {
                        return true;
                    }
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Reads one token starting at indexRef[0], which must lie inside the pattern, and writes back
     * the index of its last consumed character.
     */
    public static String parseToken(String pattern, int[] indexRef) {
        StringBuilder buf = new StringBuilder();
        int i = indexRef[0];
        int length = pattern.length();
        char c = pattern.charAt(i);
        if (c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
            // A run of the same pattern letter
            buf.append(c);
            // Only the same letter extends the run, so yyMM splits into yy and MM.
            while (i + 1 < length && pattern.charAt(i + 1) == c) {
                buf.append(c);
                ++i;
            }
        } else {
            // Literal text, marked with a leading quote
            buf.append('\'');
            boolean inLiteral = false;
            // Non-letters are gathered up to the first unquoted letter. If the pattern ends first,
            // the index is left equal to its length.
            for (; i < length; ++i) {
                char ch = pattern.charAt(i);
                // Quotes toggle quoted mode and are not kept, and a doubled quote yields one quote
                // character. Letters inside quotes stay literal, so 'at' h gives the literal text
                // at plus a space, then h. An unclosed quote takes the rest of the pattern.
                if (ch == '\'') {
                    if (i + 1 < length && pattern.charAt(i + 1) == '\'') {
                        buf.append(ch);
                        ++i;
                    } else {
                        inLiteral = !inLiteral;
                    }
                } else {
                    if (!inLiteral && (ch >= 'A' && ch <= 'Z' || ch >= 'a' && ch <= 'z')) {
                        // Steps back so the caller's increment lands on this unquoted letter,
                        // which starts the next token.
                        --i;
                        break;
                    }
                    buf.append(ch);
                }
            }
        }

        indexRef[0] = i;
        return buf.toString();
    }
}
