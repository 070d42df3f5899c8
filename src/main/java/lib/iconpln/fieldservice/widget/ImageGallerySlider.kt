/*
 * Shows a list of image addresses, loaded with Glide, as swipeable pages in a ViewPager, with a
 * row of dot indicators along the bottom and an optional timer that moves to the next page by
 * itself. setImageList must be called before any page change or auto-slide, because both read
 * imageAdapter. The adapter reports Integer.MAX_VALUE pages and maps a page to an image by page
 * modulo list size, so paging wraps around; dots, click callbacks and index callbacks all use that
 * same modulo index. Each page selection restarts the timer, so the interval counts from the
 * latest change, and detaching from the window stops it until the view is attached again.
 */
package lib.iconpln.fieldservice.widget

import android.content.Context
import android.os.Handler
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import lib.iconpln.fieldservice.R

class ImageGallerySlider : RelativeLayout, ViewPager.OnPageChangeListener {
    private var indexChangedListener: OnImageIndexChangedListener? = null
    /**
     * Replaced as a whole by setImageList, which also builds a new adapter and new dots for it.
     */
    private var imageList: ArrayList<String>? = null

    private var listener : OnImageClickListener? = null

    private var imageAdapter : ImageAdapter? = null

    private var linearLayout : LinearLayout? = null
    /**
     * Read from the scaleType attribute in init and applied to every page's ImageView.
     */
    private var scaleType : ImageView.ScaleType? = null
    /**
     * The raw page position last selected, not reduced modulo the list size, so it can be far
     * larger than the image count.
     */
    private var position : Int = 0

    private var viewPager : ViewPager? = null

    /**
     * Handler() binds to the looper of the thread that builds the view, so the timer's runnable
     * runs there.
     */
    private var bannerHandler : Handler? = Handler()
    private var bannerRunnable : Runnable? = null
    /**
     * -1 means auto-slide is off; startAutoSlide sets it, and attach and page selection read it to
     * restart the timer.
     */
    private var delay : Long = -1L

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    fun setListener(listener: OnImageClickListener){
        this.listener = listener
    }

    fun setIndexChangedListener(indexChangedListener: OnImageIndexChangedListener){
        this.indexChangedListener = indexChangedListener
    }

    fun setImageList(imageList : ArrayList<String>){
        this.imageList = imageList
        imageAdapter = ImageAdapter(context)
        viewPager!!.adapter = imageAdapter
        createIndicators()
    }

    fun setSize(width: Int, height: Int){
        layoutParams = LinearLayout.LayoutParams(width, height)
    }

    private fun init(attrs: AttributeSet?){
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageGallerySlider, 0, 0)
        // With the attribute absent, 7 is used, which fromInteger maps to MATRIX.
        scaleType = fromInteger(typedArray.getInt(R.styleable.ImageGallerySlider_scaleType, 7))
        typedArray.recycle()

        viewPager = ViewPager(context)
        viewPager!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        viewPager!!.addOnPageChangeListener(this)
        addView(viewPager)
    }

    /**
     * Values 0 to 7 map to their own scale types; anything else falls back to FIT_XY.
     */
    fun fromInteger(x: Int): ImageView.ScaleType {
        return when(x) {
            0 -> ImageView.ScaleType.CENTER
            1 -> ImageView.ScaleType.CENTER_CROP
            2 -> ImageView.ScaleType.CENTER_INSIDE
            3 -> ImageView.ScaleType.FIT_CENTER
            4 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.FIT_START
            6 -> ImageView.ScaleType.FIT_XY
            7 -> ImageView.ScaleType.MATRIX
            else -> ImageView.ScaleType.FIT_XY
        }
    }

    private fun createIndicators(){
        // A new image list replaces the dots of the old one.
        removeView(linearLayout)
        linearLayout = LinearLayout(context)
        val indicatorLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.space_x1_half))
        indicatorLayoutParams.gravity = Gravity.CENTER
        // One dot per image; the first starts selected to match page 0. An empty list gives the
        // range 0..-1, so no dots are added.
        for (index in 0..imageList!!.size - 1) {
            val res = context.resources
            val pixelSize = res.getDimensionPixelSize(R.dimen.viewpager_indicator)

            val params = LinearLayout.LayoutParams(pixelSize, pixelSize)
            val margin = res.getDimensionPixelSize(R.dimen.viewpager_indicator_spacing)
            // Only a left margin, skipped on the first dot, so the spacing falls between dots.
            params.setMargins(if (index == 0) 0 else margin, 0, 0, 0)

            linearLayout!!.addView(View(context).apply {
                layoutParams = params
                setBackgroundResource(R.drawable.background_pager_indicator)
                isSelected = index == 0
            })
        }

        // The dot row is centred at the bottom of the slider, drawn over the pager added earlier.
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        val margin = context.resources.getDimensionPixelSize(R.dimen.space_x2_half)
        layoutParams.setMargins(0, margin, 0, margin)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        addView(linearLayout, layoutParams)
    }

    /**
     * The interval is in milliseconds. Each timer run advances one page, and the resulting page
     * selection posts the next run, which keeps the chain going.
     */
    fun startAutoSlide(interval: Long) {
        delay = interval
        startBannerTimer(interval)
    }

    private fun startBannerTimer(interval: Long) {
        bannerRunnable = Runnable {
            // With a count of Integer.MAX_VALUE the jump back to page 0 only happens at the very
            // last page.
            if (viewPager!!.currentItem < imageAdapter!!.count - 1) {
                viewPager!!.currentItem = viewPager!!.currentItem + 1
            } else {
                viewPager!!.currentItem = 0
            }
        }

        if (bannerHandler == null)
            bannerHandler = Handler()

        // bannerRunnable is replaced on every start and stopBannerTimer removes only the current
        // one, so callers stop before starting again.
        bannerHandler!!.postDelayed(bannerRunnable, interval)
    }

    private fun stopBannerTimer() {
        if (bannerHandler != null)
            bannerHandler!!.removeCallbacks(bannerRunnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto-slide stopped on detach starts again; stop first so only one timer runs.
        if (delay > -1) {
            stopBannerTimer()
            startBannerTimer(delay)
        }
    }

    override fun onDetachedFromWindow() {
        // Otherwise the timer keeps posting and holds the view and its activity.
        stopBannerTimer()
        super.onDetachedFromWindow()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        setPageSelected(position)
    }

    private fun setPageSelected(position: Int){
        this.position = position
        // An empty image list has no dots and no image index, and modulo by a count of 0 throws.
        val count = imageAdapter!!.countDrawable
        if (count > 0) linearLayout.setIndicatorAsSelected(position % count)
        if (indexChangedListener != null && count > 0)
            // The listener gets the image index; the raw page position can exceed the list size.
            indexChangedListener!!.onImageIndexChanged(position % count)

        if (delay > -1) {
            stopBannerTimer()
            startBannerTimer(delay)
        }
    }

    fun getPosition(): Int {
        return position
    }

    /**
     * The ViewPager's current item is left unchanged; only the stored position, the dots, the
     * listener and the timer are updated as if that page had been selected.
     */
    fun setPosition(position: Int) {
        this.position = position
        setPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Does nothing for a null layout; otherwise exactly the dot at selectedIndex is marked
     * selected.
     */
    private fun LinearLayout?.setIndicatorAsSelected(selectedIndex: Int) {
        this ?: return
        for (i in 0..childCount - 1) {
            getChildAt(i)!!.isSelected = i == selectedIndex
        }
    }

    /**
     * Inner, so it reads the slider's imageList, scaleType and listener directly.
     */
    inner class ImageAdapter(mContext: Context) : PagerAdapter() {

        /**
         * Overwritten by each instantiateItem call, so it only refers to the most recently created
         * page.
         */
        private var imageView : ImageView? = null
        private val mLayoutInflater : LayoutInflater =
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val countDrawable : Int
                get() {
                    if (imageList == null) return 0
                    return imageList!!.size
                }

        // Practically endless paging; items wrap around the image list
        override fun getCount(): Int = Integer.MAX_VALUE

        /**
         * Pages are the inflated root views, so the layout's root must be a RelativeLayout for
         * this cast and the one in destroyItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object` as RelativeLayout
        }

        override fun instantiateItem(container: ViewGroup, index : Int): Any {
            // Inflated without attaching, then added to the container below; the view itself is
            // the page's key.
            var view = mLayoutInflater.inflate(R.layout.adapter_banner_warehouse, container,false)
            imageView = view.findViewById(R.id.img_picture) as ImageView
            imageView!!.setOnClickListener { v ->
                // The image index, as loaded below; an empty list has none to report.
                if (countDrawable > 0) listener?.onImageClick(index % countDrawable) }
            imageView!!.scaleType = scaleType
            if (imageList != null && imageList!!.size > 0) {
                Glide.with(container.context)
                        .load(imageList!![index % imageList!!.size])
                        .apply(RequestOptions()
                                .placeholder(R.drawable.ic_image_default_thumbnail)
                                .error(R.drawable.ic_image_default_thumbnail))
                        .into(imageView!!)
            }
            container.addView(view)

            return view
        }

        /**
         * Removes the view that instantiateItem added for this page.
         */
        override fun destroyItem(container: ViewGroup, index : Int, `object`: Any) {
            container.removeView(`object` as RelativeLayout)
        }

    }
    interface OnImageClickListener {
        fun onImageClick(position : Int)
    }
    interface OnImageIndexChangedListener {
        fun onImageIndexChanged(position : Int)
    }
}
