/*
 * Pager adapter that makes one fragment per lead item of the given news item.
 */
package com.fenbevex.newsapps.view.article.gallery

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenbevex.newsapps.fragment.article.gallery.MediaGalleryItemFragment
import com.fenbevex.newsapps.model.news.v3.NewsItem3

class MediaGalleryPagerAdapter(fragment: Fragment, private val item: NewsItem3) : FragmentStateAdapter(fragment) {

  override fun getItemCount() = item.leadItems.size

  /**
   * Position must lie within leadItems; each page gets its own entry.
   */
  override fun createFragment(position: Int): Fragment =
    MediaGalleryItemFragment.mediaGalleryFragmentWithSubItem(item.leadItems[position])
}
