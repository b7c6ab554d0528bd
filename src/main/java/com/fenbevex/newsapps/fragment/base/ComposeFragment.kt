/*
 * Fragment whose view is a bare ComposeView, with a typed onViewCreated for subclasses to fill.
 */
package com.fenbevex.newsapps.fragment.base

import android.os.Bundle
import android.view.*
import androidx.compose.ui.platform.ComposeView

open class ComposeFragment : BaseFragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    ComposeView(inflater.context)

  /**
   * Final, so subclasses override the ComposeView overload; the cast holds while onCreateView
   * returns a ComposeView.
   */
  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) = onViewCreated(view as ComposeView, savedInstanceState)

  open fun onViewCreated(composeView: ComposeView, savedInstanceState: Bundle?) = super.onViewCreated(composeView, savedInstanceState)

  fun getComposeView() = requireView() as ComposeView
}
