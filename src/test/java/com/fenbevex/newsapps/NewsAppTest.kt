/*
 * Robolectric tests that drive both activities through their Compose semantics trees. Helpers
 * collect merged semantics nodes from every Compose root under a view, read their texts and invoke
 * click actions. They idle the main looper after each step so posted work runs. MainActivity tests
 * cover the tools tab toolbar, weather, search and app bar padding. GalleryActivity tests cover
 * titles, recreation and fullscreen toggling.
 */
package com.fenbevex.newsapps

import android.content.Intent
import android.os.Looper
import android.view.*
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.fenbevex.newsapps.activity.*
import com.fenbevex.newsapps.fragment.article.gallery.AssetCarouselFragment
import com.fenbevex.newsapps.fragment.tools.ToolsTabFragment
import com.fenbevex.newsapps.model.news.v3.*
import com.fenbevex.newsapps.service.search.Scope
import com.fenbevex.newsapps.viewmodel.search.SearchViewModel
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Recurses through view groups; a Compose root contributes all its merged nodes and other views
 * none.
 */
private fun nodes(view: View): List<SemanticsNode> = when (view) {
  is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
  is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
  else -> emptyList()
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

private fun texts(view: View) = nodes(view).flatMap { it.texts() }

private fun click(view: View, text: String) {
  // Clicks the first node listing this text and throws if none exists.
  nodes(view).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!()
  idle()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  /**
   * A fresh activity for each test instance, set up and idled.
   */
  private val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
  private val activity get() = controller.get()
  private val screen get() = activity.window.decorView
  private val tab get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ToolsTabFragment
  private fun toolsList() = tab.childFragmentManager.findFragmentById(R.id.frame_layout_tools_container)!!
  private fun toolsPadding() = toolsList().requireView().paddingBottom

  private fun openSearch(): SearchViewModel {
    click(screen, "Search")
    return ViewModelProvider(activity)[SearchViewModel::class.java]
  }

  @Test
  fun toolsTabShowsToolbarToolsAndWeather() {
    assertEquals("Tools", activity.title)
    assertTrue(texts(screen).containsAll(listOf("Tools", "Search")))
    // Setting the activity-scoped weather must reach the toolbar after recomposition.
    ViewModelProvider(activity)[WeatherViewModel::class.java].weather.value = "12°C, rain"
    idle()
    assertTrue("12°C, rain" in texts(activity.findViewById(R.id.compose_view_toolbar)))
  }

  @Test
  fun afterSearchOneToolsListFollowsTheAppBarAndToolbarTapExpandsIt() {
    openSearch()
    activity.onBackPressedDispatcher.onBackPressed()
    idle()
    // Returning from search must leave exactly one listener, the tools list.
    assertEquals(listOf(toolsList()), tab.appBarOffsetListeners)
    val expanded = toolsPadding()
    assertNotEquals(0, expanded)
    val appBar = activity.findViewById<AppBarLayout>(R.id.app_bar)
    // Collapsing without animation drives the offset to minus the full range, so padding reaches
    // 0.
    appBar.setExpanded(false, false)
    idle()
    assertEquals(0, toolsPadding())
    // The toolbar tap expands the app bar again, restoring the padding.
    click(appBar, "Tools")
    assertEquals(expanded, toolsPadding())
  }

  @Test
  fun searchSetsDefaultScopeOnFirstCreationOnlyAndTypedQueryLandsInViewModel() {
    val viewModel = openSearch()
    assertEquals(Scope.STORY_SEARCH, viewModel.scope.value)
    // Types into the first node that accepts text, the search field.
    nodes(screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("election"))
    assertEquals("election", viewModel.query.value)
    viewModel.scope.value = null
    // The view model outlives recreation, so a reapplied default scope would show up here.
    controller.recreate()
    idle()
    assertNull(viewModel.scope.value)
  }
}

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

  private val captions = listOf("Flood", "Bridge", "Rescue", "Dam")
  private val item = NewsItem3().apply { captions.forEach { leadItems.add(LeadItem().apply { caption = it }) } }
  private val controller = Robolectric.buildActivity(
    GalleryActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java).putExtra("item", Parcels.wrap(item)).putExtra("position", 1)
  ).setup().also { idle() }
  private val activity get() = controller.get()
  private fun pager() = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as AssetCarouselFragment).viewPager()!!

  private fun rotate(qualifiers: String) {
    RuntimeEnvironment.setQualifiers(qualifiers)
    controller.configurationChange()
    idle()
  }

  @Test
  fun pagesReportToHostAndSurviveRecreation() {
    assertEquals("2 / 4", activity.title)
    pager().currentItem = 2
    idle()
    assertEquals("3 / 4", activity.title)
    // The pager page must be restored, not reset to the intent position.
    controller.recreate()
    idle()
    assertEquals(2, pager().currentItem)
    assertEquals(captions, texts(pager()))
  }

  @Test
  fun tapAndRotationToggleFullscreenOnceAndOnlyOnPhones() {
    // Tapping a page twice enters and then leaves fullscreen; the test expects paging to be
    // disabled in between.
    click(pager(), "Bridge")
    assertFalse(pager().isUserInputEnabled)
    click(pager(), "Bridge")
    assertTrue(pager().isUserInputEnabled)
    rotate("+land")
    assertFalse(pager().isUserInputEnabled)
    rotate("+port")
    assertTrue(pager().isUserInputEnabled)
    // A 600dp-wide landscape screen must not enter fullscreen.
    rotate("sw600dp-land")
    assertTrue(pager().isUserInputEnabled)
  }
}
