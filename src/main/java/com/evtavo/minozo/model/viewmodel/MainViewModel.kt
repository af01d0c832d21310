package com.evtavo.minozo.model.viewmodel

import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel

/**
 * The view model of the IM screens that keep no state of their own (settings, search, files,
 * media): what they share is the base's loading and error signals.
 */
class MainViewModel : BaseViewModel()
