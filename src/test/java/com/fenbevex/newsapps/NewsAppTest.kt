package com.fenbevex.newsapps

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
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private fun idle() = shadowOf(Looper.getMainLooper()).idle()

// Compose content is read and worked through its semantics.
private fun nodes(view: View): List<SemanticsNode> = when (view) {
  is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
  is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
  else -> emptyList()
}

private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

private fun texts(view: View) = nodes(view).flatMap { it.texts() }

private fun click(view: View, text: String) {
  nodes(view).first { text in it.texts() }.config[SemanticsActions.OnClick].action!!()
  idle()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

  private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
  private val activity get() = controller.get()
  private val tab get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ToolsTabFragment
  private fun toolsList() = tab.childFragmentManager.findFragmentById(R.id.frame_layout_tools_container)!!

  private fun openSearch(): SearchViewModel {
    idle()
    click(activity.window.decorView, "Search")
    return ViewModelProvider(activity)[SearchViewModel::class.java]
  }

  @Test
  fun toolsTabShowsToolbarToolsAndWeather() {
    idle()
    assertEquals("Tools", activity.title)
    assertTrue(texts(activity.window.decorView).containsAll(listOf("Tools", "Search")))
    ViewModelProvider(activity)[WeatherViewModel::class.java].weather.value = "12°C, rain"
    idle()
    assertTrue("12°C, rain" in texts(activity.findViewById(R.id.compose_view_toolbar)))
  }

  @Test
  fun afterSearchOneToolsListFollowsTheAppBarAndToolbarTapExpandsIt() {
    openSearch()
    activity.onBackPressedDispatcher.onBackPressed()
    idle()
    assertEquals(listOf(toolsList()), tab.appBarOffsetListeners)
    val expanded = toolsList().requireView().paddingBottom
    assertNotEquals(0, expanded)
    val appBar = activity.findViewById<AppBarLayout>(R.id.app_bar)
    appBar.setExpanded(false, false)
    idle()
    assertEquals(0, toolsList().requireView().paddingBottom)
    click(appBar, "Tools")
    assertEquals(expanded, toolsList().requireView().paddingBottom)
  }

  @Test
  fun searchSetsDefaultScopeOnFirstCreationOnlyAndTypedQueryLandsInViewModel() {
    val viewModel = openSearch()
    assertEquals(Scope.STORY_SEARCH, viewModel.scope.value)
    assertTrue("STORY_SEARCH" in texts(activity.window.decorView))
    nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }
      .config[SemanticsActions.SetText].action!!(AnnotatedString("election"))
    assertEquals("election", viewModel.query.value)
    viewModel.scope.value = null
    controller.recreate()
    idle()
    assertTrue("STORY_SEARCH" in texts(activity.window.decorView))
    assertNull(viewModel.scope.value)
  }
}

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

  private val item = NewsItem3().apply {
    listOf("Flood", "Bridge", "Rescue", "Dam").forEach { leadItems.add(LeadItem().apply { caption = it }) }
  }
  private val controller =
    Robolectric.buildActivity(GalleryActivity::class.java, GalleryActivity.intent(RuntimeEnvironment.getApplication(), item, 1)).setup()
  private val activity get() = controller.get()
  private fun pager() = (activity.supportFragmentManager.findFragmentById(android.R.id.content) as AssetCarouselFragment).viewPager()!!

  private fun rotate(qualifiers: String) {
    RuntimeEnvironment.setQualifiers(qualifiers)
    controller.configurationChange()
    idle()
  }

  @Test
  fun pagesReportToHostAndSurviveRecreation() {
    idle()
    assertEquals("2 / 4", activity.title)
    pager().currentItem = 2
    idle()
    assertEquals("3 / 4", activity.title)
    controller.recreate()
    idle()
    assertEquals(2, pager().currentItem)
    assertEquals(listOf("Flood", "Bridge", "Rescue", "Dam"), texts(pager()))
  }

  @Test
  fun tapAndPhoneRotationToggleFullscreenOnce() {
    idle()
    click(pager(), "Bridge")
    assertFalse(pager().isUserInputEnabled)
    click(pager(), "Bridge")
    assertTrue(pager().isUserInputEnabled)
    rotate("+land")
    assertFalse(pager().isUserInputEnabled)
    rotate("+port")
    assertTrue(pager().isUserInputEnabled)
  }

  @Test
  @Config(qualifiers = "sw600dp")
  fun tabletStaysOutOfFullscreenInLandscape() {
    rotate("+land")
    assertTrue(pager().isUserInputEnabled)
  }
}
