/*
 * One gallery page: a grey media box above the caption. A tap flips the shared fullscreen state
 * and reports it to the delegate.
 */
package com.fenbevex.newsapps.view.article.gallery

import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fenbevex.newsapps.model.news.v3.LeadItem
import com.fenbevex.newsapps.view.article.gallery.delegate.MediaViewDelegate

@Composable
fun MediaGalleryItemView(
  leadItem: LeadItem,
  delegate: MediaViewDelegate,
  fullscreenState: MutableState<Boolean>,
  landscapeState: MutableState<Boolean>
) {
  Column(Modifier.fillMaxSize().clickable {
    // Flipped first, so the delegate call matches the new value.
    fullscreenState.value = !fullscreenState.value
    if (fullscreenState.value) delegate.goFullscreen() else delegate.exitFullscreen()
  }) {
    // At width 360, landscape gives a height of 202.5 and portrait 270.
    Box(Modifier.fillMaxWidth().aspectRatio(if (landscapeState.value) 16f / 9f else 4f / 3f).background(Color.Gray))
    Text(leadItem.caption)
  }
}
