/*
 * Holds one shared composable lambda that ignores its composer and change flags and draws nothing.
 */
package com.fenbevex.newsapps.fragment.article

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsArticleFragmentKt {

  internal val emptyContent = composableLambdaInstance(-1071806007, false) { _: Composer, _: Int -> }
}
