package com.evtavo.minozo.model.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model of the demo's contact list, which keeps its state in the IM client itself.
 */
class ContactListViewModel : ViewModel()
