package cn.com.pelribex.kvstv.base

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the pages' view models through their (Application) constructor.
 */
class ViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)
