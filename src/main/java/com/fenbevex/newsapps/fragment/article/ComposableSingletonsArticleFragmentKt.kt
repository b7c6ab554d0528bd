package com.fenbevex.newsapps.fragment.article

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one shared composable lambda that takes the composer and group key and emits nothing.
 */
internal object ComposableSingletonsArticleFragmentKt {

  @Suppress("UNCHECKED_CAST")
  internal val lambda1 = composableLambdaInstance(-1071806007, false) { _: Composer, _: Int -> } as (Composer, Int) -> Unit
}
