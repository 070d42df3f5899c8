package lib.iconpln.fieldservice.widget;

import android.content.Context;
import android.support.v4.f.t;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

import kotlin.c.b.c;

public final class NonSwipeableViewPager extends t {
	public NonSwipeableViewPager( Context context) {
        super(context);
        c.b(context, "context");
    }

    public NonSwipeableViewPager( Context context, AttributeSet attrs) {
        super(context, attrs);
        c.b(context, "context");
        c.b(attrs, "attrs");
    }

    // Replaces the pager's internal scroller via reflection with a fixed-duration one
    private final void setMyScroller() {
        try {
            Class pagerClass = t.class;
            Field scroller = pagerClass.getDeclaredField("mScroller");
            c.a(scroller, "scroller");
            scroller.setAccessible(true);
            // MyScroller is an inner class and needs an enclosing instance, so a throwaway pager
            // is built just to create it.
            NonSwipeableViewPager pager = new NonSwipeableViewPager(this.getContext());
            Scroller myScroller = pager.new MyScroller(this.getContext());
            scroller.set(this, myScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class MyScroller extends Scroller {
        public MyScroller( Context context) {
            super(context, (Interpolator)(new DecelerateInterpolator()));
            c.b(context, "context");
        }

		@Override
		public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so every scroll takes 350 ms.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

	/**
	 * Both touch handlers return false, so this view neither intercepts nor consumes touches and
	 * swipes cannot move it.
	 */
	@Override
	public final boolean onInterceptTouchEvent( MotionEvent event) {
		c.b(event, "event");
		return false;
    }

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		c.b(event, "event");
		return false;
    }
}
