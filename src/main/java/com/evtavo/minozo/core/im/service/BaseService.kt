package com.evtavo.minozo.core.im.service

/**
 * Abstract base type that declares no members or constructor parameters.
 */
abstract class BaseService {
}
