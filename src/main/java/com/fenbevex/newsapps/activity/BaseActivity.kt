/*
 * Open AppCompatActivity subclass that GalleryActivity and MainActivity extend; it adds nothing.
 */
package com.fenbevex.newsapps.activity

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
