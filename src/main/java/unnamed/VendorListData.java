/*
 * Immutable value holder for the colors, texts and nested UI properties of a vendor list screen,
 * with value equality. Every field is final and set once by the constructor, which stores its
 * arguments without checks. equals, hashCode and toString each walk all 23 fields in declaration
 * order, so a new field has to be added to the constructor and to all three methods.
 */
package unnamed;

public final class VendorListData {
  /**
   * Color values are kept as the strings passed in; nothing here parses or validates them, and
   * hashCode treats every String field as nullable.
   */
  public final String pcBackgroundColor;

  /**
   * One of six nested property fields that hashCode dereferences directly, so it must be non-null
   * for hashing.
   */
  public final VendorListUIProperty vendorListUIProperty;

  public final String filterOnColor;

  public final String filterOffColor;

  public final String dividerColor;

  public final String toggleTrackColor;

  public final String toggleThumbOnColor;

  public final String toggleThumbOffColor;

  /**
   * Hashed without a null check, like vendorListUIProperty.
   */
  public final ButtonProperty confirmMyChoiceProperty;

  public final String pcButtonTextColor;

  /**
   * Hashed without a null check, like vendorListUIProperty.
   */
  public final TextProperty vlTitleTextProperty;

  public final String pcTextColor;

  /**
   * The only primitive field; equals compares it with != and hashCode adds it as 1 or 0.
   */
  public final boolean isGeneralVendorToggleEnabled;

  /**
   * Hashed without a null check, like vendorListUIProperty.
   */
  public final SearchBarProperty searchBarProperty;

  public final String iabVendorsTitle;

  public final String googleVendorsTitle;

  public final String consentLabel;

  public final String backButtonColor;

  public final String pcButtonColor;

  /**
   * Hashed without a null check, like vendorListUIProperty.
   */
  public final VendorListPageHeaderTitle vlPageHeaderTitle;

  /**
   * Hashed without a null check, like vendorListUIProperty.
   */
  public final TextProperty allowAllToggleTextProperty;

  /**
   * Unlike the other nested properties, hashCode accepts null here and counts it as 0.
   */
  public final OTPCUIProperty otPCUIProperty;

  public final String rightChevronColor;

  /**
   * Parameters map one to one onto the fields in declaration order; there are no defaults, so
   * every caller passes all 23 values.
   */
  public VendorListData(String pcBackgroundColor, VendorListUIProperty vendorListUIProperty,
      String filterOnColor, String filterOffColor, String dividerColor, String toggleTrackColor,
      String toggleThumbOnColor, String toggleThumbOffColor, ButtonProperty confirmMyChoiceProperty,
      String pcButtonTextColor, TextProperty vlTitleTextProperty, String pcTextColor,
      boolean isGeneralVendorToggleEnabled, SearchBarProperty searchBarProperty,
      String iabVendorsTitle, String googleVendorsTitle, String consentLabel,
      String backButtonColor, String pcButtonColor,
      VendorListPageHeaderTitle vlPageHeaderTitle, TextProperty allowAllToggleTextProperty,
      OTPCUIProperty otPCUIProperty, String rightChevronColor) {
    this.pcBackgroundColor = pcBackgroundColor;
    this.vendorListUIProperty = vendorListUIProperty;
    this.filterOnColor = filterOnColor;
    this.filterOffColor = filterOffColor;
    this.dividerColor = dividerColor;
    this.toggleTrackColor = toggleTrackColor;
    this.toggleThumbOnColor = toggleThumbOnColor;
    this.toggleThumbOffColor = toggleThumbOffColor;
    this.confirmMyChoiceProperty = confirmMyChoiceProperty;
    this.pcButtonTextColor = pcButtonTextColor;
    this.vlTitleTextProperty = vlTitleTextProperty;
    this.pcTextColor = pcTextColor;
    this.isGeneralVendorToggleEnabled = isGeneralVendorToggleEnabled;
    this.searchBarProperty = searchBarProperty;
    this.iabVendorsTitle = iabVendorsTitle;
    this.googleVendorsTitle = googleVendorsTitle;
    this.consentLabel = consentLabel;
    this.backButtonColor = backButtonColor;
    this.pcButtonColor = pcButtonColor;
    this.vlPageHeaderTitle = vlPageHeaderTitle;
    this.allowAllToggleTextProperty = allowAllToggleTextProperty;
    this.otPCUIProperty = otPCUIProperty;
    this.rightChevronColor = rightChevronColor;
  }


  @Override
  public boolean equals(Object other) {
    // The identity check comes first; the type test then rejects null, because instanceof is false
    // for null.
    if (this == other) {
      return true;
    } else if (!(other instanceof VendorListData)) {
      return false;
    } else {
      VendorListData that = (VendorListData) other;
      // Fields are compared in declaration order with the null-tolerant Intrinsics.areEqual, so
      // two nulls count as equal; the first difference returns false without checking the rest.
      if (!Intrinsics.areEqual(this.pcBackgroundColor, that.pcBackgroundColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.vendorListUIProperty, that.vendorListUIProperty)) {
        return false;
      } else if (!Intrinsics.areEqual(this.filterOnColor, that.filterOnColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.filterOffColor, that.filterOffColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.dividerColor, that.dividerColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.toggleTrackColor, that.toggleTrackColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.toggleThumbOnColor, that.toggleThumbOnColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.toggleThumbOffColor, that.toggleThumbOffColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.confirmMyChoiceProperty, that.confirmMyChoiceProperty)) {
        return false;
      } else if (!Intrinsics.areEqual(this.pcButtonTextColor, that.pcButtonTextColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.vlTitleTextProperty, that.vlTitleTextProperty)) {
        return false;
      } else if (!Intrinsics.areEqual(this.pcTextColor, that.pcTextColor)) {
        return false;
      } else if (this.isGeneralVendorToggleEnabled != that.isGeneralVendorToggleEnabled) {
        return false;
      } else if (!Intrinsics.areEqual(this.searchBarProperty, that.searchBarProperty)) {
        return false;
      } else if (!Intrinsics.areEqual(this.iabVendorsTitle, that.iabVendorsTitle)) {
        return false;
      } else if (!Intrinsics.areEqual(this.googleVendorsTitle, that.googleVendorsTitle)) {
        return false;
      } else if (!Intrinsics.areEqual(this.consentLabel, that.consentLabel)) {
        return false;
      } else if (!Intrinsics.areEqual(this.backButtonColor, that.backButtonColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.pcButtonColor, that.pcButtonColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.vlPageHeaderTitle, that.vlPageHeaderTitle)) {
        return false;
      } else if (!Intrinsics.areEqual(this.allowAllToggleTextProperty, that.allowAllToggleTextProperty)) {
        return false;
      } else if (!Intrinsics.areEqual(this.otPCUIProperty, that.otPCUIProperty)) {
        return false;
      } else return Intrinsics.areEqual(this.rightChevronColor, that.rightChevronColor);
    }
  }

  @Override
  public int hashCode() {
    // Standard fold with multiplier 31, in which a null string adds 0. Example: if
    // pcBackgroundColor is null, result starts at 0 and the next step gives 0 * 31 +
    // vendorListUIProperty.hashCode(), so after two steps only that nested hash is present.
    int result = (this.pcBackgroundColor == null) ? 0 : this.pcBackgroundColor.hashCode();
    result = result * 31 + this.vendorListUIProperty.hashCode();
    result = result * 31 + ((this.filterOnColor == null) ? 0 : this.filterOnColor.hashCode());
    result = result * 31 + ((this.filterOffColor == null) ? 0 : this.filterOffColor.hashCode());
    result = result * 31 + ((this.dividerColor == null) ? 0 : this.dividerColor.hashCode());
    result = result * 31 + ((this.toggleTrackColor == null) ? 0 : this.toggleTrackColor.hashCode());
    result = result * 31 + ((this.toggleThumbOnColor == null) ? 0 : this.toggleThumbOnColor.hashCode());
    result = result * 31 + ((this.toggleThumbOffColor == null) ? 0 : this.toggleThumbOffColor.hashCode());
    result = result * 31 + this.confirmMyChoiceProperty.hashCode();
    result = result * 31 + ((this.pcButtonTextColor == null) ? 0 : this.pcButtonTextColor.hashCode());
    result = result * 31 + this.vlTitleTextProperty.hashCode();
    result = result * 31 + ((this.pcTextColor == null) ? 0 : this.pcTextColor.hashCode());
    // The boolean adds 1 for true and 0 for false at this position in the fold.
    result = result * 31 + (this.isGeneralVendorToggleEnabled ? 1 : 0);
    result = result * 31 + this.searchBarProperty.hashCode();
    result = result * 31 + ((this.iabVendorsTitle == null) ? 0 : this.iabVendorsTitle.hashCode());
    result = result * 31 + ((this.googleVendorsTitle == null) ? 0 : this.googleVendorsTitle.hashCode());
    result = result * 31 + ((this.consentLabel == null) ? 0 : this.consentLabel.hashCode());
    result = result * 31 + ((this.backButtonColor == null) ? 0 : this.backButtonColor.hashCode());
    result = result * 31 + ((this.pcButtonColor == null) ? 0 : this.pcButtonColor.hashCode());
    result = result * 31 + this.vlPageHeaderTitle.hashCode();
    result = result * 31 + this.allowAllToggleTextProperty.hashCode();
    result = result * 31 + ((this.otPCUIProperty == null) ? 0 : this.otPCUIProperty.hashCode());
    result = result * 31 + ((this.rightChevronColor == null) ? 0 : this.rightChevronColor.hashCode());
    // Int overflow during the fold wraps around silently; equal objects still hash alike as long
    // as the nested property types keep equals and hashCode consistent.
    return result;
  }


  @Override
  public String toString() {
    // Produces VendorListData(pcBackgroundColor=..., ..., rightChevronColor=...), and
    // StringBuilder.append prints any null field as null.
    StringBuilder sb = new StringBuilder();
    sb.append("VendorListData(pcBackgroundColor=");
    sb.append(this.pcBackgroundColor);
    sb.append(", vendorListUIProperty=");
    sb.append(this.vendorListUIProperty);
    sb.append(", filterOnColor=");
    sb.append(this.filterOnColor);
    sb.append(", filterOffColor=");
    sb.append(this.filterOffColor);
    sb.append(", dividerColor=");
    sb.append(this.dividerColor);
    sb.append(", toggleTrackColor=");
    sb.append(this.toggleTrackColor);
    sb.append(", toggleThumbOnColor=");
    sb.append(this.toggleThumbOnColor);
    sb.append(", toggleThumbOffColor=");
    sb.append(this.toggleThumbOffColor);
    sb.append(", confirmMyChoiceProperty=");
    sb.append(this.confirmMyChoiceProperty);
    sb.append(", pcButtonTextColor=");
    sb.append(this.pcButtonTextColor);
    sb.append(", vlTitleTextProperty=");
    sb.append(this.vlTitleTextProperty);
    sb.append(", pcTextColor=");
    sb.append(this.pcTextColor);
    sb.append(", isGeneralVendorToggleEnabled=");
    sb.append(this.isGeneralVendorToggleEnabled);
    sb.append(", searchBarProperty=");
    sb.append(this.searchBarProperty);
    sb.append(", iabVendorsTitle=");
    sb.append(this.iabVendorsTitle);
    sb.append(", googleVendorsTitle=");
    sb.append(this.googleVendorsTitle);
    sb.append(", consentLabel=");
    sb.append(this.consentLabel);
    sb.append(", backButtonColor=");
    sb.append(this.backButtonColor);
    sb.append(", pcButtonColor=");
    sb.append(this.pcButtonColor);
    sb.append(", vlPageHeaderTitle=");
    sb.append(this.vlPageHeaderTitle);
    sb.append(", allowAllToggleTextProperty=");
    sb.append(this.allowAllToggleTextProperty);
    sb.append(", otPCUIProperty=");
    sb.append(this.otPCUIProperty);
    sb.append(", rightChevronColor=");
    sb.append(this.rightChevronColor);
    sb.append(')');
    return sb.toString();
  }
}
