/*
 * Drag callback that makes a view swipe-dismissable under a SwipeDismissBehavior. onViewCaptured
 * records the pointer and the view's left edge. Later callbacks measure all motion from that left
 * edge. The view can only move sideways within the behavior's swipe direction, with right-to-left
 * layouts mirrored. Its alpha fades between two fractions of its width. On release, a fling or the
 * drag distance decides whether it settles one width off to a side (dismiss) or back at its start.
 * While settling continues, a SwipeSettleTask carrying that decision is posted. activePointerId is
 * -1 when no pointer owns the view, which lets only one pointer drag it at a time.
 */
package app.swipe;

import dragging.ComposeSpacer;

import settle.SwipeSettleTask;

import android.view.View;
import android.view.ViewParent;

import viewcompat.ViewDirectionHelper;
import viewcompat.ViewPostHelper;
import viewcompat.ViewReflectionCache;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

public final class SwipeDismissDragCallback extends ComposeSpacer {

    public final SwipeDismissBehavior swipeBehavior;

    public int viewCaptureXPosition;

    public int activePointerId = -1;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        super();
        this.swipeBehavior = behavior;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        int activePointerId = this.activePointerId;
        // A view is captured only when no pointer is active or the same pointer asks again, and
        // the behavior allows this view to be dismissed.
        if (((activePointerId == -1 || activePointerId == pointerId) &&
                swipeBehavior.canSwipeDismissView(child))
                ? true : false) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewCaptured(View child, int pointerId) {
        this.activePointerId = pointerId;
        // This left edge is the origin for every later clamp, alpha and release calculation.
        viewCaptureXPosition = child.getLeft();

        ViewParent parent = child.getParent();
        if (parent != null) {
            // The behavior's flag is true only while the parent is told not to intercept, and is
            // lowered right after.
            swipeBehavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeBehavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        swipeBehavior.getClass();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left) {
        Field field = ViewReflectionCache.cachedField;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = ViewDirectionHelper.getLayoutDirection(child) == 1;
        int direction = swipeBehavior.swipeDirection;

        int minLeft = 0;
        int maxLeft = 0;

        // Limit the horizontal movement to the allowed swipe direction
        if (direction == 0) {
            // Example for direction 0: capture at 0 and width 300. In LTR, left is limited to
            // 0..300, so a drag to -50 is held at 0. In RTL, the range is -300..0.
            if (isRtl) {
                minLeft = viewCaptureXPosition - child.getWidth();
                maxLeft = viewCaptureXPosition;
            } else {
                minLeft = viewCaptureXPosition;
                maxLeft = child.getWidth() + viewCaptureXPosition;
            }
        } else if (direction == 1) {
            // Direction 1 mirrors direction 0: leftward-only in LTR and rightward-only in RTL.
            if (isRtl) {
                minLeft = viewCaptureXPosition;
                maxLeft = child.getWidth() + viewCaptureXPosition;
            } else {
                minLeft = viewCaptureXPosition - child.getWidth();
                maxLeft = viewCaptureXPosition;
            }
        } else {
            // Any other direction value allows one full width either way from the capture
            // position.
            minLeft = viewCaptureXPosition - child.getWidth();
            maxLeft = viewCaptureXPosition + child.getWidth();
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public int clampViewPositionVertical(View child, int top) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top) {
        float startDistance = child.getWidth() * swipeBehavior.alphaStartSwipeDistance;
        float endDistance = child.getWidth() * swipeBehavior.alphaEndSwipeDistance;
        // Example: width 200 with alpha fractions 0.1 and 0.6 gives start 20 and end 120. A
        // distance of 70 gives fraction 0.5 and alpha 0.5.
        float distance = Math.abs(left - viewCaptureXPosition);

        if (distance <= startDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endDistance) {
            child.setAlpha(0.0f);
        } else {
            // This branch runs only when startDistance < distance < endDistance, so the divisor is
            // positive here.
            float fraction = (distance - startDistance) / (endDistance - startDistance);
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - fraction), 1.0f));
        }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss;
        int targetLeft;

        // Clearing the pointer first lets tryCaptureView accept any pointer on the next touch.
        this.activePointerId = -1;
        int width = child.getWidth();

        // A fling dismisses when it goes in an allowed direction, a slow release when dragged past the threshold
        if (xvel != 0.0f) {
            Field field = ViewReflectionCache.cachedField;
            boolean isRtl = ViewDirectionHelper.getLayoutDirection(child) == 1;
            int direction = swipeBehavior.swipeDirection;
            boolean settleAndDismiss;
            // Direction 2 dismisses on a fling either way. Directions 0 and 1 require the fling
            // sign that matches their allowed side after RTL mirroring. Any other value never
            // dismisses on a fling.
            if (direction == 2) {
                settleAndDismiss = true;
            } else if (direction == 0) {
                if (isRtl) {
                    settleAndDismiss = xvel < 0.0f;
                } else {
                    settleAndDismiss = xvel > 0.0f;
                }
            } else if (direction == 1) {
                if (isRtl) {
                    settleAndDismiss = xvel > 0.0f;
                } else {
                    settleAndDismiss = xvel < 0.0f;
                }
            } else {
                settleAndDismiss = false;
            }

            if (settleAndDismiss) {
                // The view leaves to the left when the fling is leftward or it already sits left
                // of its start. Otherwise it leaves to the right.
                if (xvel < 0.0f || child.getLeft() < viewCaptureXPosition) {
                    targetLeft = viewCaptureXPosition - width;
                } else {
                    targetLeft = viewCaptureXPosition + width;
                }
                dismiss = true;
            } else {
                targetLeft = viewCaptureXPosition;
                dismiss = false;
            }
        } else {
            int left = child.getLeft();
            int dragOffset = left - viewCaptureXPosition;
            float threshold = swipeBehavior.dragDismissThreshold;
            // Example: width 300 with threshold 0.5 gives 150. A slow release after 149 px snaps
            // back, while 150 px or more dismisses.
            int minDismissDistance = Math.round(child.getWidth() * threshold);
            int dragDistance = Math.abs(dragOffset);
            if (dragDistance < minDismissDistance) {
                targetLeft = viewCaptureXPosition;
                dismiss = false;
            } else {
                dismiss = true;
                if (left < viewCaptureXPosition) {
                    targetLeft = viewCaptureXPosition - width;
                } else {
                    targetLeft = viewCaptureXPosition + width;
                }
            }
        }

        // The target is always either the capture position or one width to a side, at the current
        // top. A SwipeSettleTask is posted on the next animation frame only when
        // settleCapturedViewAt returns true.
        if (swipeBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            SwipeSettleTask runnable = new SwipeSettleTask(
                    this.swipeBehavior,
                    child,
                    dismiss
            );
            Field field = ViewReflectionCache.cachedField;
            ViewPostHelper.postOnAnimation(child, runnable);
        }
    }

} // class
