/*
 * Shows a news item's media as swipeable ViewPager2 pages and reports each selected page to the
 * hosting context. The item comes from newInstance or, after recreation, from the bundle that
 * onSaveInstanceState fills through Parceler. Jumping to a page or toggling fullscreen does
 * nothing until onCreateView has stored the pager.
 */
package com.fenbevex.newsapps.fragment.article.gallery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.fragment.base.BaseFragment
import com.fenbevex.newsapps.model.news.v3.NewsItem3
import com.fenbevex.newsapps.view.article.gallery.MediaGalleryPagerAdapter
import org.parceler.Parcels

/**
 * Keeps up to 10 pages on each side of the current one created, so nearby media stay loaded while
 * swiping.
 */
private const val PAGER_OFFSCREEN_PAGE_LIMIT = 10

private const val ITEM_BUNDLE_KEY = "item"

class AssetCarouselFragment : BaseFragment() {

  interface AssetCarouselDelegate {
    fun movedToPosition(position: Int)
  }

  private var isFullscreen = false

  private var mViewPager: ViewPager2? = null

  private var mDelegate: AssetCarouselDelegate? = null

  private lateinit var item: NewsItem3

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val viewRoot = inflater.inflate(R.layout.view_pager_layout, container, false)
    val viewPager = viewRoot.findViewById<ViewPager2>(R.id.gallery_pager)
    // A restored bundle entry replaces the item; with neither a bundle entry nor a newInstance
    // call, reading the lateinit item throws.
    savedInstanceState?.let {
      if (it.containsKey(ITEM_BUNDLE_KEY)) {
        item = Parcels.unwrap(it.getParcelable(ITEM_BUNDLE_KEY))
      }
    }
    viewPager.adapter = MediaGalleryPagerAdapter(this, item)
    viewPager.offscreenPageLimit = PAGER_OFFSCREEN_PAGE_LIMIT

    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // Relies on onAttach having found a delegate host; each settled page index goes to it, for
        // example 1 after swiping on from the first page.
        mDelegate!!.movedToPosition(position)
      }
    })

    this.mViewPager = viewPager
    return viewPager
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putParcelable(ITEM_BUNDLE_KEY, Parcels.wrap(item))
    super.onSaveInstanceState(outState)
  }

  override fun onAttach(context: Context) {
    try {
      mDelegate = context as AssetCarouselDelegate
    } catch (e: ClassCastException) {
      // host does not implement the delegate
    }

    super.onAttach(context)
  }

  fun viewPager(): ViewPager2? {
    return mViewPager
  }

  fun setCurrentPosition(position: Int) {
    mViewPager?.setCurrentItem(position, false)
  }

  fun onToggleFullscreen() {
    // Each call flips the flag, so swiping is disabled in fullscreen and enabled again on the next
    // call.
    isFullscreen = !isFullscreen
    mViewPager?.isUserInputEnabled = !isFullscreen
  }

  companion object {
    fun newInstance(item: NewsItem3): AssetCarouselFragment {
      return AssetCarouselFragment().also {
        it.item = item
      }
    }
  }
}
