/*
 * Compose tools list whose single Search row replaces the activity content with a search screen on
 * the back stack. It scrolls to its top on request. As an app bar offset listener, it pads its
 * bottom to follow the app bar.
 */
package com.fenbevex.newsapps.fragment.tools

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.*
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.*
import androidx.compose.ui.unit.dp
import androidx.core.view.updatePadding
import com.fenbevex.newsapps.fragment.base.ComposeFragment
import com.fenbevex.newsapps.fragment.search.SearchQueryFragment
import com.fenbevex.newsapps.service.search.Scope
import com.google.android.material.appbar.AppBarLayout

class ToolsFragment : ComposeFragment(), AppBarLayout.OnOffsetChangedListener {

  /**
   * Held by the fragment, so the scroll position outlives a recreated view.
   */
  private val listState = LazyListState()

  override fun onViewCreated(composeView: ComposeView, savedInstanceState: Bundle?) {
    super.onViewCreated(composeView, savedInstanceState)
    composeView.setContent {
      // Nested scroll interop lets list scrolls reach enclosing Views such as the app bar.
      LazyColumn(Modifier.fillMaxSize().nestedScroll(rememberNestedScrollInteropConnection()), listState) {
        item {
          Text("Search", Modifier.fillMaxWidth().clickable { openSearch() }.padding(16.dp))
        }
      }
    }
  }

  private fun openSearch() {
    // Uses the activity's manager, so back returns to the whole tools screen.
    requireActivity().supportFragmentManager.beginTransaction()
      .replace(android.R.id.content, SearchQueryFragment.create(Scope.STORY_SEARCH))
      .addToBackStack(null)
      .commit()
  }

  override fun scrollToTop() {
    // Applied at the next layout, without animation.
    listState.requestScrollToItem(0)
  }

  // Pads what the app bar pushes off screen, so the list's end stays in view.
  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    // A range of 200 at offset 0 gives 200; fully collapsed, offset -200 gives 0.
    view?.updatePadding(bottom = appBarLayout.totalScrollRange + verticalOffset)
  }

  companion object {
    fun create() = ToolsFragment()
  }
}
