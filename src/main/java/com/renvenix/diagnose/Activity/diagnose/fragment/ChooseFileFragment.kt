/*
 * A file picker that browses storage from a start path and reports the chosen file path, or a
 * cancel, back through the diagnose controller. onViewCreated calls initView to bind the views and
 * click handlers, then readArguments, which parses the bundle, builds the RecyclerView adapter and
 * loads the first directory. loadDirectory keeps the shown path, the private files list and the
 * adapter models in step, and row clicks index into that list. Confirm and back send command "82"
 * with a length-prefixed byte frame when newReturnData is set, otherwise command "68" with a text
 * payload.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.renvenix.diagnose.Activity.diagnose.model.FileInfo
import com.renvenix.x431.diag.R
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import java.io.File

import locale.LocaleUtils
import app.diagnose.config.CharsetUtils

class ChooseFileFragment : BaseDiagnoseFragment() {

    var pathTitleView: TextView? = null
    var pathEditText: EditText? = null
    var fileList: RecyclerView? = null
    var bottomLayout: LinearLayout? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    lateinit var bindingAdapter: BindingAdapter
    /**
     * Holds the same list as bindingAdapter.models, so the row click handler can look up a tapped
     * row's path by position.
     */
    private var files: List<FileInfo>? = null
    var defPath: String? = null
    var pathType: String? = null
    var newReturnData = false
    var fileFilter: String? = null
    var filters: Array<String>? = null
    /**
     * When true, the path is shown in the editable pathEditText instead of pathTitleView.
     * readArguments sets it when pathType is non-empty and not "1".
     */
    private var inputMode = false
    private var rootPath: String? = null
    /**
     * Holds the "/name.ext" tail split off defPath in input mode. It is appended after every
     * directory path shown in the edit text.
     */
    private var suffix = ""

    /**
     * Binds each FileInfo row. Entries named "root" and "back" come from loadDirectory and get
     * fixed labels and icons. Other rows show their name, with a folder or file icon chosen by
     * checking the path on disk.
     */
    private fun setupAdapter(
        self: ChooseFileFragment,
        setup: BindingAdapter,
        recyclerView: RecyclerView
    ) {
        setup.addType<FileInfo>(R.layout.diag_item_select_file)
        setup.onBind {
            val model = getModel<FileInfo>()
            val file = File(model.path)
            if (model.name == "root") {
                findView<TextView>(R.id.text).text = self.getString(com.evratix.common.R.string.diag_back_root)
                findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_file_home_24)
            } else if (model.name == "back") {
                findView<TextView>(R.id.text).text = self.getString(com.evratix.common.R.string.diag_back_upper)
                findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_file_backup)
            } else {
                findView<TextView>(R.id.text).text = model.name
                if (file.isDirectory) {
                    findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_folder_24)
                } else {
                    findView<ImageView>(R.id.icon).setBackgroundResource(R.drawable.ic_file_24)
                }
            }
            // Tapping a folder reloads the list there, except for ".android_secure". Tapping a
            // file only writes its path into the active view, where onConfirmClick later reads it.
            itemView.setOnClickListener {
                val adapterPosition = adapterPosition
                // Positions at or past the end of files are ignored.
                if (adapterPosition < self.files!!.size) {
                    try {
                        val path = self.files!![position].path
                        val file = File(path)
                        if (file.isDirectory) {
                            if (file.name != ".android_secure") {
                                self.loadDirectory(self.files!![position].path)
                            }
                        } else if (self.inputMode) {
                            self.pathEditText!!.setText(file.path)
                            self.pathEditText!!.setSelection(self.pathEditText!!.length())
                        } else {
                            self.pathTitleView?.text = file.path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun initData() {

    }

    /**
     * Reads the path from whichever view is active. If it names a directory, the list opens it and
     * a toast asks for a file, and nothing is sent.
     */
    private fun onConfirmClick(view: View) {
        var dPath: String = if (inputMode) {
            pathEditText!!.text.toString()
        } else {
            pathTitleView?.text.toString()
        }
        val file = File(dPath)
        if (file.isDirectory) {
            loadDirectory(dPath)
            if (inputMode) {
                ToastUtils.showLong(com.evratix.common.R.string.diag_input_file_name)
            } else {
                ToastUtils.showLong(com.evratix.common.R.string.diag_no_select_file)
            }
        } else {

            if (newReturnData) {// new return data
                // The charset follows the current language. If conversion fails, the method
                // returns without sending anything.
                val charName: String = CharsetUtils.getChaset(LocaleUtils.getCurrentLanguage())
                val dataArray: ByteArray
                val filePath: ByteArray
                try {
                    dataArray =
                            dPath.toByteArray(charset(charName))
                    filePath = dPath.toByteArray(charset(charsetName = charName))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    return
                }
                // Frame layout, traced for a path that encodes to 6 bytes: bufferLength is 7,
                // dataLength is 10 and cmdLength is 13. Bytes 0 to 2 are 0, 0, 10, byte 3 is 1,
                // and bytes 4 and 5 are 0, 7. The path fills bytes 6 to 11, and byte 12 is a 0
                // terminator.
                val bufferLength = dataArray.size + 1
                val dataLength = 4 + bufferLength - 1
                val cmdLength = dataLength + 3
                val cmds = ByteArray(cmdLength)
                cmds[0] = 0
                cmds[1] = (dataLength shr 8 and 255).toByte()
                cmds[2] = (dataLength and 255).toByte()
                cmds[3] = 1
                cmds[4] = (bufferLength shr 8 and 255).toByte()
                cmds[5] = (bufferLength and 255).toByte()
                cmds[6 + dataArray.size] = 0
                System.arraycopy(
                        filePath, 0, cmds, 6,
                        filePath.size
                )
                getDiagnoseController().sendCommand("82", cmds)
            } else {
                // The text form prefixes "01" to the path. Cancel sends "00" under the same
                // command "68".
                dPath = "01$dPath"
                getDiagnoseController().sendCommand("68", dPath, 3)
            }
        }
    }

    /**
     * This always sends the text-form cancel, whatever newReturnData is.
     */
    private fun onCancelClick(view: View) {
        getDiagnoseController().sendCommand("68", "00", 3)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.choose_file, null)
    }

    /**
     * Shows the path, then builds the rows. "root" and "back" entries lead the list unless path
     * equals rootPath, and "back" is added only when a parent exists. Directories are always
     * listed. A file is listed if its name ends with any entry in filters, or always when filters
     * is null or empty. If listFiles returns null, only the navigation rows remain.
     */
    fun loadDirectory(path: String) {
        try {
            if (inputMode) {
                // With suffix "/log.txt" and path "/", the edit text shows "/log.txt" rather than
                // "//log.txt".
                if (suffix.isNotEmpty() && path.length == 1) {
                    pathEditText!!.setText(suffix)
                } else {
                    pathEditText!!.setText("$path$suffix")
                }
                pathEditText!!.setSelection(pathEditText!!.length())
            } else {
                pathTitleView?.text = path
            }
            var infos = ArrayList<FileInfo>()
            val currentFile = File(path)
            val fList = currentFile.listFiles()
            if (path != rootPath) {
                infos.add(FileInfo("root", rootPath, 0))
                if (currentFile.parent != null) infos.add(FileInfo("back", currentFile.parent, 0))
            }

            if (fList != null) {
                for (file in fList) {
                    if (file.isDirectory) {
                        infos.add(FileInfo(file.name, file.path, file.lastModified()))
                    } else {
                        if (filters != null && filters!!.isNotEmpty()) {
                            for (i in filters!!.indices) {
                                if (file.name.endsWith(filters!![i])) {
                                    infos.add(FileInfo(file.name, file.path, file.lastModified()))
                                    break
                                }
                            }
                        } else {
                            infos.add(FileInfo(file.name, file.path, file.lastModified()))
                        }
                    }
                }
            }
            // Both are assigned the same list, so click positions match the displayed rows.
            files = infos
            bindingAdapter.models = infos
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            Log.e("Tavrin", "File Error:$e")
        }
    }

    /**
     * Reads the start path, display mode, filter string and reply format from the bundle. rootPath
     * becomes the external storage path, which loadDirectory uses to decide when to omit the
     * navigation rows.
     */
    fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            rootPath = Environment.getExternalStorageDirectory().path
            defPath = bundle.getString("defPath")
            pathType = bundle.getString("getPathType")
            fileFilter = bundle.getString("fileFlit")
            newReturnData = bundle.getBoolean("newReturnData")
            try {
                if (!TextUtils.isEmpty(fileFilter)) {
                    // Splits on a literal "|", so ".txt|.log" becomes [".txt", ".log"].
                    filters = fileFilter!!.split("\\|".toRegex()).toTypedArray()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!TextUtils.isEmpty(pathType) && "2" == pathType) { // 使用输入框
                inputMode = true
            }
            if (TextUtils.isEmpty(defPath)) {
                // An empty defPath starts at "/" below Android P, and at external storage from P
                // on.
                defPath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    "/"
                } else {
                    Environment.getExternalStorageDirectory().path
                }
            } else {
                if (inputMode) {
                    // For "/sdcard/out/report.txt", start points at the last "/" and sf is
                    // "/report.txt". "." is at index 7, which is greater than 0, so suffix becomes
                    // "/report.txt" and defPath becomes "/sdcard/out". A tail with no dot, or with
                    // a dot right after the slash, is left in defPath.
                    val start = defPath!!.lastIndexOf("/")
                    if (start >= 0) {
                        val sf = defPath!!.substring(start)
                        val end = sf.indexOf(".")
                        if (end > 0) {
                            suffix = sf
                            defPath = defPath!!.substring(0, start)
                        }
                    }
                }
            }
            // 跟随android版本动态生成的目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && defPath == "/") {
                // This also replaces a "/" that came from the bundle.
                defPath = Environment.getExternalStorageDirectory().path
            }
            // Any non-empty pathType other than "1" turns on input mode, in addition to the "2"
            // check above.
            if (!TextUtils.isEmpty(pathType) && "1" != pathType) { // 不使用标题栏
                inputMode = true
            }
            if (inputMode) {
                pathEditText?.visibility = View.VISIBLE
                pathTitleView?.visibility = View.GONE
            }
        }
        // This runs even when the bundle is null. defPath must then already be non-null, or
        // defPath!! throws.
        initRecycleView()
        loadDirectory(defPath!!)
    }

    /**
     * Must run before loadDirectory, which assigns models on the lateinit bindingAdapter. The
     * adapter's click handler captures this fragment to reach files, the views and loadDirectory.
     */
    fun initRecycleView() {
        val recyclerView = fileList!!
        recyclerView.linear()
        val context = this
        bindingAdapter = recyclerView.setup {
            setupAdapter(context, this, it)
        }
        bindingAdapter.models = ArrayList<FileInfo>()
    }

    /**
     * Must run before readArguments, which changes these views' visibility and dereferences
     * fileList through initRecycleView.
     */
    fun initView(view: View) {
        pathTitleView = (view.findViewById<View>(R.id.title_path) as TextView?)
        pathEditText = view.findViewById<View>(R.id.path_edit_text) as EditText?
        fileList = view.findViewById<View>(R.id.list_report_file) as RecyclerView?
        bottomLayout = view.findViewById<View>(R.id.linearlayout_bottom_btn) as LinearLayout?
        cancelButton = view.findViewById<View>(R.id.btn_cancel) as Button?
        confirmButton = view.findViewById<View>(R.id.btn_confirm) as Button?
        confirmButton?.setOnClickListener { v -> onConfirmClick(v) }
        cancelButton?.setOnClickListener { v -> onCancelClick(v) }
    }

    override fun onAttach(activity: Activity) = super.onAttach(activity)

    /**
     * The back key is consumed and sends a cancel in the active reply format. For "82" that is the
     * frame 0, 0, 1, 0, which has a data length of 1 and no path. For "68" it is "00".
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (newReturnData) {
                getDiagnoseController().sendCommand(
                    "82",
                    byteArrayOf(0, 0, 1, 0)
                )
            } else {
                getDiagnoseController().sendCommand("68", "00", 3)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        readArguments(arguments)
    }
}
