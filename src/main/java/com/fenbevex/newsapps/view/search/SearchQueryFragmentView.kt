/*
 * Search query field bound to the activity's SearchViewModel, labelled with the set scope or else
 * the default.
 */
package com.fenbevex.newsapps.view.search

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import com.fenbevex.newsapps.service.search.Scope
import com.fenbevex.newsapps.viewmodel.search.SearchViewModel

@Composable
fun SearchQueryFragmentView(defaultScope: Scope) {
  // Fails unless the context is a ComponentActivity; all callers in that activity share one view
  // model.
  val viewModel = ViewModelProvider(LocalContext.current as ComponentActivity)[SearchViewModel::class.java]
  Column {
    TextField(viewModel.query.value, { viewModel.query.value = it }, label = { Text((viewModel.scope.value ?: defaultScope).name) })
  }
}
