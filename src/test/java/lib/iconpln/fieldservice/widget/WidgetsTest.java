/*
 * Tests the library widgets by building each one with a Robolectric attribute set, the same path
 * layout inflation takes. setUp gives each test a fresh activity with the app theme, and events
 * collects what the listeners report, in order. Tests that depend on touch dispatch, posted work
 * or timers attach the widget to the activity and drive the main looper by hand. Robolectric's
 * paused looper runs queued messages only when told to.
 */
package lib.iconpln.fieldservice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import id.co.fenbetec.pengaduansubsidi.TestSupport;
import lib.iconpln.fieldservice.R;

/** The library's widgets, built as inflation builds them: with an attribute set. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * A fresh activity from setUp for each test, used as the context of every widget built.
     */
    private Activity activity;
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Applied before any widget is built, so each widget inflates against the app theme rather
        // than the default one.
        activity.setTheme(id.co.fenbetec.pengaduansubsidi.R.style.AppTheme);
    }

    /**
     * Returns a new builder on each call, so attributes from one widget never carry over into the
     * next.
     */
    private static AttributeSetBuilder attrs() {
        return Robolectric.buildAttributeSet();
    }

    /**
     * Reads the text of the view with the given id under root. It throws ClassCastException if
     * that view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cardTitleViewShowsItsAttributesAndForwardsTheButton() {
        // Every custom attribute is set, so each effect should show: subtitle and button text, the
        // divider visible, and the error background on.
        CardTitleView card = new CardTitleView(activity, attrs()
                .addAttribute(android.R.attr.title, "Data Pelapor")
                .addAttribute(R.attr.ct_subtitle, "Lengkapi data")
                .addAttribute(R.attr.ct_button_title, "Ubah")
                .addAttribute(R.attr.ct_visible_divider, "true")
                .addAttribute(R.attr.ct_visible_error, "true").build());
        assertEquals("Data Pelapor", card.getTitle());
        assertEquals("Lengkapi data", text(card, R.id.txt_card_subtitle));
        assertEquals("Ubah", text(card, R.id.txt_card_button));
        assertEquals(View.VISIBLE, card.findViewById(R.id.view_divider_line).getVisibility());
        View main = card.findViewById(R.id.layout_main);
        // While the error is shown, the main layout's background is not a plain ColorDrawable.
        // Turning the error off switches it to plain white.
        assertFalse(main.getBackground() instanceof ColorDrawable);
        card.setErrorVisible(false);
        assertEquals(Color.WHITE, ((ColorDrawable) main.getBackground()).getColor());

        // A click before any listener is set must neither fail nor be recorded. Only the second
        // click reaches events, with the card itself as the argument.
        card.findViewById(R.id.txt_card_button).performClick();
        card.setOnButtonClickListener(events::add);
        card.findViewById(R.id.txt_card_button).performClick();
        assertEquals(Arrays.asList(card), events);

        // With no attributes, the title defaults to the empty string and the divider is GONE.
        CardTitleView plain = new CardTitleView(activity, attrs().build());
        assertEquals("", plain.getTitle());
        assertEquals(View.GONE, plain.findViewById(R.id.view_divider_line).getVisibility());
    }

    /**
     * Sends a real down and up pair 50 ms apart at (1,1), then idles the main looper. View posts
     * the click to the queue on ACTION_UP instead of calling it inline.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconLabelButtonForwardsClicksOnlyWhileEnabled() {
        // android:enabled set to false disables the widget at construction, and that state reaches
        // both the main layout and the label.
        IconLabelButton button = new IconLabelButton(activity, attrs()
                .addAttribute(R.attr.ilb_icon, "+")
                .addAttribute(R.attr.ilb_label, "Tambah")
                .addAttribute(android.R.attr.enabled, "false").build());
        button.setOnClickListener(events::add);
        View main = button.findViewById(R.id.layout_main);
        assertEquals("+", text(button, R.id.txt_icon));
        assertEquals("Tambah", text(button, R.id.txt_label));
        assertFalse(main.isEnabled());
        assertFalse(button.findViewById(R.id.txt_label).isEnabled());
        // Attached to a window so that touch dispatch and the posted click run as they would on
        // screen.
        activity.setContentView(button);
        tap(main);
        assertTrue(events.isEmpty());

        // Enabling the button later must reach the inner layout. The next tap then reports the
        // button itself, not the inner layout.
        button.setEnabled(true);
        button.setLabel("Simpan");
        tap(main);
        assertEquals(Arrays.asList(button), events);
        assertEquals("Simpan", text(button, R.id.txt_label));

        // With no listener set, clicking the inner layout adds nothing to events.
        IconLabelButton bare = new IconLabelButton(activity, attrs().build());
        bare.findViewById(R.id.layout_main).performClick();
        assertEquals(Arrays.asList(button), events);
    }

    @Test
    public void labelValueEditTextAppliesItsAttributes() {
        // The initial Budi fits in maxLength 5, but a later longer value is cut to five
        // characters. Setting editable to false makes the value field unfocusable.
        LabelValueEditText field = new LabelValueEditText(activity, attrs()
                .addAttribute(android.R.attr.text, "Budi")
                .addAttribute(android.R.attr.hint, "Nama")
                .addAttribute(R.attr.lvt_error, "Nama salah")
                .addAttribute(android.R.attr.maxLength, "5")
                .addAttribute(android.R.attr.editable, "false").build());
        assertEquals("Budi", field.getValueText());
        assertEquals("Nama", field.getHint().toString());
        // A non-empty lvt_error puts the field in the error state from construction.
        assertTrue(field.isError());
        assertEquals("Nama salah", field.getError().toString());
        assertFalse(field.getTxtValue().isFocusable());

        // An empty error text clears the error state.
        field.setErrorText("");
        assertFalse(field.isError());
        // The watcher fires once for the setValueText call and receives the widget itself.
        field.addTextWatcher((view, text) -> events.add(view));
        field.setValueText("Budiman");
        assertEquals("Budim", field.getValueText());
        assertEquals(Arrays.asList(field), events);

        // Without maxLength, the value is capped at 255 characters, as the 300-character input
        // below shows.
        LabelValueEditText plain = new LabelValueEditText(activity, attrs().build());
        assertTrue(plain.getTxtValue().isFocusable());
        assertFalse(plain.isError());
        // A new char array holds only NUL characters, and replace turns each one into x, giving
        // 300 x's.
        plain.setValueText(new String(new char[300]).replace('\0', 'x'));
        assertEquals(255, plain.getValueText().length());
    }

    @Test
    public void labelValueTextViewShowsLabelAndValueInEitherLayout() {
        // Without lvt_isMatchParent, the inner LinearLayout is vertical, with the label above the
        // value.
        LabelValueTextView stacked = new LabelValueTextView(activity, attrs()
                .addAttribute(R.attr.lvt_label, "NIK")
                .addAttribute(android.R.attr.text, "3201").build());
        assertEquals("NIK", stacked.getLabelText());
        assertEquals("3201", stacked.getValueText());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) stacked.getChildAt(0)).getOrientation());
        // A null value reads back as the empty string instead of failing.
        stacked.setValueText(null);
        assertEquals("", stacked.getValueText());

        // lvt_isMatchParent set to true makes the inner layout horizontal, with the label beside
        // the value. A label that was never set reads as empty.
        LabelValueTextView edge = new LabelValueTextView(activity, attrs()
                .addAttribute(R.attr.lvt_isMatchParent, "true").build());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) edge.getChildAt(0)).getOrientation());
        assertEquals("", edge.getLabelText());
    }

    @Test
    public void imageGallerySliderLoadsSlidesAndReports() throws Exception {
        // A real 40x20 PNG on disk gives the image loader a file to decode. All three slides show
        // this same file.
        File image = new File(activity.getCacheDir(), "slide.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // centerCrop must reach each slide's ImageView.
        ImageGallerySlider slider = new ImageGallerySlider(activity, attrs()
                .addAttribute(R.attr.scaleType, "centerCrop").build());
        activity.setContentView(slider);
        slider.setListener(position -> events.add("click " + position));
        slider.setIndexChangedListener(position -> events.add("index " + position));
        ArrayList<String> images = new ArrayList<>(Arrays.asList(image.getPath(), image.getPath(), image.getPath()));
        // The image list creates one dot per image. Idling runs the work the slider posts, so the
        // pages and dots exist before the checks.
        slider.setImageList(images);
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 of the slider is the pager and child 1 is the row of dots.
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        LinearLayout dots = (LinearLayout) slider.getChildAt(1);
        assertEquals(3, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        ImageView first = pager.getChildAt(0).findViewById(R.id.img_picture);
        assertEquals(ImageView.ScaleType.CENTER_CROP, first.getScaleType());
        // Glide fits the loaded image to the slide; the 24 px placeholder does not fill it
        TestSupport.idleUntil(() -> first.getDrawable() != null
                && first.getDrawable().getIntrinsicWidth() == first.getWidth());
        // Clicking the first slide adds click 0.
        first.performClick();

        // With a 1000 ms period, one period of looper time moves the pager to page 1, reports
        // index 1 and selects the second dot.
        slider.startAutoSlide(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());
        // A position past the three images is accepted. The selected dot and the reported index
        // are 5 mod 3 = 2.
        slider.setPosition(5);
        assertEquals(5, slider.getPosition());
        assertTrue(dots.getChildAt(2).isSelected());
        assertFalse(dots.getChildAt(1).isSelected());
        // A page past the end reports the index of the image it shows
        ((View) pager.getAdapter().instantiateItem(new FrameLayout(activity), 4))
                .findViewById(R.id.img_picture).performClick();

        // Detached, the slider stops sliding; attached again, it slides on
        activity.setContentView(new View(activity));
        // During 3000 ms detached, the pager stays on page 1, so no timer advanced it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        // Once reattached, one more period moves to page 2 and reports index 2.
        activity.setContentView(slider);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, pager.getCurrentItem());
        // The click on page 4 reports 1, which is 4 mod 3.
        assertEquals(Arrays.asList("click 0", "index 1", "index 2", "click 1", "index 2"), events);
    }

    @Test
    public void imageGallerySliderWithNoImagesPagesWithoutReports() {
        // Uses the context-only constructor together with an empty image list.
        ImageGallerySlider slider = new ImageGallerySlider(activity);
        activity.setContentView(slider);
        slider.setListener(position -> events.add("click " + position));
        slider.setIndexChangedListener(position -> events.add("index " + position));
        slider.setImageList(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        // The pager still moves to item 1, so it has pages even though the list is empty. Neither
        // that move nor the click produces an event.
        pager.setCurrentItem(1);
        pager.getChildAt(0).findViewById(R.id.img_picture).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(events.isEmpty());
    }

    @Test
    public void nonSwipeableViewPagerIgnoresSwipes() {
        // A three-page adapter of plain TextViews, so a swipe would have pages to reach.
        NonSwipeableViewPager pager = new NonSwipeableViewPager(activity, attrs().build());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(activity);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A leftward drag of 380 px: down at 400, moves to 300 and 150, and up at 20. A standard
        // ViewPager would go to the next page on such a drag.
        float[] xs = {400, 300, 150, 20};
        for (int i = 0; i < xs.length; i++) {
            // The first event is DOWN, the last is UP, and those between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, xs[i], 100, 0);
            // Both touch hooks must refuse every event. Dispatching the event as well checks that
            // the full touch path leaves the page unchanged.
            assertFalse(pager.onInterceptTouchEvent(event));
            assertFalse(pager.onTouchEvent(event));
            pager.dispatchTouchEvent(event);
        }
        // The pager is still on page 0 after the drag, while setCurrentItem still changes pages
        // from code.
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }
}
