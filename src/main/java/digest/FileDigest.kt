package digest

import app.util3.DigestUtils
import java.io.File

/** The MD5 digest of the file's bytes, in hex. */
fun File.fileMd5(): String? = DigestUtils.md5File(this)
