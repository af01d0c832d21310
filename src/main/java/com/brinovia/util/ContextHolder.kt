/*
 * Wraps a Context in an object whose reference can be replaced later.
 */
package com.brinovia.util

import android.content.Context

class ContextHolder(var context: Context)
