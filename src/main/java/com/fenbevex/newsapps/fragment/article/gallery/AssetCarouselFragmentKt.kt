package com.fenbevex.newsapps.fragment.article.gallery

/**
 * Keeps up to ten pages on each side of the current one alive.
 */
private const val PAGER_OFFSCREEN_PAGE_LIMIT = 10

/**
 * Bundle key for the wrapped item saved across recreation.
 */
private const val ITEM_BUNDLE_KEY = "item"
