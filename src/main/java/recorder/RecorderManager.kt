package recorder

import android.app.Application
import com.zlw.main.recorderlib.recorder.RecordConfig

/**
 * The app's one voice recorder set-up: the application it records in, whether it logs, and the
 * file format of recordings.
 */
class RecorderManager private constructor() {

    var application: Application? = null
        private set
    var showLog = false
        private set
    private var recordFormat: RecordConfig.RecordFormat = RecordConfig.RecordFormat.WAV

    fun init(app: Application, showLog: Boolean) {
        this.application = app
        this.showLog = showLog
    }

    fun setFormat(format: RecordConfig.RecordFormat) {
        recordFormat = format
    }


    companion object {
        private val instance = RecorderManager()

        @JvmStatic
        fun getInstance(): RecorderManager = instance
    }
}
