package com.fenbevex.newsapps.fragment.article.gallery

/**
 * Bundle key for the wrapped lead item saved across recreation.
 */
private const val LEAD_ITEM_BUNDLE_KEY = "lead_item"
