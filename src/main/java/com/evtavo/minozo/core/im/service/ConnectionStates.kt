package com.evtavo.minozo.core.im.service

/**
 * State of the IM socket, as ThinkClient.serviceHandler reports it.
 */
sealed interface ServiceState

object ConnectingState : ServiceState

object ConnectedState : ServiceState

enum class ClosedState : ServiceState {
    closed
}
