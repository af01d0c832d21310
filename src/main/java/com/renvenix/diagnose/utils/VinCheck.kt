@file:JvmName("VinCheck")

package com.renvenix.diagnose.utils

import app.diagnose.config.StringUtils2

/** Whether the text is a well-formed VIN (17 characters, no I, O or Q), as StringUtils2 checks it. */
fun String.isValidVin(): Boolean = StringUtils2.isValidVin(this)
