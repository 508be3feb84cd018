/*
 * Touch listener that scrolls a list while a finger rests near its top or bottom edge. onTouch
 * turns each down or move position into per-axis velocities with computeScrollDelta and stores
 * them in the shared ClampedScroller. When the list can move, it starts ScrollRunnable, which
 * re-posts itself each animation frame, scales the vertical velocity by a ramp curve and scrolls
 * the list by the result. Lifting or cancelling the touch calls updateScroller, which starts a
 * ramp-down. The runnable stops once that ends or the list cannot move further, and isScrolling
 * and pendingStart coordinate all three.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Subclasses must be ListViewWrapper, because canScrollFurther and ScrollRunnable cast this to it
 * and would otherwise throw ClassCastException.
 */
public abstract class AutoScroller implements View.OnTouchListener {
  public AutoScroller(View view) {
    this.target = view;
    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    float density = metrics.density;
    // Velocities are kept in pixels per millisecond: at density 2, 1575 dp/s rounds to 3150 px/s
    // and is stored as 3.15, and the 315 dp/s minimum becomes 0.63.
    int nominalVelocity = (int) (1575.0f * density + 0.5f);
    float[] maximumVelocityArr = this.maximumVelocity;
    maximumVelocityArr[0] = nominalVelocity / 1000.0f;
    maximumVelocityArr[1] = nominalVelocity / 1000.0f;
    int correctedVelocity = (int) (density * 315.0f + 0.5f);
    float[] minimumVelocityArr = this.minimumVelocity;
    minimumVelocityArr[0] = correctedVelocity / 1000.0f;
    minimumVelocityArr[1] = correctedVelocity / 1000.0f;
    // Type 1 also keeps full strength when the finger slides outside the view while already
    // scrolling (see computeEdgeValue).
    this.edgeType = 1;
    float[] maximumEdgesArr = this.maximumEdges;
    maximumEdgesArr[0] = Float.MAX_VALUE;
    maximumEdgesArr[1] = Float.MAX_VALUE;
    float[] relativeEdgesArr = this.relativeEdges;
    // Each edge band is 20% of the view's size on that axis, with no cap from maximumEdges.
    relativeEdgesArr[0] = 0.2f;
    relativeEdgesArr[1] = 0.2f;
    float[] relativeVelocityArr = this.relativeVelocity;
    // Full-strength speed is 0.001 of the target's size per millisecond, e.g. 1.0 px/ms for a 1000
    // px tall target, before clamping to the minimum and maximum.
    relativeVelocityArr[0] = 0.001f;
    relativeVelocityArr[1] = 0.001f;
    // A touch released before this delay never scrolls, because updateScroller then clears
    // isScrolling while pendingStart is still set.
    this.activationDelay = tapTimeout;
    this.scroller.rampUpDuration = 500;
    this.scroller.rampDownDuration = 500;
  }

  public static float clamp(float value, float min, float max) {
    if (value > max) {
      return max;
    }
    return value < min ? min : value;
  }

  /**
   * Returns a signed px/ms velocity for axis 0 (x) or 1 (y): positive near the trailing edge,
   * negative near the leading edge, zero between. Example on y with size 1000, position 950 and a
   * 200 band: the leading value is 0 and the trailing value is 1 − 50/200 = 0.75. The accelerate
   * curve squares this to 0.5625, and times 1.0 px/ms for a 1000 px target that is 0.5625, raised
   * to the 0.63 minimum at density 2.
   */
  public final float computeScrollDelta(
      int axis, float position, float size, float targetSize) {
    float[] edges = this.relativeEdges;
    float edgeSize = edges[axis] * size;
    float maximumEdge = this.maximumEdges[axis];

    float clamp = clamp(edgeSize, 0.0f, maximumEdge);

    float computeEdgeValue = computeEdgeValue(position, clamp);
    float computeEdgeValue2 = computeEdgeValue(size - position, clamp);

    float edgeValue = computeEdgeValue2 - computeEdgeValue;
    float interpolated;
    // The curve is applied to the magnitude and the sign restored, so both directions accelerate
    // alike.
    if (edgeValue < 0.0f) {
      interpolated = -this.edgeInterpolator.getInterpolation(-edgeValue);
      edgeValue = clamp(interpolated, -1.0f, 1.0f);
    } else if (edgeValue > 0.0f) {
      interpolated = this.edgeInterpolator.getInterpolation(edgeValue);
      edgeValue = clamp(interpolated, -1.0f, 1.0f);
    } else {
      edgeValue = 0.0f;
    }

    if (edgeValue == 0.0f) {
      return 0.0f;
    }
    float velocity = this.relativeVelocity[axis];
    float minimum = this.minimumVelocity[axis];
    float maximum = this.maximumVelocity[axis];
    float targetVelocity = velocity * targetSize;
    if (edgeValue > 0.0f) {
      return clamp(edgeValue * targetVelocity, minimum, maximum);
    }
    return -clamp(-edgeValue * targetVelocity, minimum, maximum);
  }

  /**
   * Maps a distance from one edge to a strength. For types 0 and 1 it falls linearly from 1 at the
   * edge to 0 at edgeSize inside; a negative distance (outside the view) gives 1 only for type 1
   * while scrolling. Type 2 gives strength only outside the view, growing with distance: −50 with
   * a 200 band gives 0.25. Other types or a zero band give 0.
   */
  public final float computeEdgeValue(float current, float edgeSize) {
    if (edgeSize == 0.0f) return 0.0f;

    int type = this.edgeType;
    if (type != 0 && type != 1) {
      if (type != 2) return 0.0f;
      if (current < 0.0f) return current / (-edgeSize);
    } else {
      if (current < edgeSize) {
        if (current >= 0.0f) return 1.0f - (current / edgeSize);
        if (this.isScrolling && type == 1) return 1.0f;
      }
    }
    return 0.0f;
  }

  /**
   * Before the runnable's first run, clearing isScrolling makes it return at once, so nothing
   * scrolls. Otherwise ramp-down starts now from the current curve value and lasts as long as
   * scrolling has run, capped at rampDownDuration: stopping after 200 ms gives a 200 ms ramp-down,
   * after 2 s a 500 ms one.
   */
  public final void updateScroller() {
    if (this.pendingStart) {
      this.isScrolling = false;
      return;
    }

    ClampedScroller clampedScroller = this.scroller;
    Objects.requireNonNull(clampedScroller);
    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
    int elapsed =
        (int) (currentAnimationTimeMillis - clampedScroller.startTime);
    if (elapsed > clampedScroller.rampDownDuration) {
      elapsed = clampedScroller.rampDownDuration;
    } else if (elapsed < 0) {
      elapsed = 0;
    }
    clampedScroller.effectiveDuration = elapsed;
    clampedScroller.stopMultiplier = clampedScroller.valueAt(currentAnimationTimeMillis);
    clampedScroller.effectiveStartTime = currentAnimationTimeMillis;
  }

  /**
   * True when the list still has content beyond the edge it moves toward; an empty list or zero
   * vertical velocity gives false.
   */
  public boolean canScrollFurther() {
    ClampedScroller clampedScroller = this.scroller;
    float verticalVelocity = clampedScroller.deltaY;
    // v/|v| is ±1 for nonzero v, while 0/0 is NaN, which casts to int 0.
    int verticalDirection = (int) (verticalVelocity / Math.abs(verticalVelocity));
    float horizontalVelocity = this.scroller.deltaX;
    int horizontalDirection = (int) (horizontalVelocity / Math.abs(horizontalVelocity));

    if (verticalDirection != 0) {
      ListViewWrapper wrapper = (ListViewWrapper) this;
      ListView listView = wrapper.listView;
      int count = listView.getCount();
      if (count != 0) {
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (verticalDirection > 0) {
          // Moving down: more items follow the last visible one, or the last child is cut off at
          // the bottom.
          if (firstVisiblePosition + childCount < count
              || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()) {
            return true;
          }
        } else {
          if (verticalDirection < 0
              && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
            return true;
          }
        }
      }
    }

    return false;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Every path returns false, so the view still receives all events itself.
    if (!this.enabled) return false;
    int actionMasked = motionEvent.getActionMasked();
    // Action codes: 0 down, 1 up, 2 move, 3 cancel. A down resets per-gesture flags and then falls
    // through to the move handling, so scrolling can begin on the first touch.
    if (actionMasked == 0) {
      this.sendCancel = true;
      this.scrollStarted = false;
    } else if (actionMasked == 1) {
      updateScroller();
      return false;
    } else if (actionMasked != 2) {
      if (actionMasked != 3) {
        return false;
      }
      updateScroller();
      return false;
    }

    float x = motionEvent.getX();
    float y = motionEvent.getY();
    // The view's size sets the edge bands; the target's size sets the speed.
    float computeScrollDelta = computeScrollDelta(
        0, x, view.getWidth(), this.target.getWidth());
    float computeScrollDelta2 = computeScrollDelta(
        1, y, view.getHeight(), this.target.getHeight());

    ClampedScroller clampedScroller = this.scroller;
    clampedScroller.deltaX = computeScrollDelta;
    clampedScroller.deltaY = computeScrollDelta2;

    // Starts only when idle; while scrolling, later moves just refresh the velocities the runnable
    // reads each frame.
    if (!this.isScrolling && canScrollFurther()) {
      if (this.scrollRunnable == null) {
        this.scrollRunnable = new ScrollRunnable();
      }
      this.isScrolling = true;
      this.pendingStart = true;
      // Within a gesture that already scrolled, or with no delay, the first step runs at once;
      // otherwise it is posted with activationDelay.
      if (this.scrollStarted || this.activationDelay <= 0) {
        this.scrollRunnable.run();
      } else {
        View view2 = this.target;
        Runnable runnable = this.scrollRunnable;
        WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap =
            ViewCompat.sViewPropertyAnimatorMap;
        ViewCompat.d.postOnAnimationDelayed(view2, runnable, this.activationDelay);
      }
      this.scrollStarted = true;
    }
    return false;
  }

  public class ScrollRunnable implements Runnable {
    @Override
    public void run() {
      AutoScroller autoScroller = AutoScroller.this;
      if (!autoScroller.isScrolling) {
        return;
      }
      // First run after a start: begin the ramp-up now, with no ramp-down pending.
      if (autoScroller.pendingStart) {
        autoScroller.pendingStart = false;
        ClampedScroller clampedScroller = autoScroller.scroller;
        Objects.requireNonNull(clampedScroller);
        clampedScroller.effectiveStartTime = -1;
        long currentTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        clampedScroller.startTime = currentTimeMillis;
        clampedScroller.lastUpdateTime = currentTimeMillis;
        clampedScroller.stopMultiplier = 0.5f;
        clampedScroller.horizontalDelta = 0;
        clampedScroller.verticalDelta = 0;
      }
      ClampedScroller clampedScroller2 = autoScroller.scroller;
      // Ramp-down is over once its duration has passed; effectiveStartTime stays −1 until
      // updateScroller sets it.
      boolean finished =
          clampedScroller2.effectiveStartTime > 0
              && AnimationUtils.currentAnimationTimeMillis()
                  > clampedScroller2.effectiveStartTime + clampedScroller2.effectiveDuration;
      if (!finished && autoScroller.canScrollFurther()) {
        // Once per gesture, at the first real scroll step, the target gets a synthetic cancel
        // event so it drops the touch it was tracking.
        if (autoScroller.sendCancel) {
          autoScroller.sendCancel = false;
          Objects.requireNonNull(autoScroller);

          long uptimeMillis = SystemClock.uptimeMillis();
          MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
          autoScroller.target.onTouchEvent(obtain);
          obtain.recycle();
        }
        if (clampedScroller2.lastUpdateTime == 0) {
          throw new RuntimeException("Cannot compute scroll delta before calling start()");
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        float value = clampedScroller2.valueAt(currentAnimationTimeMillis);
        long elapsed = currentAnimationTimeMillis - clampedScroller2.lastUpdateTime;
        clampedScroller2.lastUpdateTime = currentAnimationTimeMillis;
        // 4v(1−v) rises from 0 to 1 as v goes 0 to 0.5 during ramp-up and falls back to 0 as v
        // reaches 1 in ramp-down. E.g. 16 ms since the last frame at v = 0.5 with deltaY 0.63
        // gives scale 16 and verticalDelta (int) 10.08 = 10.
        float scale = elapsed * (value * 4.0f + -4.0f * value * value);
        clampedScroller2.horizontalDelta = (int) (clampedScroller2.deltaX * scale);
        clampedScroller2.verticalDelta = (int) (scale * clampedScroller2.deltaY);
        ListViewWrapper wrapper = (ListViewWrapper) autoScroller;
        ListViewHelper.scrollListBy(wrapper.listView, clampedScroller2.verticalDelta);
        View view = autoScroller.target;
        WeakHashMap<View, ViewPropertyAnimatorCompat> weakHashMap =
            ViewCompat.sViewPropertyAnimatorMap;
        ViewCompat.d.postOnAnimation(view, this);
        return;
      }
      autoScroller.isScrolling = false;
    }
  }

  /**
   * Ramp timing and velocity state shared by onTouch, updateScroller and ScrollRunnable;
   * velocities are px/ms and times are animation-clock ms.
   */
  public static class ClampedScroller {
    public int effectiveDuration;
    public float stopMultiplier;
    public long effectiveStartTime = -1L;
    public int rampUpDuration;
    public int rampDownDuration;
    public float deltaX;
    public float deltaY;
    public int horizontalDelta = 0;
    public int verticalDelta = 0;

    public long startTime = Long.MIN_VALUE;
    public long lastUpdateTime = 0;

    /**
     * Curve value: 0 before start; during ramp-up linear to 0.5 at rampUpDuration (250 ms of 500
     * gives 0.25); after a stop, linear from 1 − stopMultiplier to 1 over effectiveDuration.
     * Stopping at full ramp-up stores 0.5, so ramp-down runs 0.5 to 1.
     */
    public float valueAt(long time) {
      long start = this.startTime;
      if (time < start) return 0.0f;

      long stop = this.effectiveStartTime;
      if (stop < 0 || time < stop) {
        return AutoScroller.clamp(
            ((float) (time - start)) / ((float) this.rampUpDuration), 0.0f, 1.0f)
            * 0.5f;
      }
      float multiplier = this.stopMultiplier;
      return (AutoScroller.clamp(
          ((float) (time - stop)) / ((float) this.effectiveDuration),
          0.0f,
          1.0f) * multiplier) + (1.0f - multiplier);
    }
  }

  /**
   * False by default; onTouch does nothing until this is set.
   */
  public boolean enabled;
  public boolean isScrolling;
  public final View target;
  public int activationDelay;
  public final Interpolator edgeInterpolator = new AccelerateInterpolator();
  public int edgeType;
  public float[] maximumEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
  public float[] relativeEdges = {0.0f, 0.0f};
  public float[] relativeVelocity = {0.0f, 0.0f};
  public float[] maximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
  public float[] minimumVelocity = {0.0f, 0.0f};
  public final ClampedScroller scroller = new ClampedScroller();
  public Runnable scrollRunnable;
  public boolean sendCancel;
  /**
   * Set between a start in onTouch and the runnable's first run.
   */
  public boolean pendingStart;
  /**
   * Whether this gesture has already started scrolling once; cleared on each down.
   */
  public boolean scrollStarted;

  public static final int tapTimeout = ViewConfiguration.getTapTimeout();
}
