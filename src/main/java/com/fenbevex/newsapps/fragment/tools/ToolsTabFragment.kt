/*
 * Hosts the Tools tab. It inflates a layout with an app bar and a toolbar ComposeView, fills the
 * toolbar with a Tools title and the activity-scoped WeatherViewModel, and places a ToolsFragment
 * in the child container. The binding lives from onCreateView to onDestroyView, and show, hide and
 * scrollToTop are the ActiveFragment tab callbacks.
 */
package com.fenbevex.newsapps.fragment.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.databinding.FragmentToolsTabBinding
import com.fenbevex.newsapps.fragment.base.BaseFragment
import com.fenbevex.newsapps.fragment.newstabs.ActiveFragment
import com.fenbevex.newsapps.viewmodel.weather.WeatherViewModel

class ToolsTabFragment : BaseFragment(), ActiveFragment {

    private var _viewBinding: FragmentToolsTabBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, when _viewBinding is
     * null.
     */
    private val viewBinding: FragmentToolsTabBinding get() = _viewBinding!!

    /**
     * Assigned in onCreateView, which runs before onViewCreated passes it to setupToolbar.
     */
    private lateinit var toolbarComposeView: ComposeView

    private val weatherViewModel: WeatherViewModel by activityViewModels()

    /**
     * Null until the first onViewCreated and not cleared in onDestroyView.
     */
    private var toolsFragment: ToolsFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewBinding = FragmentToolsTabBinding.inflate(inflater, container, false)

        setAppBar(viewBinding.appBar)
        toolbarComposeView = viewBinding.composeViewToolbar

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(toolbarComposeView, title = "Tools", weatherViewModel)

        // A fresh ToolsFragment replaces the container on every view creation and is registered
        // for app bar offset changes; the listener list is cleared with the view, so only this one
        // is registered.
        toolsFragment = ToolsFragment.create().also {
            appBarOffsetListeners.add(it)
            childFragmentManager.beginTransaction()
                .replace(R.id.frame_layout_tools_container, it)
                .commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding once the view is destroyed, so any later viewBinding read throws.
        _viewBinding = null
    }

    override fun show() {
        // Showing the tab only changes the activity title, and hide has nothing to undo.
        requireBaseActivity().title = getString(R.string.tools_tab_title)
    }

    override fun hide() {}

    override fun scrollToTop() {
        super.scrollToTop()

        // Stops when no view exists, because toolsFragment may still hold the child from an
        // earlier view.
        if (!isViewCreated()) return

        toolsFragment?.scrollToTop()
    }
}
