/*
 * Contract for a tab fragment that can be shown, hidden and scrolled up.
 */
package com.fenbevex.newsapps.fragment.newstabs

interface ActiveFragment {
  fun show()
  fun hide()
  fun scrollToTop()
}
