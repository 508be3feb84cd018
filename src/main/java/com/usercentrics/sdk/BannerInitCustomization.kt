package com.usercentrics.sdk

import kotlinx.serialization.Serializable

/**
 * Optional initialization-time overrides for layout and display properties of the banner.
 *
 * Every property is optional; a `null` value means no override.
 */
@Serializable
data class BannerInitCustomization(
    // ---- Layout & spacing ----

    /** Top padding of the banner container. */
    val paddingTop: Int? = null,
    /** Bottom padding of the banner container. */
    val paddingBottom: Int? = null,
    /** Start padding of the banner. */
    val paddingStart: Int? = null,
    /** End padding of the banner. */
    val paddingEnd: Int? = null,
    /** Line spacing multiplier. */
    val lineSpacingMultiplier: Float? = null,

    // ---- Typography ----

    /** Title (heading) font size. */
    val titleFontSize: Int? = null,
    /** Body paragraph font size. */
    val bodyFontSize: Int? = null,
    /** Link text font size. */
    val linkFontSize: Int? = null,
    /** Set title (heading) font weight to bold. */
    val titleFontBold: Boolean? = null,

    // ---- Header padding ----

    /** Header container top padding. */
    val headerPaddingTop: Int? = null,
    /** Header container horizontal padding. */
    val headerPaddingSides: Int? = null,
    /** Spacing between header elements. */
    val headerPaddingBetweenElements: Int? = null,

    // ---- Button cosmetics ----

    /** Button border color. */
    val buttonBorderColor: String? = null,
    /** Button border width. */
    val buttonBorderWidth: Int? = null,

    // ---- Purpose list ----

    /** Purpose list display style. */
    val purposeListStyle: PurposeListStyle? = null,

    // ---- Behaviour flags & button sizing ----

    /** Sticky header (header stays visible while scrolling). */
    val stickyHeader: Boolean? = null,
    /** Hide the in-banner language switcher. */
    val hideLanguageSwitcher: Boolean? = null,
    /** Button height in dp. */
    val buttonHeightDp: Int? = null,
    /** Button horizontal text padding in dp. */
    val buttonHorizontalPaddingDp: Int? = null,
    /** Spacing between buttons in dp. */
    val buttonSpacingDp: Int? = null,
    /** Render link text underlined. */
    val linkUnderline: Boolean? = null,
    /** Show the close button in the second-layer view. */
    val showSecondLayerCloseButton: Boolean? = null,

    // ---- Tab styling ----

    /** Tab font size. */
    val tabFontSize: Int? = null,
    /** Active tab color. */
    val tabActiveColor: String? = null,

    // ---- Button background colors ----

    /** Background color for the "Deny All" button. */
    val denyAllButtonBackground: String? = null,
    /** Background color for the "Accept All" button. */
    val acceptAllButtonBackground: String? = null,

    // ---- Link styling ----

    /** Link text color. */
    val linkColor: String? = null,
)
