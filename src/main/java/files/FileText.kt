package files

import java.io.File

/** The text of the file at this path, read as UTF-8. */
fun String.readFileToString(): String = File(this).readText()
