package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.zensatix.sdk.R;

/**
 * ImageButton that applies background and image tints through two helpers and restores the
 * drawable level when the image changes.
 */
public class TintableImageButton extends ImageButton {
  public final ViewBackgroundHelper backgroundTintHelper;
  public final ImageViewHelper imageTintHelper;
  public boolean levelSet = false;

  public TintableImageButton(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.imageButtonStyle);
  }

  public TintableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
    // Nothing may run before super(), so the theme check is folded into the argument expression.
    super(checkedContext(context), attrs, defStyleAttr);
    ViewTheming.tintView(this, getContext());

    backgroundTintHelper = new ViewBackgroundHelper(this);
    backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);

    imageTintHelper = new ImageViewHelper(this);
    imageTintHelper.loadFromAttributes(attrs, defStyleAttr);
  }

  /** Runs the theme check on the context before the super constructor is called. */
  private static Context checkedContext(Context context) {
    ThemeContextChecker.checkTheme(context);
    return context;
  }

  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();

    // The super constructor can call these overrides before the helper fields are assigned, so
    // they may still be null here and in the other overrides.
    if (backgroundTintHelper != null) {
      backgroundTintHelper.applySupportBackgroundTint();
    }

    if (imageTintHelper != null) {
      imageTintHelper.applyImageTint();
    }
  }

  /**
   * Returns the tint applied to the background drawable, if specified.
   */
  @Nullable
  public ColorStateList getSupportBackgroundTintList() {
    return backgroundTintHelper != null
        ? backgroundTintHelper.getSupportBackgroundTintList()
        : null;
  }

  /**
   * Returns the blending mode used to apply the tint to the background drawable, if specified.
   */
  @Nullable
  public PorterDuff.Mode getSupportBackgroundTintMode() {
    return backgroundTintHelper != null
        ? backgroundTintHelper.getSupportBackgroundTintMode()
        : null;
  }

  /**
   * Returns the tint applied to the image drawable, if specified.
   */
  @Nullable
  public ColorStateList getSupportImageTintList() {
    if (imageTintHelper != null) {
      TintSpec tmp = imageTintHelper.imageTint;
      return tmp != null ? tmp.tintList : null;
    }
    return null;
  }

  /**
   * Returns the blending mode used to apply the tint to the image drawable, if specified.
   */
  @Nullable
  public PorterDuff.Mode getSupportImageTintMode() {
    if (imageTintHelper != null) {
      TintSpec tmp = imageTintHelper.imageTint;
      return tmp != null ? tmp.tintMode : null;
    }
    return null;
  }

  /**
   * Unlike the other overrides, this reads imageTintHelper without a null check.
   */
  @Override
  public boolean hasOverlappingRendering() {
    // A ripple background reports no overlapping rendering
    return !(imageTintHelper.view.getBackground() instanceof RippleDrawable) &&
        super.hasOverlappingRendering();
  }

  @Override
  public void setBackgroundDrawable(Drawable background) {
    super.setBackgroundDrawable(background);

    if (backgroundTintHelper != null) {
      // A new background drawable replaces the old one, so the helper's state for the previous
      // background is cleared.
      backgroundTintHelper.reset();
    }
  }

  @Override
  public void setBackgroundResource(int resid) {
    super.setBackgroundResource(resid);

    // The helper is told of the resource id after super has already set the drawable.
    if (backgroundTintHelper != null) {
      backgroundTintHelper.setBackgroundResource(resid);
    }
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);

    if (imageTintHelper != null) {
      imageTintHelper.applyImageTint();
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    // Keep track of the previous level so that we can
    // restore it after updating the image drawable. Only
    // do this if level has not been explicitly set.
    if (imageTintHelper != null &&
        drawable != null &&
        !levelSet) {
      imageTintHelper.originalImageLevel = drawable.getLevel();
    }

    super.setImageDrawable(drawable);

    if (imageTintHelper != null) {
      imageTintHelper.applyImageTint();

      if (!levelSet &&
              imageTintHelper.view.getDrawable() != null) {
        // Restore the saved level unless one was set explicitly
        imageTintHelper.view.getDrawable().setLevel(imageTintHelper.originalImageLevel);
      }
    }
  }

  @Override
  public void setImageLevel(int level) {
    super.setImageLevel(level);
    // Once set, the flag stays true, so setImageDrawable no longer saves or restores the level.
    levelSet = true;
  }

  @Override
  public void setImageResource(int resource) {
    // super is not called; the helper alone handles the resource.
    imageTintHelper.setImageResource(resource);
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);

    if (imageTintHelper != null) {
      imageTintHelper.applyImageTint();
    }
  }

  /**
   * Applies a tint to the background drawable.
   *
   * @param tint the tint to apply, may be {@code null}
   */
  public void setSupportBackgroundTintList(@Nullable
                                               ColorStateList tint) {
    if (backgroundTintHelper != null) {
      backgroundTintHelper.setSupportBackgroundTintList(tint);
    }
  }

  /**
   * Specifies the blending mode used to apply the background tint.
   *
   * @param tintMode the blending mode used to apply the tint, may be {@code null}
   */
  public void setSupportBackgroundTintMode(@Nullable
                                               PorterDuff.Mode tintMode) {
    if (backgroundTintHelper != null) {
      backgroundTintHelper.setSupportBackgroundTintMode(tintMode);
    }
  }

  /**
   * Applies a tint to the image drawable.
   *
   * @param tint the tint to apply, may be {@code null}
   */
  public void setSupportImageTintList(@Nullable
                                          ColorStateList tint) {
    if (imageTintHelper != null) {
      imageTintHelper.setSupportImageTintList(tint);
    }
  }

  /**
   * Specifies the blending mode used to apply the image tint.
   *
   * @param tintMode the blending mode used to apply the tint, may be {@code null}
   */
  public void setSupportImageTintMode(@Nullable
                                          PorterDuff.Mode tintMode) {
    if (imageTintHelper != null) {
      imageTintHelper.setSupportImageTintMode(tintMode);
    }
  }
}
