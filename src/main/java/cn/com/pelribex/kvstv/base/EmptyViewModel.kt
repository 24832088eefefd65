/*
 * Adds nothing to BaseViewModel and only passes one Application to its constructor.
 */
package cn.com.pelribex.kvstv.base

import android.app.Application

class EmptyViewModel(application: Application) : BaseViewModel(application)
