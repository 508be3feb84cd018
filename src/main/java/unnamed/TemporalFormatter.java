/*
 * Formats a temporal value by running a composite printer-parser over a FormatContext that pairs
 * the value with this formatter's settings. All settings sit in final fields, so withChronology
 * returns a new instance instead of changing this one. The static block builds ISO-style layouts
 * from FormatBuilder parts and reuses earlier results. The local date and local time feed the
 * local date-time, which in turn feeds the offset and zoned forms. INSTANT is the one result
 * published as a static field.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.threeten.bp.DateTimeException;

public final class TemporalFormatter {
	
	public final ZoneId zone;
	public final AbstractChronology chrono;
	public final Set<FieldKey> overrideFields;
	public final FormatBuilder.PrinterParser printerParser;
	public final Locale locale;
	public final DecimalSymbols decimalStyle;
	
	public final ResolverMode resolverStyle;
	/**
	 * Built near the end of the static block from an InstantPrinter, with INSENSITIVE case mode
	 * and STRICT resolving.
	 */
	public static final TemporalFormatter INSTANT;
	
	/**
	 * printerParser, locale, decimalStyle and mode must be non-null; a null mode is reported under
	 * the name resolverStyle. fields, chrono and zone are stored as given, null included.
	 */
	public TemporalFormatter(FormatBuilder.PrinterParser printerParser, Locale locale, DecimalSymbols decimalStyle, 
			ResolverMode mode, Set<FieldKey> fields, AbstractChronology chrono, ZoneId zone) {
		Objects2.requireNonNull(printerParser, "printerParser");
		this.printerParser = printerParser;
		Objects2.requireNonNull(locale, "locale");
		this.locale = locale;
		Objects2.requireNonNull(decimalStyle, "decimalStyle");
		this.decimalStyle = decimalStyle;
		Objects2.requireNonNull(mode, "resolverStyle");
		this.resolverStyle = mode;
		this.overrideFields = fields;
		this.chrono = chrono;
		this.zone = zone;
	}
	
	static {
		// Local date: year, '-', two-digit month, '-', two-digit day, resolved STRICT with the ISO
		// chronology; three later layouts build on it.
		FormatBuilder localDateBuilder = new FormatBuilder();
		localDateBuilder.appendValue(ChronoField.YEAR, 4, 10, 5);
		localDateBuilder.appendLiteral('-');
		localDateBuilder.appendValue(ChronoField.MONTH_OF_YEAR, 2);
		localDateBuilder.appendLiteral('-');
		localDateBuilder.appendValue(ChronoField.DAY_OF_MONTH, 2);
		TemporalFormatter localDateStrict = localDateBuilder.toFormatter(ResolverMode.STRICT);
		TemporalFormatter localDate = localDateStrict.withChronology(IsoChronology.INSTANCE);
		
		// The local date followed by an offset printer, with INSENSITIVE case mode set before
		// both.
		FormatBuilder offsetDateBuilder = new FormatBuilder();
		offsetDateBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		offsetDateBuilder.appendFormatter(localDate);
		offsetDateBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		offsetDateBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// Same as the offset date, except that toggleOptional comes before the offset printer.
		FormatBuilder dateBuilder = new FormatBuilder();
		dateBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		dateBuilder.appendFormatter(localDate);
		dateBuilder.toggleOptional();
		dateBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		dateBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// Hour and minute take two digits each; toggleOptional comes before the ':' and seconds
		// and again before the NANO_OF_SECOND fraction. The time-only layouts get no
		// withChronology call.
		FormatBuilder localTimeBuilder = new FormatBuilder();
		localTimeBuilder.appendValue(ChronoField.HOUR_OF_DAY, 2);
		localTimeBuilder.appendLiteral(':');
		localTimeBuilder.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
		localTimeBuilder.toggleOptional();
		localTimeBuilder.appendLiteral(':');
		localTimeBuilder.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
		localTimeBuilder.toggleOptional();
		localTimeBuilder.appendInternal(new FormatBuilder.FractionPrinter(ChronoField.NANO_OF_SECOND, 0, 9, true));
		TemporalFormatter localTime = localTimeBuilder.toFormatter(ResolverMode.STRICT);
		
		// Offset time and plain time mirror the offset date and plain date, built on localTime
		// instead of localDate.
		FormatBuilder offsetTimeBuilder = new FormatBuilder();
		offsetTimeBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		offsetTimeBuilder.appendFormatter(localTime);
		offsetTimeBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		offsetTimeBuilder.toFormatter(ResolverMode.STRICT);
		
		FormatBuilder timeBuilder = new FormatBuilder();
		timeBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		timeBuilder.appendFormatter(localTime);
		timeBuilder.toggleOptional();
		timeBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		timeBuilder.toFormatter(ResolverMode.STRICT);
		
		// Joins localDate and localTime with a literal 'T'; the offset and general date-time
		// layouts build on it.
		FormatBuilder localDateTimeBuilder = new FormatBuilder();
		localDateTimeBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		localDateTimeBuilder.appendFormatter(localDate);
		localDateTimeBuilder.appendLiteral('T');
		localDateTimeBuilder.appendFormatter(localTime);
		TemporalFormatter localDateTime = localDateTimeBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		FormatBuilder offsetDateTimeBuilder = new FormatBuilder();
		offsetDateTimeBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		offsetDateTimeBuilder.appendFormatter(localDateTime);
		offsetDateTimeBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		TemporalFormatter offsetDateTime = offsetDateTimeBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// The offset date-time, then after toggleOptional a region id in square brackets, with
		// SENSITIVE case mode set for the id.
		FormatBuilder zonedDateTimeBuilder = new FormatBuilder();
		zonedDateTimeBuilder.appendFormatter(offsetDateTime);
		zonedDateTimeBuilder.toggleOptional();
		zonedDateTimeBuilder.appendLiteral('[');
		zonedDateTimeBuilder.appendInternal(FormatBuilder.CaseMode.SENSITIVE);
		zonedDateTimeBuilder.appendInternal(new FormatBuilder.ZoneIdPrinter(FormatBuilder.QUERY_REGION, "ZoneRegionId()"));
		zonedDateTimeBuilder.appendLiteral(']');
		zonedDateTimeBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// The local date-time, with the offset and the bracketed region id each preceded by
		// toggleOptional.
		FormatBuilder dateTimeBuilder = new FormatBuilder();
		dateTimeBuilder.appendFormatter(localDateTime);
		dateTimeBuilder.toggleOptional();
		dateTimeBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		dateTimeBuilder.toggleOptional();
		dateTimeBuilder.appendLiteral('[');
		dateTimeBuilder.appendInternal(FormatBuilder.CaseMode.SENSITIVE);
		dateTimeBuilder.appendInternal(new FormatBuilder.ZoneIdPrinter(FormatBuilder.QUERY_REGION, "ZoneRegionId()"));
		dateTimeBuilder.appendLiteral(']');
		dateTimeBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// Same year value as the local date, then '-' and a three-digit DAY_OF_YEAR, with
		// toggleOptional before the offset.
		FormatBuilder ordinalDateBuilder = new FormatBuilder();
		ordinalDateBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		ordinalDateBuilder.appendValue(ChronoField.YEAR, 4, 10, 5);
		ordinalDateBuilder.appendLiteral('-');
		ordinalDateBuilder.appendValue(ChronoField.DAY_OF_YEAR, 3);
		ordinalDateBuilder.toggleOptional();
		ordinalDateBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		ordinalDateBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// Week-based year, "-W", two-digit week, '-', and one-digit day of week, with
		// toggleOptional before the offset.
		FormatBuilder weekDateBuilder = new FormatBuilder();
		weekDateBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		// reading the static field loads the week field set before its fields are used
		PeriodUnit weekUnit = WeekFieldSet.UNIT;
		weekDateBuilder.appendValue(WeekFieldSet.Field.WEEK_BASED_YEAR, 4, 10, 5);
		weekDateBuilder.appendLiteral("-W");
		weekDateBuilder.appendValue(WeekFieldSet.Field.WEEK_OF_WEEK_BASED_YEAR, 2);
		weekDateBuilder.appendLiteral('-');
		weekDateBuilder.appendValue(ChronoField.DAY_OF_WEEK, 1);
		weekDateBuilder.toggleOptional();
		weekDateBuilder.appendInternal(FormatBuilder.OffsetIdPrinter.DEFAULT);
		weekDateBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		FormatBuilder instantBuilder = new FormatBuilder();
		instantBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		instantBuilder.appendInternal(new FormatBuilder.InstantPrinter(-2));
		INSTANT = instantBuilder.toFormatter(ResolverMode.STRICT);
		
		// Four-digit year and two-digit month and day with no separators, then after
		// toggleOptional an offset in the "+HHMMss" pattern, with "Z" as the second argument.
		FormatBuilder basicDateBuilder = new FormatBuilder();
		basicDateBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		basicDateBuilder.appendValue(ChronoField.YEAR, 4);
		basicDateBuilder.appendValue(ChronoField.MONTH_OF_YEAR, 2);
		basicDateBuilder.appendValue(ChronoField.DAY_OF_MONTH, 2);
		basicDateBuilder.toggleOptional();
		basicDateBuilder.appendOffset("+HHMMss", "Z");
		basicDateBuilder.toFormatter(ResolverMode.STRICT).withChronology(IsoChronology.INSTANCE);
		
		// Keys follow DAY_OF_WEEK numbering, 1 for Monday through 7 for Sunday; the map goes to
		// appendText with that field below.
		HashMap<Long, String> dayNames = new HashMap<>();
		dayNames.put(1L, "Mon");
		dayNames.put(2L, "Tue");
		dayNames.put(3L, "Wed");
		dayNames.put(4L, "Thu");
		dayNames.put(5L, "Fri");
		dayNames.put(6L, "Sat");
		dayNames.put(7L, "Sun");
		
		// Keys 1 to 12 match MONTH_OF_YEAR values, and the map goes to appendText with that field.
		HashMap<Long, String> monthNames = new HashMap<>();
		monthNames.put(1L, "Jan");
		monthNames.put(2L, "Feb");
		monthNames.put(3L, "Mar");
		monthNames.put(4L, "Apr");
		monthNames.put(5L, "May");
		monthNames.put(6L, "Jun");
		monthNames.put(7L, "Jul");
		monthNames.put(8L, "Aug");
		monthNames.put(9L, "Sep");
		monthNames.put(10L, "Oct");
		monthNames.put(11L, "Nov");
		monthNames.put(12L, "Dec");
		
		// LENIENT layout: an optional day name and ", ", then a day of month of one or two digits,
		// a month name and a four-digit year. Then come hour:minute, optional seconds and a
		// "+HHMM" offset with "GMT" as the second argument. It is the only layout here resolved
		// SMART; all others are STRICT.
		FormatBuilder rfcBuilder = new FormatBuilder();
		rfcBuilder.appendInternal(FormatBuilder.CaseMode.INSENSITIVE);
		rfcBuilder.appendInternal(FormatBuilder.CaseMode.LENIENT);
		rfcBuilder.toggleOptional();
		rfcBuilder.appendText(ChronoField.DAY_OF_WEEK, dayNames);
		rfcBuilder.appendLiteral(", ");
		rfcBuilder.toggleAdjacent();
		rfcBuilder.appendValue(ChronoField.DAY_OF_MONTH, 1, 2, 4);
		rfcBuilder.appendLiteral(' ');
		rfcBuilder.appendText(ChronoField.MONTH_OF_YEAR, monthNames);
		rfcBuilder.appendLiteral(' ');
		rfcBuilder.appendValue(ChronoField.YEAR, 4);
		rfcBuilder.appendLiteral(' ');
		rfcBuilder.appendValue(ChronoField.HOUR_OF_DAY, 2);
		rfcBuilder.appendLiteral(':');
		rfcBuilder.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
		rfcBuilder.toggleOptional();
		rfcBuilder.appendLiteral(':');
		rfcBuilder.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
		rfcBuilder.toggleAdjacent();
		rfcBuilder.appendLiteral(' ');
		rfcBuilder.appendOffset("+HHMM", "GMT");
		rfcBuilder.toFormatter(ResolverMode.SMART).withChronology(IsoChronology.INSTANCE);
	}
	
	/**
	 * An IOException from the printer-parser is rethrown as a DateTimeException carrying the same
	 * message and the IOException as cause; any other exception passes through unchanged.
	 */
	public String format(TemporalFormatter this, ValueAccessor temporal) {
		StringBuilder buf = new StringBuilder(32);
		try {
			FormatContext context = new FormatContext(temporal, this);
			this.printerParser.format(context, buf);
		} catch(Exception e) {
			if(!(e instanceof IOException)) {
				throw e;
			}
			
			throw new DateTimeException(e.getMessage(), e);
		}
		
        return buf.toString();
    }
	
	/**
	 * Returns this when the chronology is unchanged; otherwise the copy shares the same
	 * overrideFields set and all other settings.
	 */
	public TemporalFormatter withChronology(TemporalFormatter this, AbstractChronology chrono) {
		if (Objects2.equal(this.chrono, chrono))
			return this;
		return new TemporalFormatter(this.printerParser, this.locale, this.decimalStyle, 
				this.resolverStyle, this.overrideFields, chrono, this.zone);
		
	}
	
	@Override
	public String toString(TemporalFormatter this) {
		String pattern = this.printerParser.toString();
		return !pattern.startsWith("[")? pattern.substring(1, pattern.length() - 1) : pattern;
	}
}
