/*
 * Entry screen that places a ToolsTabFragment as the whole content on first creation and tells it
 * to show.
 */
package com.fenbevex.newsapps.activity

import android.os.Bundle
import com.fenbevex.newsapps.fragment.tools.ToolsTabFragment

class MainActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState == null) {
      val toolsTab = ToolsTabFragment()
      // commitNow attaches the fragment before show() is called.
      supportFragmentManager.beginTransaction().replace(android.R.id.content, toolsTab).commitNow()
      toolsTab.show()
    }
  }
}
