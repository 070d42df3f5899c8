/*
 * Shows one news item in full from the NewsResponseDto passed under the "data" extra. That object
 * supplies the collapsing toolbar title, the publish date and time line, and the body text. The
 * companion is empty, so callers put the extra in the intent themselves before launching.
 */
package id.co.fenbetec.pengaduansubsidi.ui.home

import android.os.Bundle
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.View
import android.widget.TextView
import id.co.fenbetec.pengaduansubsidi.AppIds
import id.co.fenbetec.pengaduansubsidi.R
import id.co.fenbetec.pengaduansubsidi.data.model.api.response.NewsResponseDto
import id.co.fenbetec.pengaduansubsidi.ui.base.BaseActivity
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.applyLightStatusBar
import id.co.fenbetec.pengaduansubsidi.ui.ActivityUtilsKt.setupToolbar

class NewsDetailActivity : BaseActivity() {

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        applyLightStatusBar(this)

        //toolbar
        setupToolbar(this,findViewById(AppIds.ViewIds.toolbar))

        // The extra must be a NewsResponseDto under "data"; any other type stored there fails this
        // cast.
        val dto = intent.getSerializableExtra("data") as NewsResponseDto

        val toolbar = findViewById<View>(R.id.collapsing_toolbar) as CollapsingToolbarLayout
        toolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppbar)
        toolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppbar)
        // Both scrims are white, so the collapsed bar and the status bar area turn white once the
        // toolbar collapses.
        toolbar.setContentScrimColor(ContextCompat.getColor(applicationContext, R.color.white))
        toolbar.setStatusBarScrimColor(ContextCompat.getColor(applicationContext, R.color.white))
        toolbar.title = dto.judul

        // Date and time are each turned into text with toString and joined by a single space.
        findViewById<TextView>(AppIds.ViewIds.txt_date).text = dto.tglPublish.toString() + " " + dto.jamPublish.toString()
        // Html.fromHtml parses the HTML body, and toString keeps only its plain text, so tags and
        // styling are dropped.
        findViewById<TextView>(AppIds.ViewIds.txt_desc).text = Html.fromHtml(dto.isiBerita).toString()
    }
}
