/*
 * Builds a form of input rows from a list of BasicInputDataBean passed in the fragment arguments.
 * Each bean's style bit flags pick the row layout: square, dropdown, IP or plain text. The flags
 * also set masking, length limits, space grouping, a preset value and a tag that later drives VIN
 * checking or the numeric keyboard. The confirm button or the keyboard DONE key runs submitInput,
 * which checks every row and packs the values into one length-prefixed byte packet sent as command
 * "82". onViewCreated must bind the views in initView before loadArguments builds rows into them.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment

import android.content.Context
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.renvenix.diagnose.utils.LimitInputFilter
import com.renvenix.diagnose.utils.MaskTransformation
import com.renvenix.diagnose.utils.PlainTransformation
import com.renvenix.diagnose.utils.isValidVin
import com.renvenix.diagnose.widget.SpecialKeyboardView
import com.renvenix.diagnose.widget.view.IPEditText
import com.renvenix.diagnose.widget.view.InputDropdownEditText
import com.renvenix.diagnose.widget.view.SquareEditText
import com.renvenix.diagnosemodule.bean.BasicBean
import com.renvenix.diagnosemodule.bean.BasicInputDataBean
import com.renvenix.x431.diag.R
import app.diagnose.config.CharsetUtils
import app.diagnose.config.KeyboardUtil
import android.annotation.SuppressLint

import java.util.ArrayList

class InputKeyWindowsFragment : BaseDiagnoseFragment() {
    /**
     * Created by showKeyboardFor, and replaced by a new instance on each focus or click; stays
     * null until a field first asks for it.
     */
    private var keyboardHelper: KeyboardUtil? = null
    /**
     * deleting and cursorIndex are shared by every split-watched field, so a pending separator
     * deletion is tracked for one field at a time; resetViews clears both.
     */
    private var deleting = false
    private var cursorIndex = 0
    private val separator = ' '
    /**
     * Holds one input view per built row in bean order; submitInput uses a view's index to look up
     * its bean, so the two lists must stay aligned.
     */
    private val inputViews = ArrayList<View>()
    private lateinit var infosText: TextView
    private lateinit var btnConfirm: TextView
    private lateinit var keyboardView: SpecialKeyboardView
    private lateinit var clKeyBoard: LinearLayout
    private lateinit var bodyLayout: LinearLayout

    private var title = ""
    private var content = ""
    private var beans: MutableList<BasicBean> = ArrayList()

    /**
     * Runs on the looper of the thread that created the fragment and shows the system soft input
     * for every message. Only what == 1, posted for a SquareEditText, also moves its cursor to the
     * end; the what 2 and 3 messages only show the input.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            try {
                KeyboardUtils.showSoftInput(hostActivity)
            } catch (ignored: Exception) {
            }
            if (msg.what == 1) {
                val editText = msg.obj as SquareEditText
                editText.setSelection(editText.length())
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.diag_fragment_input_key_window, null)

    /**
     * Bit flags tested with `and` against bean.style, so one style value can combine several of
     * them; for example 16 or 256 gives a single-line password row.
     */
    companion object {
        const val STYLE_NUMERIC             = 1
        const val STYLE_SECOND_TAG          = 2
        const val STYLE_FIRST_TAG           = 4
        const val STYLE_SINGLE_LINE         = 16
        const val STYLE_PASSWORD            = 256
        const val STYLE_MASKED              = 512
        const val STYLE_IP                  = 1024
        const val STYLE_DEFAULT_CHOICE      = 2048
        const val STYLE_DROPDOWN            = 8192
        const val STYLE_DROPDOWN_READONLY   = 16384
        const val STYLE_SQUARE              = 4096
        const val STYLE_OPTIONAL            = 32768
    }

    /**
     * Casts the bean at the failing row's index and puts its title into the not-empty message, so
     * position must be a valid index into beans.
     */
    private fun showEmptyError(position: Int) {
        val bean = beans[position] as BasicInputDataBean
        val toast = getString(com.evratix.common.R.string.diag_not_empty, bean.title)
        ToastUtils.showShort(toast)
    }

    /**
     * Strips existing spaces, then puts a space after every groupSize characters but never after
     * the last one. For example, "ABCDEFG" with size 4 gives "ABCD EFG", and "ABCDEFGH" gives
     * "ABCD EFGH" with no trailing space.
     */
    private fun groupWithSpaces(input: String, groupSize: Int): String {
        if (TextUtils.isEmpty(input)) return ""
        val clean = input.replace(" ", "")
        if (TextUtils.isEmpty(clean)) return ""
        return buildString {
            for (i in 1..clean.length) {
                append(
                    if (i % groupSize == 0 && i != clean.length) "${clean[i - 1]} " else clean[i - 1]
                )
            }
        }
    }

    /**
     * A null Bundle builds nothing; a failed cast of "data" falls back to an empty list, so only
     * the info text and title are set.
     */
    private fun loadArguments(arguments: Bundle?) {
        arguments?.apply {
            title = getString("title", "")
            content = getString("content", "")
            beans = try {
                getSerializable("data") as ArrayList<BasicBean>
            } catch (e: Exception) {
                e.printStackTrace()
                ArrayList()
            }
            buildInputViews()
        }
    }

    /**
     * DONE submits the form and CANCEL only hides the keyboard container; every other key and
     * gesture is ignored here.
     */
    private fun setupKeyboardListener() {
        keyboardHelper?.setKeyListener(object : KeyboardView.OnKeyboardActionListener {
            override fun onKey(primaryCode: Int, keyCodes: IntArray) {
                when (primaryCode) {
                    Keyboard.KEYCODE_DONE -> submitInput()
                    Keyboard.KEYCODE_CANCEL -> clKeyBoard.visibility = View.GONE
                }
            }

            override fun onPress(primaryCode: Int) {}
            override fun onRelease(primaryCode: Int) {}
            override fun onText(text: CharSequence) {}
            override fun swipeLeft() {}
            override fun swipeRight() {}
            override fun swipeDown() {}
            override fun swipeUp() {}
        })
    }

    /**
     * Reads rows in order and stops at the first empty one, showing the toast and focusing that
     * row, so nothing is sent until every row has a value.
     */
    private fun submitInput() {
        val data = mutableListOf<String>()

        for ((i, view) in inputViews.withIndex()) {
            when (view) {
                is IPEditText -> {
                    val value = view.ipText
                    if (TextUtils.isEmpty(value)) {
                        showEmptyError(i)
                        view.requestFocus()
                        return
                    }
                    data.add(value)
                }

                is SquareEditText -> {
                    val value = view.text.toString()
                    if (value.isEmpty()) {
                        showEmptyError(i)
                        view.requestFocus()
                        return
                    }
                    // Tag 1 comes from STYLE_FIRST_TAG; a value that fails isValidVin ends the
                    // submit without sending and without a toast.
                    if ((view.tag as Int) == 1 && !value.isValidVin()) return
                    data.add(value)
                }

                else -> {
                    val editText = view as EditText
                    var value = editText.text.toString()

                    if (value.isEmpty()) {
                        showEmptyError(i)
                        editText.requestFocus()
                        return
                    }

                    val bean = beans[i] as BasicInputDataBean
                    // Grouped fields hold the display spaces added by the split watcher, so these
                    // are removed before the value is checked and sent.
                    if (bean.splitLength > 0) {
                        value = value.replace(" ", "")
                    }

                    if ((editText.tag as Int) == 1 && !value.isValidVin()) return
                    data.add(value)
                }
            }
        }

        // Each item costs its encoded size plus 3 bytes: a 2-byte length and a 0 terminator. For
        // example, "AB" and "1234" in a one-byte charset give 5 + 7 = 12.
        val encoding = CharsetUtils.getCurrSysChaset()
        var payloadLength = 0

        for (item in data) {
            try {
                payloadLength += item.toByteArray(charset(encoding)).size + 3
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Header: 0, total length, body length, item count; then per item a 2-byte length, the bytes and a 0 terminator
        val totalLength = payloadLength + 6
        // With a payload of 12, the packet is 18 bytes: bytes 1–2 hold 15, bytes 3–4 hold 13, and
        // byte 5 holds 2 items. All lengths are big-endian and masked to 16 bits, and the count is
        // masked to one byte.
        val packet = ByteArray(totalLength)

        packet[0] = 0x00

        val payloadTotal = payloadLength + 3
        packet[1] = (payloadTotal shr 8 and 0xFF).toByte()
        packet[2] = (payloadTotal and 0xFF).toByte()

        val payloadBody = payloadLength + 1
        packet[3] = (payloadBody shr 8 and 0xFF).toByte()
        packet[4] = (payloadBody and 0xFF).toByte()
        packet[5] = (data.size and 0xFF).toByte()

        var index = 6
        for (item in data) {
            try {
                val bytes = item.toByteArray(charset(encoding))
                // The segment length counts the terminator but not the two length bytes. For "AB"
                // it writes 0x00 0x03, the two bytes, then 0, ending 5 bytes further on.
                val segmentLength = bytes.size + 1
                packet[index++] = (segmentLength shr 8 and 0xFF).toByte()
                packet[index++] = (segmentLength and 0xFF).toByte()
                System.arraycopy(bytes, 0, packet, index, bytes.size)
                index += bytes.size
                packet[index++] = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        getDiagnoseController().sendCommand("82", packet)
        clKeyBoard.visibility = View.GONE
    }


    /**
     * Returns true only when the custom keyboard was showing and has been hidden, which lets the
     * back key hide it before leaving the screen.
     */
    private fun closeKeyboardIfShown(): Boolean {
        if (keyboardHelper?.isKeyboardShowing == true) {
            keyboardView.visibility = View.GONE
            clKeyBoard.visibility = View.GONE
            return true
        }
        return false
    }

    /**
     * Rebuilds all rows from beans. Only the last matching layout among square, dropdown and IP
     * keeps its view, because each matching branch overwrites itemView and editText. The plain
     * layout is used only when none matched.
     */
    @SuppressLint("InflateParams")
    private fun buildInputViews() {
        if (content.isNotEmpty()) {
            infosText.visibility = View.VISIBLE
            infosText.text = content
        } else {
            infosText.visibility = View.GONE
        }

        keyboardView.setKeyHindListener { clKeyBoard.visibility = View.GONE }
        getDiagnoseController().getDiagnoseInfo().setSubTitle(title)
        resetViews()

        // One LayoutParams object is shared by every row, so changing it after the loop would
        // affect all rows.
        var margin = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val px = ConvertUtils.dp2px(10f)
        margin.bottomMargin = px
        margin.topMargin = px

        // Short forms are pushed down. With px at 20, one bean gives a top margin of 100 and two
        // beans give 80.
        if (beans.size <= 2) {
            margin.topMargin = px * (6 - beans.size)
        }

        val inflater = LayoutInflater.from(hostActivity)

        for (i in beans.indices) {
            val bean = beans[i] as BasicInputDataBean
            var itemView: View? = null
            var editText: EditText? = null

            // The disabled SquareEditText only displays text: the user types in inputEdit, and
            // SquareTextSyncWatcher copies each change into the squares. Both fields get the same
            // length filter.
            if (bean.style and STYLE_SQUARE == STYLE_SQUARE) {
                itemView = inflater.inflate(R.layout.diag_layout_square_edit_up, null)
                editText = itemView!!.findViewById<EditText>(R.id.inputEdit)
                val squareEditText = itemView.findViewById<EditText>(R.id.square_editText)
                squareEditText.keyListener = null
                squareEditText.isEnabled = false

                // A ctrLength of 0 or less falls back to 17 squares.
                val squareLength = if (bean.ctrLength > 0) bean.ctrLength else 17
                (squareEditText as SquareEditText).setSquareSum(squareLength)
                editText.addTextChangedListener(SquareTextSyncWatcher(squareEditText))

                applyInputFilter(squareEditText, squareLength, 0, bean.dislodge)
                applyInputFilter(editText, squareLength, 0, bean.dislodge)

                if (bean.style and STYLE_MASKED == STYLE_MASKED) {
                    setMaskedTransform(squareEditText, true)
                    setMaskedTransform(editText, true)
                }
                if (bean.style and STYLE_PASSWORD == STYLE_PASSWORD) {
                    setMaskedTransform(squareEditText, false)
                    setMaskedTransform(editText!!, true)
                }
            }
            
            // A read-only dropdown disables typing; the choices from arrStrChoice are set only
            // when the list is not empty.
            if (bean.style and STYLE_DROPDOWN_READONLY == STYLE_DROPDOWN_READONLY ||
                bean.style and STYLE_DROPDOWN == STYLE_DROPDOWN
            ) {
                itemView = inflater.inflate(R.layout.diag_layout_dropdown_edit_up, null)
                editText = itemView!!.findViewById(R.id.dropdown_editText)

                if (bean.style and STYLE_DROPDOWN_READONLY == STYLE_DROPDOWN_READONLY) {
                    editText.isEnabled = false
                }

                if (bean.style and STYLE_MASKED == STYLE_MASKED) {
                    setMaskedTransform(editText, true)
                }
                if (bean.style and STYLE_PASSWORD == STYLE_PASSWORD) {
                    setMaskedTransform(editText, false)
                }

                val maxLength = bean.ctrLength
                val splitLength = bean.splitLength
                applyInputFilter(editText, maxLength, splitLength, bean.dislodge)

                if (bean.splitLength > 0) {
                    addSplitWatcher(editText, bean.splitLength)
                }

                (editText as InputDropdownEditText).apply {
                    if (bean.arrStrChoice.size > 0) {
                        setList(bean.arrStrChoice)
                    }
                }
            }
            
            // IP rows are added here directly and have no editText, so the check below skips the
            // tag, preset and listener setup for them.
            if (bean.style and STYLE_IP == STYLE_IP) {
                itemView = inflater.inflate(R.layout.diag_layout_ip_edit_up, null)
                val ipEditText = itemView!!.findViewById<IPEditText>(R.id.ip_editText)
                ipEditText.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) KeyboardUtils.showSoftInput(requireActivity())
                }
                inputViews.add(ipEditText)
                bodyLayout.addView(itemView, margin)
            }

            if (itemView == null) {
                itemView = inflater.inflate(R.layout.diag_layout_normal_edit_up, null)
                editText = itemView!!.findViewById<EditText>(R.id.normal_editText)

                if (bean.style and STYLE_SINGLE_LINE == STYLE_SINGLE_LINE) {
                    editText.isSingleLine = true
                } else {
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    editText.isSingleLine = false
                    editText.setHorizontallyScrolling(false)
                }

                if (bean.style and STYLE_MASKED == STYLE_MASKED) {
                    setMaskedTransform(editText, true)
                }
                if (bean.style and STYLE_PASSWORD == STYLE_PASSWORD) {
                    setMaskedTransform(editText, false)
                }

                val maxLength = bean.ctrLength
                val splitLength = bean.splitLength
                applyInputFilter(editText, maxLength, splitLength, bean.dislodge)

                if (bean.splitLength > 0) {
                    addSplitWatcher(editText, bean.splitLength)
                }
            }

            (itemView.findViewById(R.id.title_Text) as TextView).text = bean.title

            // Reached only by rows that have an EditText; the title is already set for every row,
            // including IP rows.
            if (editText == null) continue

            // Tag 1 marks the row for the VIN check, and tag 2 marks it for the numeric custom
            // keyboard. STYLE_NUMERIC applies only when neither tag flag is set, because the
            // branches are exclusive.
            editText.tag = 0
            if (bean.style and STYLE_FIRST_TAG == STYLE_FIRST_TAG) {
                editText.tag = 1
            } else if (bean.style and STYLE_SECOND_TAG == STYLE_SECOND_TAG) {
                editText.tag = 2
            } else if (bean.style and STYLE_NUMERIC == STYLE_NUMERIC) {
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }

            // With STYLE_DEFAULT_CHOICE, the first choice is filled in and the cursor is placed
            // after it.
            if (bean.style and STYLE_DEFAULT_CHOICE == STYLE_DEFAULT_CHOICE &&
                bean.arrStrChoice.size > 0
            ) {
                editText.setText(bean.arrStrChoice[0])
                editText.setSelection(editText.length())
            }

            inputViews.add(editText)
            bodyLayout.addView(itemView, margin)

            // Tapping the field brings up the system soft keyboard
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) KeyboardUtils.showSoftInput(requireActivity())
            }
            // A click forces focus on a field that lacks it, then asks InputMethodManager to
            // toggle the soft input for that field's window.
            editText.setOnClickListener { v: View? ->
                KeyboardUtils.showSoftInput(requireActivity())
                if (!editText.hasFocus()) {
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.requestFocus()
                }
                (hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInputFromWindow(
                    editText.windowToken, InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY
                )
            }
        }

        // Adds a 20 by 20 empty view after the last row as trailing space.
        val view = View(hostActivity)
        bodyLayout.addView(view, 20, 20)
    }

    /**
     * Keeps the first child of bodyLayout and removes the rest from the end backwards. For
     * example, with 4 children it removes indices 3, 2 and 1.
     */
    private fun resetViews() {
        deleting = false
        cursorIndex = 0
        inputViews.clear()

        if (bodyLayout.childCount > 1) {
            for (i in bodyLayout.childCount downTo 2) {
                bodyLayout.removeView(bodyLayout.getChildAt(i - 1))
            }
        }
    }

    /**
     * Grouped fields get room for the separator spaces. For example, maxLength 17 with splitLength
     * 4 gives 17 + 4 = 21. The pattern passed to the filter is dislodge followed by a space, or
     * just a space when dislodge is empty.
     */
    private fun applyInputFilter(editText: EditText, maxLength: Int, splitLength: Int, dislodge: String) {
        val filterLength = if (splitLength > 0 && maxLength > 0) {
            maxLength + (maxLength / splitLength)
        } else {
            maxLength
        }
        val pattern = if (dislodge.isNullOrEmpty()) " " else "$dislodge "
        editText.filters = arrayOf<InputFilter>(LimitInputFilter(hostActivity, filterLength, pattern))
    }

    /**
     * true sets MaskTransformation and false sets PlainTransformation.
     */
    private fun setMaskedTransform(editText: EditText, masked: Boolean) {
        if (masked) {
            editText.transformationMethod = MaskTransformation()
        } else {
            editText.transformationMethod = PlainTransformation()
        }
    }

    /**
     * Keeps the text grouped with spaces while typing. Deleting a separator also deletes the
     * character before it, so a single backspace never leaves the same grouping in place.
     */
    private fun addSplitWatcher(editText: EditText, splitLength: Int) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Flags a deletion only when exactly one character is removed and that character
                // is the separator.
                deleting = after == 0 && count == 1 && separator == s[start]
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (count == 0 && before == 1 && deleting) {
                    // Marks the character just before the removed separator. For example, a
                    // backspace on the space in "ABCD EF" marks index 3, the 'D'.
                    cursorIndex = start - 1
                } else {
                    deleting = false
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Deletes the marked character. That edit runs this watcher again with deleting
                // false, which regroups the text, so "ABCDEF" becomes "ABCEF" and then "ABCE F".
                if (deleting && cursorIndex >= 0 && cursorIndex < s.length) {
                    s.delete(cursorIndex, cursorIndex + 1)
                    return
                }

                val original = s.toString()
                val formatted = groupWithSpaces(original, splitLength)

                if (original != formatted) {
                    val position = editText.selectionStart
                    var newPosition = position

                    // If formatting added two or more characters, as with a paste, the cursor goes
                    // to the end. If it added one, the cursor moves one step right; otherwise it
                    // stays put. The position is clamped to the new length below.
                    if ((formatted.length - original.length) >= 2) {
                        newPosition = formatted.length
                    } else if ((formatted.length - original.length) == 1) {
                        newPosition = position + 1
                    }

                    // setText runs the watcher again, but the text is already grouped, so
                    // formatted equals original and it stops.
                    editText.setText(formatted)
                    if (newPosition > editText.text.length) {
                        newPosition = editText.text.length
                    }
                    editText.setSelection(newPosition)
                }
            }
        })
    }

    /**
     * Opens the custom keyboard for the target on focus and on every click.
     */
    private fun bindFocusAndClick(target: View) {
        target.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) showKeyboardFor(view)
        }
        target.setOnClickListener { view -> showKeyboardFor(view) }
    }

    /**
     * Tag 2 selects the numeric layout. Each call builds a fresh KeyboardUtil for this view and
     * registers the listener again. It then shows the container and posts a 5 ms message so the
     * handler can show the input and, for a SquareEditText, put the cursor at the end.
     */
    private fun showKeyboardFor(view: View) {
        val isNumeric = (view.tag as Int == 2)

        if (keyboardHelper == null) {
            keyboardHelper = KeyboardUtil(view as EditText, keyboardView, isNumeric)
        } else {
            keyboardHelper = KeyboardUtil(view as EditText, keyboardView, isNumeric)
        }

        setupKeyboardListener()
        val msg = Message.obtain()

        if (view is SquareEditText) {
            msg.obj = view
            msg.what = 1
        } else {
            msg.obj = keyboardView
            msg.what = 2
        }

        clKeyBoard.visibility = View.VISIBLE
        keyboardView.visibility = View.VISIBLE
        handler.sendMessageDelayed(msg, 5)
    }

    /**
     * Must run before loadArguments, because buildInputViews uses these lateinit views.
     */
    fun initView(view: View) {
        infosText = view.findViewById<TextView>(R.id.infos_Text)
        btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
        keyboardView = view.findViewById(R.id.keyboard_view)
        clKeyBoard = view.findViewById(R.id.cl_key_board)
        bodyLayout = view.findViewById(R.id.body_layout)
        
        btnConfirm.setOnClickListener { submitInput() }
    }

    override fun initData() {}

    /**
     * When the fragment is shown again, a what 3 message after 100 ms shows the soft input; when
     * it is hidden, the soft input is closed at once.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val msg = Message.obtain()
            msg.what = 3
            handler.sendMessageDelayed(msg, 100)
        } else {
            KeyboardUtils.hideSoftInput(hostActivity)
        }
    }

    /**
     * The first back press only hides a showing custom keyboard. Otherwise back sends a fixed
     * five-byte packet on command "82". Either way the key is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeKeyboardIfShown()) return true
            getDiagnoseController().sendCommand("82", byteArrayOf(0x00, 0x00, 0x02, 0x00, 0x00))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadArguments(arguments)
    }

    /**
     * Copies the entire input text into the square display after every change, so the squares
     * always match the hidden input.
     */
    private class SquareTextSyncWatcher(private val text: SquareEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            text.setText(s.toString())
        }
    }
}
