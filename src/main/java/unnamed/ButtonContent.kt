/*
 * Draws a button as a clickable Surface. Button first records, for each of its ten parameters,
 * whether it changed, and skips all work when nothing did. Otherwise it fills in defaulted
 * parameters (a remembered interaction source and elevation, the theme's shape and colors) and
 * passes the resolved values, with flag slots shifted into Surface's positions, to Surface.
 * Surface's content lambda provides the content alpha and draws the inner content. After the group
 * ends, the restart scope calls Button again with the resolved values and bit 0 of changed set, so
 * stored defaults are reused instead of recomputed.
 */
package unnamed

import androidx.compose.ui.Modifier

object ButtonContent {
    /**
     * Button drawn on a surface with elevation, colors and padding. [changed] and [defaultMask]
     * follow the composer's bit-mask convention for changed and defaulted parameters.
     */
    @JvmStatic
    fun Button(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        elevation: ButtonElevation?,
        shape: Shape?,
        border: BorderStroke?,
        colors: ButtonColors?,
        contentPadding: PaddingValues?,
        content: (RowScope, Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        defaultMask: Int,
    ) {
        // Every later group and remembered value nests inside this restart group, which
        // endRestartGroup closes on both the skip path and the full path.
        val restartComposer = composer.startRestartGroup(-2116133464)
        var dirty: Int
        // Each parameter owns a 3-bit slot in dirty, and onClick's slot is mask 0xe. A defaulted
        // parameter gets 6. One whose slot the caller left empty is compared here and gets 4 if
        // changed or 2 if not. A slot the caller filled is copied as is. Bit 0 of changed passes
        // through untouched.
        if ((defaultMask and 1) != 0) {
            dirty = changed or 6
        } else if ((changed and 0xe) == 0) {
            dirty = (if (restartComposer.changedInstance(onClick)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        val modifierDefault = defaultMask and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x70) == 0) {
            dirty = dirty or if (restartComposer.changed(modifier)) 32 else 16
        }
        val enabledDefault = defaultMask and 4
        if (enabledDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x380) == 0) {
            dirty = dirty or if (restartComposer.changed(enabled)) 256 else 128
        }
        val interactionSourceDefault = defaultMask and 8
        if (interactionSourceDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0x1c00) == 0) {
            dirty = dirty or if (restartComposer.changed(interactionSource)) 2048 else 1024
        }
        // Elevation, shape and colors are compared only when the caller passed them. A defaulted
        // one counts as unchanged (8192 here) until its default is resolved below.
        if ((changed and 0xe000) == 0) {
            dirty = dirty or if ((defaultMask and 0x10) == 0 && restartComposer.changed(elevation)) 16384 else 8192
        }
        if ((changed and 0x70000) == 0) {
            dirty = dirty or if ((defaultMask and 0x20) == 0 && restartComposer.changed(shape)) 131072 else 65536
        }
        val borderDefault = defaultMask and 0x40
        if (borderDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x380000) == 0) {
            dirty = dirty or if (restartComposer.changed(border)) 1048576 else 524288
        }
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or if ((defaultMask and 0x80) == 0 && restartComposer.changed(colors)) 8388608 else 4194304
        }
        val contentPaddingDefault = defaultMask and 0x100
        if (contentPaddingDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0xe000000) == 0) {
            dirty = dirty or if (restartComposer.changed(contentPadding)) 67108864 else 33554432
        }
        if ((defaultMask and 0x200) != 0) {
            dirty = dirty or 0x30000000
        } else if ((changed and 0x70000000) == 0) {
            dirty = dirty or if (restartComposer.changedInstance(content)) 536870912 else 268435456
        }
        var currentEnabled = enabled
        var currentInteractionSource = interactionSource
        var currentElevation = elevation
        var currentShape = shape
        val currentModifier: Modifier?
        val currentBorder: BorderStroke?
        val currentColors: ButtonColors?
        val currentContentPadding: PaddingValues?
        if ((dirty and 0x5b6db6db) == 306783378 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
            currentModifier = modifier
            currentBorder = border
            currentColors = colors
            currentContentPadding = contentPadding
        } else {
            // startDefaults/endDefaults bracket the default resolution so a restart can skip over
            // it as one group.
            restartComposer.startDefaults()
            var elevationState: State<Dp>? = null
            // On a restart (bit 0 set) with stored defaults still valid, the passed values are
            // already resolved and are reused. The slots of defaulted elevation, shape and colors
            // are zeroed so callees compare those values themselves.
            if ((changed and 1) != 0 && !restartComposer.defaultsInvalid) {
                restartComposer.skipToGroupEnd()
                if ((defaultMask and 0x10) != 0) {
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaultMask and 0x20) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                if ((defaultMask and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
                currentBorder = border
                currentColors = colors
                currentContentPadding = contentPadding
                currentModifier = modifier
            } else {
                currentModifier = if (modifierDefault != 0) Modifier else modifier
                if (enabledDefault != 0) {
                    currentEnabled = true
                }
                if (interactionSourceDefault != 0) {
                    // The interaction source is created only on the first composition, when the
                    // slot holds Composer.Empty. Afterwards the same instance is returned.
                    restartComposer.startReplaceableGroup(-492369756)
                    var remembered = restartComposer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = MutableInteractionSourceImpl()
                        restartComposer.updateRememberedValue(remembered)
                    }
                    restartComposer.endReplaceableGroup()
                    currentInteractionSource = remembered as MutableInteractionSource
                }
                if ((defaultMask and 0x10) != 0) {
                    restartComposer.startReplaceableGroup(-737170518)
                    val defaultElevation = 2f
                    val pressedElevation = 8f
                    val disabledElevation = 0f
                    val hoverElevation = 4f
                    // The hover value fills the last two of the five keys and constructor
                    // arguments.
                    val keys = arrayOf<Any>(
                        Dp(defaultElevation),
                        Dp(pressedElevation),
                        Dp(disabledElevation),
                        Dp(hoverElevation),
                        Dp(hoverElevation)
                    )
                    restartComposer.startReplaceableGroup(-568225417)
                    var invalid = false
                    // If any key differs from the last composition, invalid becomes true and
                    // forces a new DefaultButtonElevation. Otherwise the stored one is reused.
                    for (index in 0 until 5) {
                        invalid = invalid or restartComposer.changed(keys[index])
                    }
                    var remembered = restartComposer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = DefaultButtonElevation(
                            Dp(defaultElevation),
                            Dp(pressedElevation),
                            Dp(disabledElevation),
                            Dp(hoverElevation),
                            Dp(hoverElevation)
                        )
                        restartComposer.updateRememberedValue(remembered)
                    }
                    restartComposer.endReplaceableGroup()
                    currentElevation = remembered as DefaultButtonElevation
                    restartComposer.endReplaceableGroup()
                    // The elevation is now a resolved default, so its slot is zeroed and no longer
                    // reports the caller's argument state.
                    dirty = dirty and 0xe000.inv()
                }
                if ((defaultMask and 0x20) != 0) {
                    // The default shape is the theme's small shape from LocalShapes.
                    currentShape = restartComposer.consume(LocalShapes).small
                    dirty = dirty and 0x70000.inv()
                }
                currentBorder = if (borderDefault != 0) null else border
                if ((defaultMask and 0x80) != 0) {
                    restartComposer.startReplaceableGroup(1870371134)
                    val primary = restartComposer.consume(LocalColors).primary
                    val onPrimary = contentColorFor(primary, restartComposer, 0)
                    // The disabled background is onSurface at 12% alpha drawn over surface, which
                    // gives an opaque color.
                    val disabledBackground = restartComposer.consume(LocalColors).onSurface.copy(alpha = 0.12f)
                        .compositeOver(restartComposer.consume(LocalColors).surface)
                    val onSurface = restartComposer.consume(LocalColors).onSurface
                    restartComposer.startReplaceableGroup(621183615)
                    restartComposer.startReplaceableGroup(-1528360391)
                    val localContentColor = restartComposer.consume(LocalContentColor)
                    // Both branches lead to the same alpha, so the luminance result is unused.
                    if (restartComposer.consume(LocalColors).isLight) {
                        localContentColor.luminance()
                    } else {
                        localContentColor.luminance()
                    }
                    restartComposer.endReplaceableGroup()
                    restartComposer.endReplaceableGroup()
                    // Disabled content uses onSurface at 38% alpha. The enabled pair is primary
                    // and its matching content color.
                    val disabledContent = onSurface.copy(alpha = 0.38f)
                    currentColors = DefaultButtonColors(primary, onPrimary, disabledBackground, disabledContent)
                    restartComposer.endReplaceableGroup()
                    dirty = dirty and 0x1c00000.inv()
                } else {
                    currentColors = colors
                }
                currentContentPadding = if (contentPaddingDefault != 0) ButtonDefaults.ContentPadding else contentPadding
            }
            restartComposer.endDefaults()
            // shifted moves each slot down two positions. For example, enabled's slot 0x380
            // becomes 0xe, the first position, for contentColor and backgroundColor.
            val shifted = dirty shr 6
            val enabledFlags = shifted and 0xe
            // The colors slot 0x1c00000 shifted by 18 lands at 0x70, the second position. An
            // unchanged colors value 4194304 becomes 16, which is that position's unchanged value.
            val colorFlags = ((dirty shr 18) and 0x70) or enabledFlags
            val contentColor = currentColors!!.contentColor(currentEnabled, restartComposer, colorFlags)
            val semanticsModifier = currentModifier!!.semantics { setRole(0) }
            val backgroundColor = currentColors.backgroundColor(currentEnabled, restartComposer, colorFlags).value
            // The surface gets the content color at full alpha. Its alpha is instead provided
            // through LocalContentAlpha inside the content lambda.
            val surfaceContentColor = contentColor.value.copy(alpha = 1f)
            restartComposer.startReplaceableGroup(-423487112)
            if (currentElevation != null) {
                // The flags place enabled, interactionSource and elevation in positions one to
                // three: 0xe, 0x1c00 shifted to 0x70, and 0xe000 shifted to 0x380.
                elevationState = currentElevation.elevation(
                    currentEnabled,
                    currentInteractionSource,
                    restartComposer,
                    enabledFlags or (shifted and 0x70) or (shifted and 0x380)
                )
            }
            restartComposer.endReplaceableGroup()
            val buttonDirty = dirty
            // With no elevation object, Surface gets Dp(0). In the flags, onClick, enabled and
            // border keep their slots, shape's 0x70000 moves to 0x1c00, interactionSource's 0x1c00
            // moves to 0xe000000, and the content slot is set to 6.
            Surface(
                onClick,
                semanticsModifier,
                currentEnabled,
                currentShape,
                backgroundColor,
                surfaceContentColor,
                currentBorder,
                elevationState?.value ?: Dp(0f),
                currentInteractionSource,
                composableLambda(restartComposer, 7524271, true) { innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 0xb) == 2 && innerComposer.skipping) {
                        // Skips only when the masked flags equal 2, meaning unchanged with the
                        // force and 8-valued bits clear, and the composer allows skipping.
                        innerComposer.skipToGroupEnd()
                    } else {
                        // Providing contentColor's alpha here lets the inner content pick up the
                        // alpha that was stripped from the surface color.
                        CompositionLocalProvider(
                            arrayOf(LocalContentAlpha.provides(contentColor.value.alpha)),
                            composableLambda(
                                innerComposer,
                                -1699085201,
                                true,
                                ButtonInnerContent(currentContentPadding, content, buttonDirty)
                            ) as (Composer, Int) -> Unit,
                            innerComposer,
                            56
                        )
                    }
                } as (Composer, Int) -> Unit,
                restartComposer,
                (shifted and 0x1c00) or (dirty and 0xe) or 0x30000000 or (dirty and 0x380) or
                    (dirty and 0x380000) or ((dirty shl 15) and 0xe000000),
                0
            )
        }
        // The lambda captures the resolved current values, and changed or 1 sends the next call
        // down the reuse branch at the defaults check.
        val scopeUpdateScope = restartComposer.endRestartGroup()
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope { nextComposer: Composer, _: Int ->
                Button(
                    onClick,
                    currentModifier,
                    currentEnabled,
                    currentInteractionSource,
                    currentElevation,
                    currentShape,
                    currentBorder,
                    currentColors,
                    currentContentPadding,
                    content,
                    nextComposer,
                    updateChangedFlags(changed or 1),
                    defaultMask
                )
            }
        }
    }
}
