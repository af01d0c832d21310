/*
 * Builds an A4 battery-test PDF report from a BatteryResult using the com.lowagie iText table API.
 * exportReport drives the sequence: initFonts creates the fonts and the Document, openPdfWriter
 * attaches a file writer to that Document, and then the sections are appended in page order before
 * the document is closed. All content is laid out as PdfPTable objects. Their cells come from a
 * small family of factories that all end in buildCell, which decides borders, alignment, padding
 * and right-to-left direction. The fields table and cell are scratch slots that each section
 * reassigns, and the fonts and document exist only after initFonts succeeds.
 */
package app.report2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import com.lowagie.text.BadElementException
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Font
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import com.evtavo.baselib.bean.BatteryResult
import com.evratix.baseproject.R
import com.evratix.common.R as CommonR
import report.ReportUtils
import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Keeps per-export state in fields, so one instance builds one document at a time; each
 * exportReport call replaces the Document through initFonts.
 */
class BatteryReportWriter {
    /**
     * Scratch table that each section assigns before it adds rows; only the latest assignment is
     * meant to be used.
     */
    private lateinit var table: PdfPTable
    private var isArabic = false
    private var isEnabled = false

    /**
     * Scratch cell shared by addLabelRow and the other sections; each caller keeps its own
     * reference to the cell it gets back.
     */
    private lateinit var cell: PdfPCell
    /**
     * Stays null until initFonts succeeds; every Font below is built on it.
     */
    private var baseFont: BaseFont? = null

    private lateinit var font: Font
    private lateinit var fontBold: Font
    private lateinit var fontTitle: Font
    private lateinit var fontMainTitle: Font
    private lateinit var fontBlue: Font

    private var logoBitmap: Bitmap? = null
    private var pageSize: Rectangle? = null
    /**
     * Created by initFonts, so document!! in the section methods throws if initFonts has not run
     * first.
     */
    private var document: Document? = null

    /**
     * Point sizes read only inside initFonts; changing them after the fonts exist has no effect on
     * those fonts.
     */
    private var fontSize: Float = 15f
    private var titleFontSize: Float = 15f
    private var mainTitleFontSize: Float = 20f
    private var rowScale: Float = 0.92f
    private var cellScale: Float = 0.96f

    private lateinit var fontRed: Font
    private lateinit var fontGray: Font
    private lateinit var fontWhite: Font
    /**
     * Filled from a string resource in initFonts and passed to BaseFont.createFont.
     */
    private var fontPath: String = ""

    /**
     * Returns false when the fonts cannot be loaded or when any section throws, and true once all
     * sections have been added.
     */
    fun exportReport(context: Context, fileName: String, info: BatteryResult):Boolean {
        if (!initFonts(context)) {
            return false
        }
        // Must follow initFonts, because PdfWriter.getInstance binds to the Document that
        // initFonts creates; this call sits outside the try, so its exceptions reach the caller.
        openPdfWriter(fileName)
        document?.open()
        // The calls below run in page order: title, divider, test-result lines, divider, then
        // details grid. A NumberFormatException from a non-numeric start voltage is also caught
        // here and turns into false.
        try {
            addReportHeader(context)
            addHeaderImage(context)
            addTestResults(context, info)
            addHeaderImage(context)
            addBatteryDetails(context, info)
            return true
        } catch (e: java.lang.Exception) {
            return false
        } finally {
            // Runs on both success and failure, so the PDF is finished even when a section stopped
            // partway.
            document?.close()
        }
    }

    // 初始化字体
    @SuppressLint("ResourceType")
    fun initFonts(context: Context): Boolean {
        fontPath = context.resources.getString(CommonR.raw.droidsansfallback)
        try {
            // If the font cannot be created, the error is logged and false is returned before the
            // document or any Font exists.
            baseFont = BaseFont.createFont(fontPath, "Identity-H", false)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Log.e("XEE", "err1:" + e)
            return false
        }
        // A4 page with 20 pt margins on all four sides.
        pageSize = Rectangle(PageSize.A4)
        document = Document(pageSize, 20.0f, 20.0f, 20.0f, 20.0f)
        // Style ints follow com.lowagie Font: 0 is normal, 1 is bold, 3 is bold italic, so
        // fontWhite is the only italic font.
        font = Font(baseFont, fontSize, 0)
        val color: Color = Color.BLACK
        font.setColor(color)
        fontBold = Font(baseFont, fontSize, 1)
        fontBold.setColor(color)
        fontTitle = Font(baseFont, titleFontSize, 1)
        fontTitle.setColor(color)
        fontMainTitle = Font(baseFont, mainTitleFontSize, 1)
        fontMainTitle.setColor(color)
        fontRed = Font(baseFont, fontSize, 0)
        fontRed.setColor(Color.RED)
        fontWhite = Font(baseFont, fontSize, 3)
        fontWhite.setColor(Color.WHITE)
        fontGray = Font(baseFont, fontSize, 0)
        fontGray.setColor(Color.GRAY)
        fontBlue = Font(baseFont, fontSize, 1)
        fontBlue.setColor(Color.BLUE)
        return true
    }

    // 开启PDF写入
    @Throws(FileNotFoundException::class, DocumentException::class)
    private fun openPdfWriter(pdfPath: String) {
        // No reference to the stream is kept here; it is reached only through the writer tied to
        // document.
        PdfWriter.getInstance(document, FileOutputStream(pdfPath))
    }

    @Throws(DocumentException::class)
    private fun addReportHeader(context: Context) {
        // Sets only the PDF author metadata, not visible page content.
        if (isArabic) {
            document!!.addAuthor("Arabic")
        } else {
            document!!.addAuthor("Orbitel")
        }
        val title = Paragraph()
        // Alignment 1 centers the paragraph.
        title.setAlignment(1)
        title.add(Chunk("Report", fontMainTitle))
        title.setSpacingBefore(5f)
        title.setSpacingAfter(5f)
        document!!.add(title)
        val paragraph = Paragraph()
        paragraph.setAlignment(1)
        // Centered line made of three chunks: the localized lead-in plus a space, a fixed name in
        // red, then a space plus the localized closing text.
        paragraph.add(
            Chunk(
                "" + context.getString(CommonR.string.report_from) + " ",
                font
            )
        )
        paragraph.add(
            Chunk(
                "ZENOAUTO",
                fontRed
            )
        )
        paragraph.add(
            Chunk(
                " " + context.getString(CommonR.string.report_offer),
                font
            )
        )
        document!!.add(paragraph)
    }

    /**
     * Borderless cell with default alignment and no extra padding.
     */
    private fun createCell(text: String?, font: Font?): PdfPCell? {
        return createCellColored(text, font, false, null)
    }

    /**
     * When isCenter is true, padding becomes 0.4 times the font size through scaleCellHeight.
     */
    private fun createCellScaled(
        text: String?,
        font: Font?,
        isCenter: Boolean
    ): PdfPCell? {
        return createCellColored(text, font, isCenter, null)
    }

    /**
     * color goes into buildCell's textColor slot, which sets the border color; the background
     * stays null, so the border width is 0.
     */
    private fun createCellColored(
        text: String?,
        font: Font?,
        isCenter: Boolean,
        color: Color?
    ): PdfPCell? {
        return buildCell(text, font!!, isCenter, color, null, -1, -1)
    }

    /**
     * The values are passed on by position: backgroundColor becomes the border color, colspan
     * becomes the horizontal alignment and rowspan the vertical alignment. No span is set on the
     * cell.
     */
    private fun createCellSpanned(
        text: String?,
        font: Font?,
        scale: Boolean,
        backgroundColor: Color?,
        colspan: Int,
        rowspan: Int
    ): PdfPCell? {
        return buildCell(
            text,
            font!!,
            scale,
            backgroundColor,
            null,
            colspan,
            rowspan
        )
    }

    /**
     * Pads every side by 40% of the given height; a 15 pt font gives 6 pt of padding.
     */
    fun scaleCellHeight(cell: PdfPCell, height: Float): PdfPCell {
        val marginRatio = 0.4f;
        cell.setPadding(height * marginRatio)
        return cell
    }

    /**
     * Left-aligned (0), vertically centered (5), borderless label with at least 30 pt height. A
     * space is appended to the text, and the cell is also stored in the cell field.
     */
    fun addLabelRow(text: String, font: Font?): PdfPCell? {
        cell = PdfPCell(Paragraph("$text ", font))
        cell.setBorder(0)
        cell.setHorizontalAlignment(0)
        cell.setVerticalAlignment(5)
        cell.setMinimumHeight(30f)
        if (isArabic) {
            cell.setRunDirection(3)
        }
        return cell
    }

    /**
     * Centered (1) and vertically middle (5) borderless cell, used for value, unit and status
     * columns and for the section title.
     */
    private fun createValueCell(text: String?, font: Font?): PdfPCell? {
        return createCellSpanned(text, font, false, null, 1, 5)
    }

    /**
     * The single place where cell styling is decided. A null backgroundColor removes the border,
     * while a non-null one fills the cell and keeps the border. The value -1 for colspan or
     * rowspan leaves the default alignment.
     */
    fun buildCell(
        text: String?,
        font: Font,
        isCenter: Boolean,
        textColor: Color?,
        backgroundColor: Color?,
        colspan: Int,
        rowspan: Int
    ): PdfPCell? {
        var cell = PdfPCell(Paragraph(text, font))
        if (backgroundColor == null) {
            cell.setBorder(0)
        } else {
            cell.setBackgroundColor(backgroundColor)
        }
        if (isArabic) {
            cell.setRunDirection(3)
        }
        if (isCenter) {
            // Padding comes from the font size; for example, a 20 pt font gives 8 pt on every
            // side.
            cell = scaleCellHeight(cell, font.getSize())
        }
        if (textColor != null) {
            cell.setBorderColor(textColor)
        }
        if (colspan > -1) {
            // Uses com.lowagie Element codes: 0 left, 1 center, 2 right; vertical 4 top, 5 middle,
            // 6 bottom.
            cell.setHorizontalAlignment(colspan)
        }
        if (rowspan > -1) {
            cell.setVerticalAlignment(rowspan)
        }
        return cell
    }

    /**
     * Light gray filled cell with its border kept and the text vertically centered.
     */
    private fun createGrayCell(text: String?, font: Font?): PdfPCell? {
        return buildCell(text, font!!, false, null, Color.LIGHT_GRAY, -1, 5)
    }

    /**
     * Adds spacing and then a three-column name/value/unit grid wrapped in a gray panel. Each
     * present field adds exactly three cells, so rows always stay complete.
     */
    private fun addBatteryDetails(context: Context, result: BatteryResult?) {
        // A one-column table with no cells is added first.
        table = PdfPTable(1)
        table.setWidthPercentage(100f)
        document!!.add(table)
        table = PdfPTable(1)
        table.setWidthPercentage(100f)
        // One empty borderless cell 15 pt tall acts as vertical spacing above the grid.
        var bottomCell: PdfPCell = PdfPCell(Paragraph("", font))
        bottomCell.setBorder(0)
        bottomCell.setMinimumHeight(15f)
        table.addCell(bottomCell)
        document!!.add(table)
        table = PdfPTable(3)
        table.setWidthPercentage(100f)
        // Columns take 40%, 40% and 20% of the width.
        table.setWidths(floatArrayOf(0.4f, 0.4f, 0.2f))
        table.addCell(addLabelRow(context.getString(CommonR.string.tv_datastream_title), fontTitle))
        table.addCell(createValueCell(context.getString(CommonR.string.tv_datastream_value), fontTitle))
        table.addCell(createValueCell(context.getString(CommonR.string.tv_datastream_unit), fontTitle))
        // A row is added only when the field is non-null and non-empty; a null result leaves just
        // the header row.
        if (result?.soc != null && result.soc.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_soc), font))
            table.addCell(createValueCell(result.soc, font))
            table.addCell(createValueCell("%", font))
        }
        if (result?.voltage != null && result.voltage.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_voltage), font))
            table.addCell(createValueCell(result.voltage, font))
            table.addCell(createValueCell("V", font))
        }
        if (result?.soh != null && result.soh.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_soh), font))
            table.addCell(createValueCell(result.soh, font))
            table.addCell(createValueCell("%", font))
        }
        if (result?.cca != null && result.cca.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_cca), font))
            table.addCell(createValueCell(result.cca, font))
            // The CCA row and the input CCA row both use result.unit in the third column.
            table.addCell(createValueCell(result.unit, font))
        }
        if (result?.standard != null && result.standard.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_input_standard), font))
            table.addCell(createValueCell(result.standard, font))
            // An empty third cell keeps this row at three cells.
            table.addCell(createValueCell("", font))
        }
        if (result?.inputCCA != null && result.inputCCA.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_input_cca), font))
            table.addCell(createValueCell(result.inputCCA, font))
            table.addCell(createValueCell(result.unit, font))
        }
        if (result?.resistance != null && result.resistance.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.tip_resistance), font))
            table.addCell(createValueCell(result.resistance, font))
            table.addCell(createValueCell("mΩ", font))
        }
        if (result?.startTime != null && result.startTime.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.start_time), font))
            table.addCell(createValueCell(result.startTime, font))
            table.addCell(createValueCell("ms", font))
        }
        if (result?.startVoltage != null && result.startVoltage.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.start_voltage), font))
            table.addCell(createValueCell(result.startVoltage, font))
            // Same 9.6 V threshold as in addTestResults; changing one without the other makes the
            // two sections disagree. A non-numeric value throws here.
            if (result.startVoltage.toDouble() < 9.6) {
                table.addCell(
                    createValueCell(
                        context.getString(CommonR.string.start_v_low),
                        font
                    )
                )
            } else {
                table.addCell(
                    createValueCell(
                        context.getString(CommonR.string.start_v_normal),
                        font
                    )
                )
            }
        }
        if (result?.onLoadVoltage != null && result.onLoadVoltage.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.on_load_voltage), font))
            table.addCell(createValueCell(result.onLoadVoltage, font))
            table.addCell(createValueCell("V", font))
        }

        if (result?.noLoadVoltage != null && result.noLoadVoltage.isNotEmpty()) {
            table.addCell(createLabelCell(context.getString(CommonR.string.no_load_voltage), font))
            table.addCell(createValueCell(result.noLoadVoltage, font))
            // State -1 maps to low, 1 to high, and any other value to normal.
            when (result.noLoadVoltageState) {
                -1 -> {
                    table.addCell(
                        createValueCell(
                            context.getString(CommonR.string.v_low_voltage),
                            font
                        )
                    )
                }

                1 -> {
                    table.addCell(
                        createValueCell(
                            context.getString(CommonR.string.v_high_voltage),
                            font
                        )
                    )
                }

                else -> {
                    table.addCell(
                        createValueCell(
                            context.getString(CommonR.string.v_normal),
                            font
                        )
                    )
                }
            }
        }
        // The finished grid becomes the content of one cell with a light gray background and 20 pt
        // padding, inside a full-width table.
        bottomCell = PdfPCell(table)
        bottomCell.setBackgroundColor(Color.LIGHT_GRAY)
        bottomCell.setPadding(20F)
        val temp = PdfPTable(1)
        temp.setWidthPercentage(100f)
        temp.addCell(bottomCell)
        document!!.add(temp)
    }

    /**
     * Borderless cell with default horizontal alignment and middle vertical alignment; unlike
     * addLabelRow it sets no minimum height.
     */
    private fun createLabelCell(text: String?, font: Font?): PdfPCell? {
        return createCellSpanned(text, font, false, null, -1, 5)
    }

    /**
     * Centers the image (alignment 1) inside its cell.
     */
    fun createImageTable(bitmap: Bitmap, widthRatio: Int): PdfPTable? {
        return createImageTableScaled(bitmap, widthRatio, 1)
    }

    /**
     * scaleFactor is width/widthRatio, so the image is drawn about widthRatio wide with its aspect
     * ratio kept. For example, 2000x40 pixels with widthRatio 1000 gives a factor of 2.0 and a
     * 1000x20 size; toInt truncates the values.
     */
    fun createImageTableScaled(bitmap: Bitmap, widthRatio: Int, align: Int): PdfPTable? {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        val scaleFactor = originalWidth.toFloat() / widthRatio
        val scaledWidth = (originalWidth / scaleFactor).toInt()
        val scaledHeight = (originalHeight / scaleFactor).toInt()
        val imageBytes = toPngBytes(bitmap)
        var image: Image? = null
        try {
            // A decoding failure is only printed here; image stays null, the image!! below then
            // throws, and exportReport turns that into false.
            image = Image.getInstance(imageBytes)
        } catch (e: BadElementException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Image alignment 1 is the middle position.
        image!!.setAlignment(1)
        image!!.scaleAbsolute(scaledWidth.toFloat(), scaledHeight.toFloat())
        val table = PdfPTable(1)
        val cell = PdfPCell(image)
        cell.setHorizontalAlignment(align)
        cell.setVerticalAlignment(5)
        cell.setBorder(0)
        table.addCell(cell)
        return table
    }

    /**
     * PNG is lossless, so Android ignores the quality value 100 for this format.
     */
    fun toPngBytes(bitmap: Bitmap): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.PNG,
            100,
            byteArrayOutputStream
        )
        return byteArrayOutputStream.toByteArray()
    }

    // 从资源中加载Bitmap
    private fun loadBitmap(context: Context, resId: Int): Bitmap {
        // The cast throws ClassCastException if the resource is not a bitmap drawable.
        return (context.resources.getDrawable(resId) as BitmapDrawable).bitmap
    }

    @Throws(DocumentException::class)
    private fun addHeaderImage(context: Context) {
        // Reloaded on every call; exportReport calls this twice, once before and once after the
        // test-result section.
        val bitmap = loadBitmap(context, R.drawable.report_line)
        logoBitmap = bitmap
        if (null != bitmap) {
            table = PdfPTable(1)
            table.setWidthPercentage(100f)
            // The divider is scaled to 1000 units wide and then laid out in a full-width
            // borderless cell at least 20 pt tall.
            cell = PdfPCell(createImageTable(bitmap, 1000))
            cell.setBorder(0)
            cell.setMinimumHeight(20f)
            cell.setVerticalAlignment(5)
            table.addCell(cell)
            document!!.add(table)
        }
    }

    private fun addTestResults(context: Context, result: BatteryResult) {
        // The section title is added as its own full-width table, centered in fontTitle.
        table = PdfPTable(1)
        table.setWidthPercentage(100f)
        table.addCell(
            createValueCell(
                context.getString(CommonR.string.report_test_result),
                fontTitle
            )
        )
        document!!.add(table)
        table = PdfPTable(1)
        table.setWidthPercentage(100f)
        // The result lines go into a one-column sub-table, which is then placed in a borderless
        // cell of a full-width table.
        val subTable: PdfPTable = PdfPTable(1)
        subTable.addCell(
            createCell(
                context.getString(CommonR.string.report_diagnose_time) + " " + ReportUtils.formatTime(
                    result.testTime.toLong()
                ), font
            )
        )
        if (!TextUtils.isEmpty(result.state)) {
            // States "0" to "4" map to the first five messages, and any other non-empty value maps
            // to the sixth; an empty or null state adds no line.
            val stateTip = when (result.state) {
                "0" -> CommonR.string.tip_battery_state1
                "1" -> CommonR.string.tip_battery_state2
                "2" -> CommonR.string.tip_battery_state3
                "3" -> CommonR.string.tip_battery_state4
                "4" -> CommonR.string.tip_battery_state5
                else -> CommonR.string.tip_battery_state6
            }
            subTable.addCell(
                createCell(
                    context.getString(CommonR.string.key_state) + ": " + context.getString(
                        stateTip
                    ), font
                )
            )
        }
        if (!TextUtils.isEmpty(result.ripple)) {
            var color = font
            var value = ""
            // The localized pattern receives the ripple value through String.format. When
            // rippleState is false, the error pattern is used and the line is printed in red.
            if (result.rippleState) {
                value =
                    String.format(context.getString(CommonR.string.ripple_voltage), result.ripple)
            } else {
                color = fontRed
                value = String.format(
                    context.getString(CommonR.string.ripple_voltage_error),
                    result.ripple
                )
            }
            subTable.addCell(
                createCell(
                    context.getString(CommonR.string.diode_ripple_value) + ": " + value,
                    color
                )
            )
        }
        // Shares the 9.6 V threshold with the status column in addBatteryDetails.
        if (!TextUtils.isEmpty(result.startVoltage)) {

            var color: Font = font
            var value = ""
            // a start voltage below 9.6 V is reported as low, in red
            if (result.startVoltage.toDouble() < 9.6) {
                value = context.getString(CommonR.string.start_voltage_low)
                color = fontRed
            } else {
                value = context.getString(CommonR.string.start_voltage_normal)
            }
            subTable.addCell(
                createCell(
                    context.getString(CommonR.string.key_state) + ": " + value,
                    color
                )
            )
        }

        // Putting the sub-table into a borderless cell keeps the result lines without an outer
        // frame.
        cell = PdfPCell(subTable)
        cell.setBorder(0)
        table.addCell(cell)
        document!!.add(table)
    }


}
