/*
 * Inflates the tools tab layout and keeps its root, app bar and toolbar ComposeView for direct
 * access.
 */
package com.fenbevex.newsapps.databinding

import android.view.*
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenbevex.newsapps.R
import com.google.android.material.appbar.AppBarLayout

class FragmentToolsTabBinding(val root: CoordinatorLayout, val appBar: AppBarLayout, val composeViewToolbar: ComposeView) {

  companion object {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentToolsTabBinding {
      val root = inflater.inflate(R.layout.fragment_tools_tab, parent, false) as CoordinatorLayout
      // The root is added by hand only when asked; with a null parent nothing is attached.
      if (attachToParent) parent?.addView(root)
      return FragmentToolsTabBinding(root, root.findViewById(R.id.app_bar), root.findViewById(R.id.compose_view_toolbar))
    }
  }
}
