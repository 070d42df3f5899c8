/*
 * ViewPager that ignores all touch input, so pages change only through code, and that animates
 * those changes over a fixed duration. When built with attributes, it uses reflection to replace
 * the pager's private mScroller with MyScroller. If that replacement fails, the error is printed
 * and the default scroller stays in place.
 */
package lib.iconpln.fieldservice.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class NonSwipeableViewPager extends ViewPager {
	/**
	 * Does not install MyScroller, so instances built this way keep the default scroll timing.
	 */
	public NonSwipeableViewPager( Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public NonSwipeableViewPager( Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        setMyScroller();
    }

    // Replaces the pager's internal scroller via reflection with a fixed-duration one
    private final void setMyScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // setAccessible is needed for the reflective write; if the field lookup or write
            // throws, the exception is caught below.
            scroller.set(this, new MyScroller(this.getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class MyScroller extends Scroller {
        public MyScroller( Context context) {
            super(context, new DecelerateInterpolator());
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

		/**
		 * Ignores the requested duration and always scrolls for 350 milliseconds, easing out
		 * through the DecelerateInterpolator.
		 */
		@Override
		public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

	/**
	 * Returning false from both touch methods means the pager never intercepts or consumes
	 * touches, so swipes cannot change pages while child views still receive events.
	 */
	@Override
	public final boolean onInterceptTouchEvent( MotionEvent event) {
		Intrinsics.checkParameterIsNotNull(event, "event");
		return false;
    }

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		Intrinsics.checkParameterIsNotNull(event, "event");
		return false;
    }
}
