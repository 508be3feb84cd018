/*
 * Holds sixteen final display settings, all set once through the constructor: one flag, nine color
 * and label strings, and six property objects. equals compares every field, and hashCode folds the
 * same fields in the same order, so equal instances hash alike; a field added to the class must be
 * added to both to keep that true. toString lists each field by name in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SdkListData {

    /**
     * The only primitive field; hashCode seeds its result with 1 when true and 0 when false.
     */
    public final boolean showSdkDescription;

    /**
     * The color fields keep whatever string the caller passed; nothing here parses or checks the
     * format.
     */
    public final String backButtonColor;

    public final String backgroundColor;

    public final String filterOnColor;

    public final String filterOffColor;

    public final String dividerColor;

    public final String toggleThumbColorOn;

    public final String toggleThumbColorOff;

    public final String toggleTrackColor;

    public final String consentLabel;

    /**
     * Reference fields are compared through their own equals, so the way TextProperty2 and the
     * other property types define equality decides when two SdkListData instances match.
     */
    public final TextProperty2 summaryTitle;

    public final TextProperty2 summaryDescription;

    public final SearchBarProperty searchBarProperty;

    public final TextProperty2 allowAllToggleTextProperty;

    public final OtSdkListUIProperty otSdkListUIProperty;

    public final OtPCUIProperty otPCUIProperty;

    /**
     * Stores each argument as given with no null checks, so any of the fifteen reference fields
     * may be null, and equals and hashCode handle that.
     */
    public SdkListData(
            boolean showSdkDescription,
            String backButtonColor,
            String backgroundColor,
            String filterOnColor,
            String filterOffColor,
            String dividerColor,
            String toggleThumbColorOn,
            String toggleThumbColorOff,
            String toggleTrackColor,
            String consentLabel,
            TextProperty2 summaryTitle,
            TextProperty2 summaryDescription,
            SearchBarProperty searchBarProperty,
            TextProperty2 allowAllToggleTextProperty,
            OtSdkListUIProperty otSdkListUIProperty,
            OtPCUIProperty otPCUIProperty
    ) {
        this.showSdkDescription = showSdkDescription;
        this.backButtonColor = backButtonColor;
        this.backgroundColor = backgroundColor;
        this.filterOnColor = filterOnColor;
        this.filterOffColor = filterOffColor;
        this.dividerColor = dividerColor;
        this.toggleThumbColorOn = toggleThumbColorOn;
        this.toggleThumbColorOff = toggleThumbColorOff;
        this.toggleTrackColor = toggleTrackColor;
        this.consentLabel = consentLabel;
        this.summaryTitle = summaryTitle;
        this.summaryDescription = summaryDescription;
        this.searchBarProperty = searchBarProperty;
        this.allowAllToggleTextProperty = allowAllToggleTextProperty;
        this.otSdkListUIProperty = otSdkListUIProperty;
        this.otPCUIProperty = otPCUIProperty;
    }

    // -------------------------------------------------------------------------
    // equals / hashCode / toString
    // -------------------------------------------------------------------------

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once without comparing any fields.
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass can make this check asymmetric.
        if (!(other instanceof SdkListData)) return false;

        SdkListData that = (SdkListData) other;

        // Intrinsics.areEqual returns true for two nulls, false when only one side is null, and
        // otherwise calls equals on this side's value; && stops at the first mismatch.
        return showSdkDescription == that.showSdkDescription
                && Intrinsics.areEqual(backButtonColor, that.backButtonColor)
                && Intrinsics.areEqual(backgroundColor, that.backgroundColor)
                && Intrinsics.areEqual(filterOnColor, that.filterOnColor)
                && Intrinsics.areEqual(filterOffColor, that.filterOffColor)
                && Intrinsics.areEqual(dividerColor, that.dividerColor)
                && Intrinsics.areEqual(toggleThumbColorOn, that.toggleThumbColorOn)
                && Intrinsics.areEqual(toggleThumbColorOff, that.toggleThumbColorOff)
                && Intrinsics.areEqual(toggleTrackColor, that.toggleTrackColor)
                && Intrinsics.areEqual(consentLabel, that.consentLabel)
                && Intrinsics.areEqual(summaryTitle, that.summaryTitle)
                && Intrinsics.areEqual(summaryDescription, that.summaryDescription)
                && Intrinsics.areEqual(searchBarProperty, that.searchBarProperty)
                && Intrinsics.areEqual(allowAllToggleTextProperty, that.allowAllToggleTextProperty)
                && Intrinsics.areEqual(otSdkListUIProperty, that.otSdkListUIProperty)
                && Intrinsics.areEqual(otPCUIProperty, that.otPCUIProperty);
    }

    /**
     * Each field contributes its hash, or 0 for null, multiplied forward by 31, in the same order
     * in which equals compares them.
     */
    @Override
    public int hashCode() {
        // Example: with showSdkDescription true and backButtonColor null, result goes from 1 to
        // 31*1+0 = 31; each later line multiplies by 31 and adds the next hash, wrapping on int
        // overflow.
        int result = showSdkDescription ? 1 : 0;
        result = 31 * result + (backButtonColor == null ? 0 : backButtonColor.hashCode());
        result = 31 * result + (backgroundColor == null ? 0 : backgroundColor.hashCode());
        result = 31 * result + (filterOnColor == null ? 0 : filterOnColor.hashCode());
        result = 31 * result + (filterOffColor == null ? 0 : filterOffColor.hashCode());
        result = 31 * result + (dividerColor == null ? 0 : dividerColor.hashCode());
        result = 31 * result + (toggleThumbColorOn == null ? 0 : toggleThumbColorOn.hashCode());
        result = 31 * result + (toggleThumbColorOff == null ? 0 : toggleThumbColorOff.hashCode());
        result = 31 * result + (toggleTrackColor == null ? 0 : toggleTrackColor.hashCode());
        // These six fields are guarded the same way, so a null in any of them also adds 0,
        // matching equals, which accepts null there.
        result = 31 * result + (consentLabel == null ? 0 : consentLabel.hashCode());
        result = 31 * result + (summaryTitle == null ? 0 : summaryTitle.hashCode());
        result = 31 * result + (summaryDescription == null ? 0 : summaryDescription.hashCode());
        result = 31 * result + (searchBarProperty == null ? 0 : searchBarProperty.hashCode());
        result = 31 * result + (allowAllToggleTextProperty == null ? 0 : allowAllToggleTextProperty.hashCode());
        result = 31 * result + (otSdkListUIProperty == null ? 0 : otSdkListUIProperty.hashCode());
        result = 31 * result + (otPCUIProperty == null ? 0 : otPCUIProperty.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and each nested property object prints through its
        // own toString.
        return "SDKListData("
                + "showSdkDescription=" + showSdkDescription + ", "
                + "backButtonColor=" + backButtonColor + ", "
                + "backgroundColor=" + backgroundColor + ", "
                + "filterOnColor=" + filterOnColor + ", "
                + "filterOffColor=" + filterOffColor + ", "
                + "dividerColor=" + dividerColor + ", "
                + "toggleThumbColorOn=" + toggleThumbColorOn + ", "
                + "toggleThumbColorOff=" + toggleThumbColorOff + ", "
                + "toggleTrackColor=" + toggleTrackColor + ", "
                + "consentLabel=" + consentLabel + ", "
                + "summaryTitle=" + summaryTitle + ", "
                + "summaryDescription=" + summaryDescription + ", "
                + "searchBarProperty=" + searchBarProperty + ", "
                + "allowAllToggleTextProperty=" + allowAllToggleTextProperty + ", "
                + "otSdkListUIProperty=" + otSdkListUIProperty + ", "
                + "otPCUIProperty=" + otPCUIProperty
                + ")";
    }
}
