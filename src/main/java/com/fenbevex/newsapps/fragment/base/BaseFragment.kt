/*
 * Shared fragment base that fans app bar offset changes out to a view-scoped listener list. It
 * also draws a Compose toolbar row whose tap scrolls to the top, and offers screen-size and
 * orientation checks. onDestroyView drops both the listeners and the app bar reference, so they
 * must be set again for each new view.
 */
package com.fenbevex.newsapps.fragment.base

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.activity.BaseActivity
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel
import com.google.android.material.appbar.AppBarLayout

open class BaseFragment : Fragment() {

  // Belongs to the view: cleared with it.
  val appBarOffsetListeners = mutableListOf<AppBarLayout.OnOffsetChangedListener>()

  private var appBar: AppBarLayout? = null

  fun setAppBar(appBar: AppBarLayout) {
    this.appBar = appBar
    // One forwarder reads the list at each offset, so listeners added later still receive it.
    appBar.addOnOffsetChangedListener { bar, offset -> appBarOffsetListeners.forEach { it.onOffsetChanged(bar, offset) } }
  }

  fun setupToolbar(composeView: ComposeView, title: String, weatherViewModel: WeatherViewModel) {
    composeView.setContent {
      Row(Modifier.fillMaxWidth().clickable { scrollToTop() }.padding(16.dp)) {
        Text(title, Modifier.weight(1f), Color.White)
        // Read inside composition, so a new weather value recomposes the row; null shows only the
        // title.
        weatherViewModel.weather.value?.let { Text(it, color = Color.White) }
      }
    }
  }

  fun requireBaseActivity() = requireActivity() as BaseActivity

  open fun scrollToTop() {
    // Does nothing once the view, and with it the app bar, is gone.
    appBar?.setExpanded(true)
  }

  fun isViewCreated() = view != null

  fun isTablet() = resources.configuration.smallestScreenWidthDp >= 600

  fun isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

  override fun onDestroyView() {
    super.onDestroyView()
    appBarOffsetListeners.clear()
    appBar = null
  }
}
