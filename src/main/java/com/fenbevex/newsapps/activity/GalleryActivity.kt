/*
 * Shows a news item's lead media as a paged carousel that fills the activity content. On first
 * creation it unwraps the parcelled "item" extra into an AssetCarouselFragment, then jumps to the
 * "position" extra. Page moves set a "n / total" title. Fullscreen requests from pages are
 * de-duplicated before the carousel is told to toggle.
 */
package com.fenbevex.newsapps.activity

import android.os.Bundle
import com.fenbevex.newsapps.fragment.article.gallery.AssetCarouselFragment
import com.fenbevex.newsapps.view.article.gallery.delegate.MediaViewDelegate
import org.parceler.Parcels

class GalleryActivity : BaseActivity(), AssetCarouselFragment.AssetCarouselDelegate, MediaViewDelegate {

  /**
   * Looked up on each use, so it fails if the content fragment is missing or of another type.
   */
  private val carousel get() = supportFragmentManager.findFragmentById(android.R.id.content) as AssetCarouselFragment

  private var isFullscreen = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On recreation the fragment manager restores the carousel, so it is not installed again.
    if (savedInstanceState == null) {
      val carousel = AssetCarouselFragment.newInstance(Parcels.unwrap(intent.getParcelableExtra("item")))
      supportFragmentManager.beginTransaction().replace(android.R.id.content, carousel).commit()
    }
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // The pager is made after onCreate.
    if (savedInstanceState == null) carousel.setCurrentPosition(intent.getIntExtra("position", 0))
  }

  override fun movedToPosition(position: Int) {
    // Position 1 of 4 items gives the title "2 / 4".
    title = "${position + 1} / ${carousel.viewPager()?.adapter?.itemCount}"
  }

  // Each page reports a rotation: toggled once per change.
  override fun goFullscreen() = setFullscreen(true)

  override fun exitFullscreen() = setFullscreen(false)

  private fun setFullscreen(fullscreen: Boolean) {
    if (fullscreen == isFullscreen) return
    isFullscreen = fullscreen
    carousel.onToggleFullscreen()
  }
}
