/*
 * Holds the weather text as Compose state; null until something sets it.
 */
package com.fenbevex.newsapps.viewmodel.weather

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class WeatherViewModel : ViewModel() {

  val weather = mutableStateOf<String?>(null)
}
