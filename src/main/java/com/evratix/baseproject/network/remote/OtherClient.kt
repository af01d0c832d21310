package com.evratix.baseproject.network.remote

/**
 * The user service's other endpoints (network.otherClient); none is called yet.
 */
interface OtherClient
