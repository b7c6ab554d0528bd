/*
 * Hosts one media lead item as a Compose view and keeps its fullscreen and landscape flags in step
 * with device rotation. The lead item is set by the factory or restored from the Parceler-wrapped
 * bundle. The host context supplies the MediaViewDelegate, which is passed into
 * MediaGalleryItemView together with both state holders.
 */
package com.fenbevex.newsapps.fragment.article.gallery

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.fenbevex.newsapps.fragment.base.ComposeFragment
import com.fenbevex.newsapps.model.news.v3.LeadItem
import com.fenbevex.newsapps.view.article.gallery.MediaGalleryItemView
import com.fenbevex.newsapps.view.article.gallery.delegate.MediaViewDelegate
import org.parceler.Parcels

private const val LEAD_ITEM_BUNDLE_KEY = "lead_item"

class MediaGalleryItemFragment : ComposeFragment() {

  /**
   * Set only when the host implements MediaViewDelegate; onViewCreated and onConfigurationChanged
   * read it, so without such a host they throw.
   */
  private lateinit var mDelegate: MediaViewDelegate

  /**
   * Passed to the composable as State objects, so assigning value here recomposes it without
   * rebuilding the content.
   */
  private val fullscreenState = mutableStateOf(false)

  private val landscapeState = mutableStateOf(false)

  private lateinit var leadItem: LeadItem

  override fun onAttach(context: Context) {
    try {
      mDelegate = context as MediaViewDelegate
    } catch (e: ClassCastException) {
      // host does not implement the delegate
    }

    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return ComposeView(inflater.context)
  }

  override fun onViewCreated(composeView: ComposeView, savedInstanceState: Bundle?) {
    super.onViewCreated(composeView, savedInstanceState)
    savedInstanceState?.let {
      if (it.containsKey(LEAD_ITEM_BUNDLE_KEY)) {
        leadItem = Parcels.unwrap(it.getParcelable(LEAD_ITEM_BUNDLE_KEY))
      }
    }

    // Seeds the orientation before the first composition, since later changes only arrive through
    // onConfigurationChanged.
    landscapeState.value = isLandscape()

    composeView.setContent {
      MediaGalleryItemView(
        leadItem,
        mDelegate,
        fullscreenState,
        landscapeState
      )
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putParcelable(LEAD_ITEM_BUNDLE_KEY, Parcels.wrap(leadItem))
    super.onSaveInstanceState(outState)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)

    // On a phone turned to landscape, both the flag and the delegate go fullscreen; a tablet or a
    // portrait orientation always leaves fullscreen.
    if (!isTablet() && isLandscape()) {
      fullscreenState.value = true
      mDelegate.goFullscreen()
    } else {
      fullscreenState.value = false
      mDelegate.exitFullscreen()
    }
    landscapeState.value = isLandscape()
  }

  companion object {
    fun mediaGalleryFragmentWithSubItem(leadItem: LeadItem): MediaGalleryItemFragment {
      val fragment = MediaGalleryItemFragment()
      fragment.leadItem = leadItem
      return fragment
    }
  }
}
