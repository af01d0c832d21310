package com.evtavo.minozo.model.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model of the demo's own-profile tab, which reads the IM user from the client.
 */
class MineViewModel : ViewModel()
