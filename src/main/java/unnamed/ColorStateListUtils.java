/*
 * Colour-state-list helpers. One derives a two-entry list whose colours come from an existing list
 * with their alpha doubled. One swaps a null list for a list of colour 0. One tests whether a
 * state set holds the enabled id together with any of three interaction ids.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public class ColorStateListUtils {
    public static final int[] selectedState = {16842913};
    public static final int[] pressedState = {16842919};
    public static final int[] selectedPressedState = {16842913, 16842919};
    public static final int[] enabledPressedState = {16842910, 16842919};

    public static ColorStateList createTintedColorStateList(ColorStateList colorStateList) {
        // ColorStateList matches entries in order, so the selected set must precede
        // StateSet.NOTHING, which matches every state and catches the rest.
        return new ColorStateList(new int[][]{selectedState, StateSet.NOTHING}, new int[]{getAlphaBoostedColor(colorStateList, selectedPressedState), getAlphaBoostedColor(colorStateList, pressedState)});
    }

    /**
     * A null list counts as colour 0. Otherwise the colour for stateSet, or the list's default,
     * has its alpha doubled and capped at 255 (64 becomes 128, 200 becomes 255) before both go to
     * n50.e.
     */
    public static int getAlphaBoostedColor(ColorStateList colorStateList, int[] stateSet) {
        int color = 0;
        if (colorStateList != null) {
            color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        }
        return n50.e(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static ColorStateList ensureVisibleColorStateList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
                // The pressed alpha is read but its result is not used.
                Color.alpha(colorStateList.getColorForState(enabledPressedState, 0));
            }
            return colorStateList;
        }
        // A null input becomes a single-colour list of value 0 instead of null.
        return ColorStateList.valueOf(0);
    }

    /**
     * Needs 16842910 and at least one of the other three ids: {16842910, 16842919} gives true,
     * {16842919} alone gives false, and an empty set gives false.
     */
    public static boolean isEnabledAndInteractive(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int state : stateSet) {
            if (state == 16842910) {
                enabled = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
