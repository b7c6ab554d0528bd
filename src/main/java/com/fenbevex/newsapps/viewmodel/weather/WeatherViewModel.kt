package com.fenbevex.newsapps.viewmodel.weather

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class WeatherViewModel : ViewModel() {

  // The latest reading; null until one arrives.
  val weather = mutableStateOf<String?>(null)
}
