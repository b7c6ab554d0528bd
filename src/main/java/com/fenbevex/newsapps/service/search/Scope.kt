/*
 * Search scopes; story search is the only one.
 */
package com.fenbevex.newsapps.service.search

enum class Scope {
  STORY_SEARCH
}
