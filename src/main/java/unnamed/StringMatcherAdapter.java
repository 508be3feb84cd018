package unnamed;

/**
 * Adapts a {@link StringMatcher} to {@link CharSequenceMatcher}.
 */
public class StringMatcherAdapter implements CharSequenceMatcher {
    public final StringMatcher delegate;

    public StringMatcherAdapter(final StringMatcher delegate) {
        this.delegate = delegate;
    }

    /**
     * A null delegate yields null, and matchers that already accept CharSequence are returned
     * without being wrapped.
     */
    public static CharSequenceMatcher wrap(final StringMatcher delegate) {
        // matchers that already accept character sequences are returned as they are
        if (delegate instanceof NativeCharSequenceMatcher) {
            return (CharSequenceMatcher) delegate;
        }
        return delegate == null ? null : new StringMatcherAdapter(delegate);
    }

    @Override
    public int minLength() {
        return delegate.minLength();
    }

    @Override
    public int match(final MatchState matchState, final CharSequence input, final int startIndex) {
        // Converts the input to a String on every call before delegating.
        return delegate.match(matchState, input.toString(), startIndex);
    }
}
