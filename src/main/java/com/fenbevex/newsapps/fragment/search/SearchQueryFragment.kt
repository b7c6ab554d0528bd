/*
 * Shows the search query screen in Compose and seeds the activity-scoped SearchViewModel with a
 * starting scope. create assigns defaultScope before the fragment is attached. onViewCreated
 * pushes it into the view model only on a first creation, so a restored fragment keeps the view
 * model's current scope.
 */
package com.fenbevex.newsapps.fragment.search

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.fenbevex.newsapps.fragment.base.ComposeFragment
import com.fenbevex.newsapps.service.search.Scope
import com.fenbevex.newsapps.view.search.SearchQueryFragmentView
import com.fenbevex.newsapps.viewmodel.search.SearchViewModel

class SearchQueryFragment : ComposeFragment() {

    private val viewModel: SearchViewModel by activityViewModels()

    var defaultScope = Scope.STORY_SEARCH

    override fun onViewCreated(composeView: ComposeView, savedInstanceState: Bundle?) {
        super.onViewCreated(composeView, savedInstanceState)
        // A non-null bundle means the fragment is being restored, so setScope is skipped and the
        // scope already held by the view model stays in place.
        if (savedInstanceState == null) {
            viewModel.setScope(defaultScope)
        }
        setComposeContent()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets rebuild the content on a configuration change.
        if (!isTablet()) return
        setComposeContent()
    }

    private fun setComposeContent() {
        getComposeView().setContent {
            SearchQueryFragmentView(defaultScope = defaultScope)
        }
    }

    companion object {
        fun create(defaultScope: Scope): SearchQueryFragment {
            val searchQueryFragment = SearchQueryFragment()
            searchQueryFragment.defaultScope = defaultScope
            return searchQueryFragment
        }
    }
}
