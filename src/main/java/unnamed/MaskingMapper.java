/*
 * One-argument String function that replaces matching strings with a masked value and returns all
 * other strings unchanged.
 */
package unnamed;

public final class MaskingMapper extends Lambda implements Function1 {
    public final int maskChar;

    public MaskingMapper(int maskChar) {
        super(1);
        this.maskChar = maskChar;
    }

    @Override
    public final Object invoke(Object obj) {
        String mapped = (String) obj;
        Intrinsics.checkNotNullParameter(mapped, "it");
        if (StringSearch.contains(mapped, "@", false, 2)) {
            // A string matched by StringSearch.contains against the at sign is replaced by
            // StringsHelper.repeat, built from an asterisk and maskChar.
            return StringsHelper.repeat("*", this.maskChar);
        }
        return mapped;
    }
}
