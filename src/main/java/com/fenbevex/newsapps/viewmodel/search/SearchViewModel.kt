/*
 * Search state held as Compose state: an optional scope and the query text, empty at first.
 */
package com.fenbevex.newsapps.viewmodel.search

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.fenbevex.newsapps.service.search.Scope

class SearchViewModel : ViewModel() {

  val scope = mutableStateOf<Scope?>(null)

  val query = mutableStateOf("")

  fun setScope(scope: Scope) {
    this.scope.value = scope
  }
}
