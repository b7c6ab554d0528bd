/*
 * Callbacks through which a gallery page asks to enter or leave fullscreen.
 */
package com.fenbevex.newsapps.view.article.gallery.delegate

interface MediaViewDelegate {
  fun goFullscreen()

  fun exitFullscreen()
}
