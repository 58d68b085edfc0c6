/*
 * Implements the SheetUiHelpers calculations for a side sheet, with every answer switching on
 * edge: 0 selects the left-edge formula and any other value selects the right-edge one. Values
 * come from the behavior's fields k, l, m, n and o, read on each call, so results follow changes
 * to the behavior and nothing is cached. getFooterCount, isViewScrolled and getScrollOffset call
 * getItemCount or getPagingSource, so changing one formula shifts the others.
 */
package sidesheet;

import app.feedback.sync.SheetUiHelpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Offset, position and margin calculations for a side sheet on the left or right edge. */
public final class SideSheetDragCallback extends SheetUiHelpers {

  /** 0 for a sheet on the left edge, any other value for the right edge. */
  public final int edge;

  /** The side sheet behavior whose measurements are used. */
  @NonNull public final SideSheetBehavior<?> behavior;

  /**
   * Creates the calculations for the given behavior and edge.
   *
   * @param behavior The side sheet behavior whose measurements are used.
   * @param edge 0 for the left edge, any other value for the right edge.
   */
  public SideSheetDragCallback(@NonNull SideSheetBehavior<?> behavior, int edge) {
    this.edge = edge;
    this.behavior = behavior;
  }

  @Override
  @IntRange(from = 0)
  public int getItemCount() {
    // Clamped at 0 to meet the IntRange contract. For example, on the right edge m 1080, l 300 and
    // o 16 give 1080 - 300 - 16 = 764, and on the left edge n 400 and o 16 give 416.
    switch (edge) {
      case 0:
        return Math.max(0, behavior.n + behavior.o);
      default:
        return Math.max(
            0,
            behavior.m
                //noinspection SuspiciousNameCombination
                - behavior.l
                - behavior.o);
    }
  }

  @Override
  public int getMaxViewPosition() {
    switch (edge) {
      case 0:
        return behavior.o;
      default:
        return behavior.m;
    }
  }

  @Override
  public int getPagingSource() {
    switch (edge) {
      case 0:
        // On the left edge this is -l - o, so l 300 and o 16 give -316. The right edge returns m.
        return -behavior.l - behavior.o;
      default:
        return behavior.m;
    }
  }

  @Override
  public int getFooterCount() {
    switch (edge) {
      case 0:
        return -behavior.l;
      default:
        // On the right edge this is the same value getItemCount returns.
        return getItemCount();
    }
  }

  @Override
  public int getViewWidth(@NonNull View child) {
    switch (edge) {
      case 0:
        // Adds o to the child's right side for the left edge and subtracts o from its left side
        // for the right edge.
        return child.getRight() + behavior.o;
      default:
        return child.getLeft() - behavior.o;
    }
  }

  @Override
  public int getLayoutHeight(@NonNull CoordinatorLayout parent) {
    switch (edge) {
      case 0:
        return parent.getLeft();
      default:
        return parent.getRight();
    }
  }

  @Override
  public int getScrollRange() {
    switch (edge) {
      case 0:
        return 1;
      default:
        return 0;
    }
  }

  @Override
  public boolean canScrollVertically(float velocityX) {
    switch (edge) {
      case 0:
        // A velocity of zero gives false on both edges.
        return velocityX > 0;
      default:
        return velocityX < 0;
    }
  }

  @Override
  public boolean isViewScrolled(@NonNull View view) {
    switch (edge) {
      case 0:
        // Integer division truncates the midpoint. On the left edge, 416 and -316 give (416 + 316)
        // / 2 = 366. On the right edge, m 1080 and 764 give 922.
        return view.getRight() < (getItemCount() - getPagingSource()) / 2;
      default:
        return view.getLeft() > (behavior.m + getItemCount()) / 2;
    }
  }

  @Override
  public boolean canFling(float velocityX, float velocityY) {
    switch (edge) {
      case 0:
        // Both edges apply the same test, so a velocity of 600 across and 100 down qualifies,
        // while 400 across does not.
        return Math.abs(velocityX) > Math.abs(velocityY)
            && Math.abs(velocityX) > 500;
      default:
        return Math.abs(velocityX) > Math.abs(velocityY)
            && Math.abs(velocityX) > 500;
    }
  }

  @Override
  public boolean onPullDistance(@NonNull View child, float dragRatio) {
    switch (edge) {
      case 0:
        // Adds dragRatio times behavior.k to the child's left side (left edge) or right side
        // (right edge), and is true when the absolute result exceeds 0.5.
        return Math.abs(child.getLeft() + dragRatio * behavior.k) > 0.5F;
      default:
        return Math.abs(child.getRight() + dragRatio * behavior.k) > 0.5F;
    }
  }

  @Override
  public float getScrollOffset(int calculatedOffset) {
    switch (edge) {
      case 0:
        // The float cast keeps the division fractional. On the left edge, offset 50 with bounds
        // -316 and 416 gives 366 / 732 = 0.5. Equal bounds divide by zero, giving infinity or NaN
        // rather than an exception.
        return (float) (calculatedOffset - getPagingSource())
            / (getItemCount() - getPagingSource());
      default:
        return (float) (behavior.m - calculatedOffset)
            / (behavior.m - getItemCount());
    }
  }

  @Override
  public void setMarginsCompat(@NonNull ViewGroup.MarginLayoutParams margins, int left, int right) {
    switch (edge) {
      case 0:
        // Margins are written only when left is at most m. The left edge stores right as
        // leftMargin, and the right edge stores m - left as rightMargin.
        if (left <= behavior.m) {
          margins.leftMargin = right;
        }
        break;
      default:
        if (left <= behavior.m) {
          margins.rightMargin = behavior.m - left;
        }
        break;
    }
  }

  @Override
  public int getMarginStart(@NonNull ViewGroup.MarginLayoutParams margins) {
    switch (edge) {
      case 0:
        // Reads back whichever margin setMarginsCompat writes for this edge.
        return margins.leftMargin;
      default:
        return margins.rightMargin;
    }
  }
}
