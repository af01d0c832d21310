/*
 * Shows a control unit's coding as a hex string and lets the user change it byte by byte or bit by
 * bit, then sends the result with command "82". The text in the edit field drives everything:
 * setEncodeString splits it into two-character frames for the four-column grid and for
 * buildSendBytes, while parseEncodeList and buildEncodeString fill serialFrames, whose size only
 * gates the bit recomputation. refreshBits lists the bit parameters of one frame from
 * codeBean.arrBitData. A checkbox or spinner change recomputes that byte, writes it back into the
 * text and rebuilds the frames. initView must find the views before bindArguments or any other
 * method touches them.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.encoding.bean.EncodingFrameBean
import app.encoding.bean.EncodingParamBean

import com.blankj.utilcode.util.ToastUtils
import com.renvenix.diagnose.utils.PlainTransformation
import com.renvenix.diagnose.widget.dialog.InputDialog2
import com.renvenix.diagnosemodule.bean.BasicVWCodeWindowBean
import com.renvenix.diagnosemodule.utils.ByteHexHelper
import com.renvenix.x431.diag.R
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

import java.util.Locale

/**
 * 功能说明：车辆编码
 */
class VMEncodingFragment : BaseDiagnoseFragment() {
    private lateinit var vwContext: TextView
    private lateinit var initEncode: TextView
    private lateinit var editEncode: EditText
    private lateinit var btnModify: Button
    private lateinit var gridEncode: RecyclerView
    private lateinit var serialNo: TextView
    private lateinit var serialValue: TextView
    private lateinit var gridBits: RecyclerView
    private lateinit var btnConfirm: TextView

    //编码串
    private var encodeItems: ArrayList<EncodingFrameBean>? = null

    //bit位
    private var bitItems: ArrayList<EncodingParamBean>? = null
    /**
     * Filled by buildEncodeString and parseEncodeList, separately from encodeItems.
     * computeSerialValue and onBitSpinnerChanged only compare its size with selectedPosition.
     */
    private val serialFrames = ArrayList<EncodingFrameBean>()
    /**
     * Index of the highlighted frame. Every write-back replaces the two text characters that start
     * at selectedPosition * 2.
     */
    private var selectedPosition = 0
    /**
     * Frame whose bits refreshBits last listed. Bit edits are refused while it differs from
     * selectedPosition, so a byte computed from one frame's bits never lands in another frame.
     */
    private var framePosition = 0
    private var title: String? = null
    private var codeBean: BasicVWCodeWindowBean? = null
    /**
     * Set once the coding is first built from codeBean, so a recreated view keeps the edited
     * encodeValue instead of rebuilding it.
     */
    private var initialized = false
    private var encodeValue: String? = null
    /**
     * Adapter of the frame grid. It is replaced on each setEncodeString call with a non-empty
     * string.
     */
    private var encodeAdapter: BindingAdapter? = null
    override fun initData() {
    }

    /**
     * Reads the title and coding data from the arguments and builds the initial string on the
     * first call only. It then fills the edit field and both grids from encodeValue. bitItems is
     * recreated before refreshBits so that method has a list to fill.
     */
    private fun bindArguments(args: Bundle?) {
        if (args != null) {
            title = args.getString("title")
            // The cast is to the nullable type, so a missing entry leaves codeBean null, and
            // buildEncodeString then yields an empty string.
            codeBean = args.getSerializable("data") as BasicVWCodeWindowBean?
        }
        vwContext.text = codeBean?.content
        if (!initialized) {
            selectedPosition = 0
            encodeValue = buildEncodeString()
            initEncode.text = encodeValue
            initialized = true
            if (!TextUtils.isEmpty(title)) {
                getDiagnoseController().diagnoseInfo.setSubTitle(title)
            }
        }
        // setText also fires the TextWatcher, whose afterTextChanged calls setEncodeString before
        // the explicit call below.
        editEncode.setText(encodeValue)
        bitItems = ArrayList()
        setEncodeString(encodeValue ?: "")
        refreshBits(selectedPosition)
    }

    private fun initView(root: View) {
        vwContext = root.findViewById(R.id.vw_context)
        initEncode = root.findViewById(R.id.init_encode)
        editEncode = root.findViewById(R.id.edit_encode)
        btnModify = root.findViewById(R.id.btn_modify)
        gridEncode = root.findViewById(R.id.grid_encode)
        serialNo = root.findViewById(R.id.serial_no)
        serialValue = root.findViewById(R.id.serial_value)
        gridBits = root.findViewById(R.id.grid_bits)
        btnConfirm = root.findViewById(R.id.btn_confirm)
        // Re-reads the typed text into serialFrames and redraws the bits of the selected frame.
        // The frame grid is already kept current by the TextWatcher.
        btnModify.setOnClickListener {
            parseEncodeList(editEncode.getText().toString())
            refreshBits(selectedPosition)
        }
        // Sends the frames now in encodeItems. setEncodeString enables the button only while the
        // string is non-empty.
        btnConfirm.setOnClickListener { v: View? ->
            getDiagnoseController().sendCommand(
                "82",
                buildSendBytes()
            )
        }
        editEncode.setTransformationMethod(PlainTransformation())
        editEncode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Maps an edit position to a frame: a change at character 5 selects frame 2.
                // setText reports start 0, so programmatic rewrites keep the current selection.
                if (start != 0) {
                    selectedPosition = start / 2
                }
                if (encodeAdapter != null) {
                    encodeAdapter!!.notifyItemChanged(selectedPosition)
                }
            }

            // Every edit, typed or programmatic, rebuilds encodeItems and the frame grid.
            override fun afterTextChanged(s: Editable) {
                setEncodeString(s.toString())
            }
        })
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.diag_vm_encoding_fragment, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView has to run first because bindArguments writes to the views it finds.
        initView(view)
        bindArguments(arguments)
    }

    /**
     * Selects a frame and lists its bits. A full refresh moves the highlight because the
     * previously highlighted item is not tracked.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        refreshBits(position)
        if (encodeAdapter != null) {
            encodeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Handles a checkbox toggle at bitIndex in bitItems. Only single-bit items (frameIndex 0) take
     * the new state. The whole byte is then rebuilt from all items, shown as binary, and written
     * over the selected frame's two characters in the text. Example: with bits 0 and 3 enabled the
     * byte is 9, hex "09".
     */
    fun onBitValueChanged(bitIndex: Int, checked: Boolean) {
        if (framePosition != selectedPosition) {
            ToastUtils.showShort(R.string.diag_vw_coding_pos_not_match)
            return
        }
        if (bitItems == null || bitItems!!.isEmpty()) {
            return
        }
        val bit = bitItems!![bitIndex]
        if (bit.frameIndex == 0) {
            bit.isEnabled = checked
        }
        // This syncs serialFrames with the current text so computeSerialValue sees the frame.
        parseEncodeList(editEncode.getText().toString())
        val combined = computeSerialValue()
        val hex = Integer.toHexString(combined).uppercase(Locale.getDefault())
        // A single hex digit is padded so the write-back always replaces exactly two characters.
        val hexPadded = if (hex.length == 1) "0$hex" else hex
        serialValue.setText(ByteHexHelper.hexString2binaryString(hexPadded))
        val encodeStr = editEncode.getText().toString()
        if (TextUtils.isEmpty(encodeStr) || TextUtils.isEmpty(hexPadded)) {
            return
        }
        val builder = StringBuilder(encodeStr)
        // Example: selectedPosition 2 replaces characters 4 and 5.
        builder.replace(selectedPosition * 2, selectedPosition * 2 + 2, hexPadded)
        val updated = builder.toString()
        editEncode.setText(updated)
        // The cursor is put at the end after setText. Because setText reports start 0 to the
        // TextWatcher, selectedPosition stays as it is.
        editEncode.setSelection(updated.length)
        setEncodeString(updated)
    }

    /**
     * Turns codeBean.arrCodeData into an uppercase hex string, padding values below 0x10 to two
     * digits, and rebuilds serialFrames to match. Example: [10, 63] gives "0A3F" with frames "0A"
     * and "3F". Missing or empty data gives an empty string.
     */
    fun buildEncodeString(): String? {
        val codeData = codeBean?.arrCodeData
        if (codeData == null || codeData.isEmpty()) {
            return ""
        }
        val builder = StringBuffer()
        serialFrames.clear()
        for (i in 0 until codeData.size) {
            val `val` = codeData[i]
            var hex = Integer.toHexString(`val`).uppercase(Locale.getDefault())
            if (hex.length == 1) {
                hex = "0$hex"
            }
            builder.append(hex)
            val frame = EncodingFrameBean()
            frame.serialNo = i.toString()
            frame.value = hex
            serialFrames.add(frame)
        }
        return builder.toString()
    }

    /**
     * Rebuilds the selected byte from bitItems alone, starting at zero, so bits that no item
     * covers end up cleared. A single-bit item writes its state at string index 7 - frameCount,
     * which is bit frameCount counted from the right. A range item ORs in its masked value, held
     * in length. Example: bit 1 enabled plus a range item with length 0x30 gives 0x32. Returns 0
     * when serialFrames has no frame at selectedPosition.
     */
    private fun computeSerialValue(): Int {
        if (serialFrames.size <= selectedPosition) {
            return 0
        }
        var tmp = ByteHexHelper.hexToBinaryStr("00")
        for (bit in bitItems!!) {
            if (bit.frameIndex == 0) {
                val bitStr = StringBuilder(tmp)
                if (bit.isEnabled) {
                    bitStr.replace(7 - bit.frameCount, 8 - bit.frameCount, "1")
                } else {
                    bitStr.replace(7 - bit.frameCount, 8 - bit.frameCount, "0")
                }
                tmp = bitStr.toString()
            } else {
                tmp = ByteHexHelper.tenToBinaryStr((Integer.valueOf(tmp, 2) or bit.length).toString())
            }
        }
        return tmp.toInt(2)
    }

    /**
     * Packs the frames as [0, high byte of count+1, low byte of count+1, count, frame bytes...].
     * Example: "0A3F" gives [0, 0, 3, 2, 0x0A, 0x3F]. With no frames it returns an empty array.
     */
    fun buildSendBytes(): ByteArray {
        if (encodeItems == null || encodeItems!!.isEmpty()) {
            return ByteArray(0)
        }
        val values: MutableList<Int> = ArrayList()
        for (frame in encodeItems!!) {
            values.add(Integer.valueOf(frame.value, 16))
        }
        val len = values.size
        val buffer = ByteArray(len + 4)
        buffer[0] = 0.toByte()
        // Infix shr and and bind more loosely than +, so this is ((len + 1) shr 8) and 255.
        buffer[1] = (len + 1 shr 8 and 255).toByte()
        buffer[2] = ((len + 1) and 255).toByte()
        buffer[3] = (len and 255).toByte()
        for (i in 0 until len) {
            buffer[i + 4] = (values[i] and 255).toByte()
        }
        return buffer
    }

    /**
     * Lists the bits of frame pos from codeBean.arrBitData and rebinds the bit grid. With no
     * frames it clears the list and the labels.
     */
    fun refreshBits(pos: Int) {
        var pos = pos
        framePosition = pos
        if (encodeItems == null || encodeItems!!.isEmpty()) {
            if (bitItems != null) {
                bitItems!!.clear()
            }
            serialNo.setText(getString(R.string.diag_vw_sn) + " 0")
            serialValue.setText("")
            gridBits.setAdapter(null)
            return
        }
        // A pos past the end is clamped to the last frame, and the selection follows it. For
        // example, with 3 frames a pos of 5 becomes 2.
        if (encodeItems!!.size <= pos) {
            pos = encodeItems!!.size - 1
            selectedPosition = pos
            framePosition = pos
        }
        val hex = encodeItems!![pos].value
        val binary = ByteHexHelper.hexToBinaryStr(hex)
        serialNo.setText(getString(R.string.diag_vw_sn) + " " + pos)
        serialValue.setText(binary)
        if (bitItems != null) {
            bitItems!!.clear()
        }
        val bitInfo = codeBean?.arrBitData
        if (bitInfo != null && bitInfo.size > pos) {
            val bits = bitInfo[pos]
            if (bits != null && !bits.isEmpty()) {
                for (bitData in bits) {
                    val param = EncodingParamBean()
                    param.frameCount = bitData.bitSn
                    param.frameIndex = bitData.bitAtt
                    val value = bitData.arrFunctionData
                    val title = bitData.arrFunctionTitle
                    // Single-bit entry: the first function value is its mask. The checkbox starts
                    // checked when the frame has any of those bits set.
                    if (bitData.bitAtt == 0) {
                        if (value != null && !value.isEmpty()) {
                            param.length = value[0]
                            val intval = Integer.valueOf(hex, 16)
                            param.isEnabled = (intval and value[0]) != 0
                            param.nameList = title
                            param.valueList = value
                        }
                    } else {
                        // Range entry: bitSn packs the first bit in its high nibble and the last
                        // in its low nibble. Example: 0x24 covers bits 2 to 4, mask 0x1C. A frame
                        // of 0x5A then gives 0x18, and type is the index of 0x18 in the function
                        // values, or -1 if none matches.
                        val index = bitData.bitSn
                        val start = (index and 240) shr 4
                        val end = index and 15
                        val zeroTmp = StringBuffer("00000000")
                        for (m in start..end) {
                            zeroTmp.replace(7 - m, 8 - m, "1")
                        }
                        var s = Integer.valueOf(hex, 16)
                        var e = zeroTmp.toString().toInt(2)
                        s = s and e
                        param.length = s
                        e = -1
                        if (value != null && !value.isEmpty()) {
                            for (i in value.indices) {
                                if (s == value[i]) {
                                    e = i
                                    break
                                }
                            }
                        }
                        param.type = e
                        param.nameList = title
                        param.valueList = value
                    }
                    if (bitItems != null) {
                        bitItems!!.add(param)
                    }
                }
            }
        }
        // Single-column list. Each item's layout depends on frameIndex: a checkbox for single bits
        // and a spinner for ranges.
        gridBits.grid(1).setup {
            addType<EncodingParamBean> {
                if (frameIndex == 0) R.layout.diag_vw_item_encode_bit else R.layout.diag_vw_item_encode_bit_spinner
            }
            onBind {
                val viewType = itemViewType
                if (viewType == R.layout.diag_vw_item_encode_bit) {
                    val bit = getModel<EncodingParamBean>()
                    findView<TextView>(R.id.bit_no).text = "bit " + bit.frameCount
                    val content = findView<TextView>(R.id.bit_des)
                    val names = bit.nameList
                    if (names != null && !names.isEmpty()) {
                        content.text = names[0]
                    }
                    val checkBox = findView<CheckBox>(R.id.bit_check)
                    // The listener is removed before the state is set, so a rebind does not report
                    // a toggle.
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = bit.isEnabled
                    checkBox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                        this@VMEncodingFragment.onBitValueChanged(
                            layoutPosition,
                            isChecked
                        )
                    }
                } else if (viewType == R.layout.diag_vw_item_encode_bit_spinner) {
                    val bit = getModel<EncodingParamBean>()
                    val start = (bit.frameCount and 240) shr 4
                    val end = bit.frameCount and 15
                    findView<TextView>(R.id.bit_no).text = "bit $start-$end"
                    val spinner = findView<Spinner>(R.id.bits_spinner)
                    val values = bit.nameList ?: emptyList<String>()
                    spinner.setAdapter(
                        ArrayAdapter(
                            hostActivity,
                            android.R.layout.simple_spinner_dropdown_item,
                            values
                        )
                    )
                    // The selection is set without animation. BitSpinnerListener then ignores the
                    // spinner's own report of it, because that position equals type.
                    if (bit.type != -1 && bit.type < values.size) {
                        spinner.setSelection(bit.type, false)
                    }
                    spinner.setOnItemSelectedListener(BitSpinnerListener(bit, this@VMEncodingFragment, this))
                }
            }
        }.models = bitItems
    }

    /**
     * Called by EncodeEditDialog. It writes value over the two characters of frame position, makes
     * that frame the selection, and refreshes serialFrames and the frame's bits.
     */
    fun applyEditedValue(position: Int, value: String) {
        selectedPosition = position
        val updated = StringBuffer(editEncode.getText().toString())
        updated.replace(position * 2, position * 2 + 2, value)
        val str = updated.toString()
        editEncode.setText(str)
        editEncode.setSelection(str.length)
        parseEncodeList(str)
        refreshBits(selectedPosition)
    }

    /**
     * Input dialog for one frame. Confirming pads the text with leading zeros to at least two
     * characters, so "A" becomes "0A". It then updates the frame model and hands the value to
     * applyEditedValue.
     */
    private class EncodeEditDialog(
        private val frame: EncodingFrameBean,
        private val adapter: BindingAdapter,
        private val vh: BindingViewHolder,
        private val fragment: VMEncodingFragment,
        activity: Activity?, title: String?, content: String?
    ) : InputDialog2(activity, title, content) {
        override fun yesOnClick(content: String) {
            var inputVal = content
            while (inputVal.length < 2) {
                inputVal = "0$inputVal"
            }
            frame.value = inputVal
            adapter.notifyItemChanged(vh.layoutPosition)
            fragment.applyEditedValue(vh.layoutPosition, inputVal)
        }

        /**
         * Cancel leaves the frame unchanged.
         */
        override fun noOnClick(content: String?) {}
    }

    /**
     * Applies a spinner choice to its range item. The chosen function value becomes length and its
     * index becomes type, and the fragment then rewrites the byte. Reports equal to the current
     * type are ignored, which also skips the first report after setSelection.
     */
    private class BitSpinnerListener(
        private val bitItem: EncodingParamBean, private val fragment: VMEncodingFragment,
        private val holder: BindingViewHolder
    ) : AdapterView.OnItemSelectedListener {
        // With no matching entry the spinner keeps its default, and its first report comes from layout.
        private var layoutReportPending = bitItem.type == -1

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Only the first report is dropped, and only when type was -1 at binding.
            if (layoutReportPending) {
                layoutReportPending = false
                return
            }
            if (bitItem.type != position) {
                bitItem.length = bitItem.valueList[position]
                bitItem.type = position
                fragment.onBitSpinnerChanged(holder.layoutPosition, position)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Splits the string into two-character frames in serialFrames. An odd trailing digit gets a
     * leading zero, so "ABC" gives "AB" and "0C". Values keep the typed case, unlike in
     * setEncodeString, and empty input leaves serialFrames empty.
     */
    fun parseEncodeList(encodeValue: String) {
        serialFrames.clear()
        if (!TextUtils.isEmpty(encodeValue)) {
            val length = if (encodeValue.length % 2 == 0) encodeValue.length / 2 else encodeValue.length / 2 + 1
            for (i in 0 until length) {
                val frame = EncodingFrameBean()
                frame.serialNo = i.toString()
                if (encodeValue.length > i * 2 + 1) {
                    frame.value = encodeValue.substring(i * 2, i * 2 + 2)
                } else if (encodeValue.length == i * 2 + 1) {
                    frame.value = "0" + encodeValue[encodeValue.length - 1]
                }
                serialFrames.add(frame)
            }
        }
    }

    /**
     * Stores the string and rebuilds encodeItems the same way as parseEncodeList, but uppercased.
     * It then sets up the four-column frame grid anew. An empty string clears the frames and
     * disables the confirm button.
     */
    fun setEncodeString(value: String) {
        encodeValue = value
        if (!TextUtils.isEmpty(value)) {
            val length = if (value.length % 2 == 0) value.length / 2 else value.length / 2 + 1
            encodeItems = ArrayList()
            for (i in 0 until length) {
                val frame = EncodingFrameBean()
                frame.serialNo = i.toString()
                if (value.length > i * 2 + 1) {
                    frame.value = value.substring(i * 2, i * 2 + 2).uppercase(Locale.getDefault())
                } else if (value.length == i * 2 + 1) {
                    frame.value = ("0" + value[value.length - 1]).uppercase(Locale.getDefault())
                }
                if (encodeItems != null) {
                    encodeItems!!.add(frame)
                }
            }
            encodeAdapter = gridEncode.grid(4).setup {
                addType<EncodingFrameBean>(R.layout.diag_vw_item_encode_frame)
                // Tapping a frame selects it, lists its bits and opens an edit dialog prefilled
                // with its value.
                onClick(R.id.item) {
                    selectedPosition = layoutPosition
                    selectPosition(layoutPosition)
                    val frame_ = getModel<EncodingFrameBean>()
                    val dlg = EncodeEditDialog(
                        frame_,
                        this@setup,
                        this,
                        this@VMEncodingFragment,
                        hostActivity,
                        getString(R.string.diag_vw_edit),
                        frame_.value
                    )
                    dlg.setCancelable(false)
                    dlg.showDialog(hostActivity, getString(R.string.diag_vw_edit), "", false)
                }
                onBind {
                    val frame: EncodingFrameBean = getModel<EncodingFrameBean>()
                    val encodeSerialNo = findView<TextView>(R.id.serial_no)
                    encodeSerialNo.text = frame.serialNo
                    val encodeSerialValue = findView<TextView>(R.id.serial_value)
                    encodeSerialValue.text = frame.value
                    // The selected frame gets the theme colour with white text; the others get the
                    // default background.
                    if (selectedPosition == layoutPosition) {
                        encodeSerialValue.setBackgroundColor(resources.getColor(com.zenmeno.core.R.color.theme_color))
                        encodeSerialValue.setTextColor(Color.WHITE)
                    } else {
                        encodeSerialValue.setBackgroundResource(R.drawable.bg_vmencode_serialvalue)
                        encodeSerialValue.setTextColor(resources.getColor(com.evratix.common.R.color.black))
                    }
                }
            }
            encodeAdapter?.models = encodeItems
            btnConfirm.isEnabled = true
            return
        }
        if (encodeItems != null) {
            encodeItems!!.clear()
        }
        if (encodeAdapter != null) {
            encodeAdapter!!.notifyDataSetChanged()
        }
        btnConfirm.isEnabled = false
    }

    /**
     * Spinner counterpart of onBitValueChanged. BitSpinnerListener has already updated the range
     * item, so the byte is recomputed and written back. serialFrames is not re-parsed here. When
     * it has no frame at selectedPosition, the two characters already in the text are kept
     * instead, and a single trailing digit is padded with a zero.
     */
    fun onBitSpinnerChanged(bitIndex: Int, selectedValue: Int) {
        if (framePosition != selectedPosition) {
            ToastUtils.showShort(R.string.diag_vw_coding_pos_not_match)
            return
        }
        if (bitItems == null || bitItems!!.isEmpty()) {
            return
        }
        val combined = computeSerialValue()
        var hex = Integer.toHexString(combined).uppercase(Locale.getDefault())
        if (hex.length == 1) {
            hex = "0$hex"
        }
        if (serialFrames.size <= selectedPosition) {
            val tmp = editEncode.getText().toString().substring(selectedPosition * 2)
            hex = if (tmp.length == 1) {
                "0$tmp"
            } else {
                tmp.substring(0, 2)
            }
        }
        serialValue.setText(ByteHexHelper.hexString2binaryString(hex))
        serialNo.setText(getString(R.string.diag_vw_sn) + " " + selectedPosition)
        val modified = editEncode.getText().toString()
        if (TextUtils.isEmpty(modified) || TextUtils.isEmpty(hex)) {
            return
        }
        val builder = StringBuilder(modified)
        builder.replace(selectedPosition * 2, selectedPosition * 2 + 2, hex)
        val updated = builder.toString()
        editEncode.setText(updated)
        editEncode.setSelection(updated.length)
        setEncodeString(updated)
    }

    /**
     * Back sends command 82 with the header buildSendBytes would build for zero frames, and
     * consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getDiagnoseController().sendCommand("82", byteArrayOf(0, 0, 1, 0))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
