/*
 * Builds PDF diagnostic reports with the iText library and saves or reloads the report data object
 * through Java serialization under the app's external "pdf" folder. Each create method first calls
 * init, which picks a font from the device language and builds a fresh Document and fonts. It then
 * opens a PdfWriter on the report's file, writes a header and appends a body for one report kind:
 * fault codes, data streams, history detail or free text. The document is closed in a finally
 * block, and the file is deleted when the build fails. AppBootstrap.isNewUsReport switches the
 * fault-code, data-stream and history bodies to a second layout made of appendLine rows styled by
 * UsaNewConfig. The helpers share the fields document, table, cell and bmpImge, so one instance
 * can build only one report at a time, and init must run before any helper.
 */
package com.renvenix.diagnose.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.module.diagnose.model.DiagReportOrHistoryInfo;
import com.renvenix.diagnose.utils.BitmapUtils2;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnosemodule.bean.BasicBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicOnlineCodeLib;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.google.gson.Gson;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.evratix.baseproject.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import androidx.annotation.NonNull;

import prefs.PreferenceHelper;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StringUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;

public class PDFReportsUtils {
    /**
     * Set by init when the language code is AR or FA. It switches several title tables to
     * right-to-left run direction and makes many helper cells span three rows.
     */
    protected boolean isArab = false;
    /**
     * Set by init for ES, AR, FA, CS, SV, DE and FR. It selects the cour raw font instead of
     * droidsansfallback.
     */
    protected boolean isSpecialFont = false; // 是否使用特殊字体
    /**
     * Built once per init call with Identity-H encoding. Every Font in this class and every
     * UsaNewConfig factory is derived from it, so it must be non-null before any helper runs. init
     * returns false instead of leaving it unset when createFont throws.
     */
    protected BaseFont bfChinese = null;
    protected String fontName = "";
    /**
     * Point size shared by font, fontBold, font_red, font_white, font_gray and font_blue. Changing
     * it resizes all body text of the classic layout at once.
     */
    protected int fontSize = 15;
    protected int fontTitleSize = 15; // 检查结果中的标题文字大小
    protected int fontMainTitleSize = 20; //main title
    protected Rectangle rectPageSize; //定义pdf页面大小

    /**
     * Replaced by every init call. initPdf attaches a writer to it, createReportCommon or
     * createTxtPdf opens it, and each create method closes it in its finally block.
     */
    protected Document document;// 文档
    protected Font font;// 正文基本字体
    protected Font fontBold;// 正文基本字体_粗体
    protected Font fontTitle;// 正文主标题字体_粗体 检查结果
    protected Font fontMainTitle; // main title
    protected Font font_red; // 故障码或状态
    protected Font font_white; // 悬浮title
    protected Font font_gray; //检查结果

    protected Font font_blue; //检查结果

    protected float fTransp = 0.92f; // 功能主标题背景浅影

    protected float fTransp2 = 0.96f; // 检查结果标题背景浅影

    /**
     * Scratch cell overwritten by many helpers, including createColumnCell. Code that needs a cell
     * across another helper call should hold it in a local variable.
     */
    protected PdfPCell cell; // 单元格

    /**
     * Last bitmap loaded by appendCarInfo, addDividerLine, appendNewFactoryInfo or
     * appendNewCarInfo; it is kept only until the next load.
     */
    protected Bitmap bmpImge = null;

    /**
     * Scratch table that helpers reassign and add to document right away. Its value after a helper
     * returns is whatever that helper built last.
     */
    protected PdfPTable table; // 表格

    /**
     * Loaded in init from the "is_show_odo" preference, default true. It decides whether mileage
     * lines appear in getCarInfoCellForUsaNew and appendNewCarInfo.
     */
    protected boolean isShowODO = false;

    /**
     * Integer.MAX_VALUE until init reads DeviceUtils2.getConversionType. appendDataStream copies
     * it into the static BasicDataStreamBean.currconversionType.
     */
    protected int unitType = Integer.MAX_VALUE;

    protected Color LITTLE_GRAY = new Color(238, 238, 238);

    /**
     * Number of systems with at least one fault code. CreateFaultCodeReport computes it and
     * appendNewCarInfo prints it, so it holds the count from the last fault-code run on this
     * instance.
     */
    private int faultCodeSize = 0;

    /**
     * Number of systems in the status list, set by CreateFaultCodeReport next to faultCodeSize.
     * appendNewCarInfo omits its summary line while this is 0.
     */
    private int systemSize = 0;

    /**
     * Constants and font factories for the second layout. The private constructor keeps it from
     * being instantiated. Widths are percentages of the page's text width: 100, 98, 94 and 90 step
     * inward, so nested sections appear indented.
     */
    public static class UsaNewConfig {
        private UsaNewConfig() {
        }

        public static final Color GREEN = new Color(20, 98, 86);
        public static final Color LIGHT_GRAY = new Color(220, 220, 220);
        public static final Color BLACK = new Color(30, 30, 30);

        public static final float MAIN_WIDTH_PERCENTAGE = 100.f;
        public static final float SECOND_WIDTH_PERCENTAGE = 98.f;
        public static final float THIRD_WIDTH_PERCENTAGE = 94.f;
        public static final float FORTH_WIDTH_PERCENTAGE = 90.f;
        /**
         * Used as cell padding, as spacing after each appendLine table, as the white right-border
         * width between IM icon cells, and as a column weight in createSystemContentLine.
         */
        public static final float SPACING = 5.f;

        public static final int CAR_IMG_SIZE = 160;
        public static final int FACTORY_IMG_SIZE = 110;

        public static final int REPORT_TITLE_MIDDLE_WIDTH = 240;

        /**
         * IM_RESULT_ICON_WIDTH is the width getImage scales the icon drawables to.
         * IM_RESULT_ICON_HEIGHT is the fixed height of each of the four summary cells.
         */
        public static final int IM_RESULT_ICON_WIDTH = 30;
        public static final int IM_RESULT_ICON_HEIGHT = 60;

        /**
         * Weights for the two info columns: 2:3 gives the left cell 40% and the right cell 60% of
         * the contentTable in appendInfoForUsaNew.
         */
        public static final int[] INFO_WIDTH_WEIGHTS = new int[]{2, 3};

        public static final Color INFO_TITLE_BG = LIGHT_GRAY;
        public static final Color IM_RESULT_TITLE_BG = BLACK;
        public static final Color SYSTEM_STATUS_TITLE_BG = IM_RESULT_TITLE_BG;
        public static final Color SYSTEM_STATUS_CONTENT_ERR = Color.RED;
        public static final Color SYSTEM_STATUS_CONTENT_NORMAL = GREEN;

        /**
         * Style 1 is bold. Both icon fonts are bold; they differ only in size (12 or 14) and gray
         * shade.
         */
        public static Font getImResultIconFont(BaseFont bfChinese) {
            return new Font(bfChinese, 12, 1, Color.GRAY);
        }

        public static Font getImResultIconFont2(BaseFont bfChinese) {
            return new Font(bfChinese, 14, 1, Color.DARK_GRAY);
        }

        /**
         * The style is passed through unchanged: createInfoLine uses 1 (bold) for labels and 0
         * (normal) for values, both at 11 points.
         */
        public static Font getInfoLineFont(BaseFont bfChinese, int style) {
            return new Font(bfChinese, 11, style, Color.DARK_GRAY);
        }

        public static Font getResultTitleFont(BaseFont bfChinese) {
            return new Font(bfChinese, 12, 1, Color.DARK_GRAY);
        }

        public static Font getResultContentFont(BaseFont bfChinese) {
            return getResultContentFont(bfChinese, Color.DARK_GRAY);
        }

        /**
         * Normal 11-point text in the given color. The one-argument overload fixes the color to
         * dark gray.
         */
        public static Font getResultContentFont(BaseFont bfChinese, Color color) {
            return new Font(bfChinese, 11, 0, color);
        }
    }

    // 将报告信息序列化保存到文件
    public static Observable<Boolean> serializeReportInfo(Context context, DiagReportOrHistoryInfo diagReportOrHistoryInfo) {
        // The work runs when a subscriber subscribes, on that subscriber's thread. On success it
        // emits a single true and does not call onComplete. Failures go to onError.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // The folder is getExternalFilesDir("pdf"). A plain file at that path is deleted
                // first so that mkdirs can create the folder in its place.
                String fileName = context.getExternalFilesDir("pdf").getPath();
                File file = new File(fileName);
                if (file.isFile()) {
                    file.delete();
                }
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The previous snapshot is removed before writing, so a new report never appends
                // to or mixes with an old one.
                File file2 = new File(file, "report_info");
                if (file2.exists()) {
                    file2.delete();
                }
                ObjectOutputStream objectOutputStream = null;
                Long startTime;
                Long endTime;
                try {
                    startTime = System.currentTimeMillis();
                    MLog.e("msp", "startTime:" + startTime);
                    // Writes the whole object graph. Every class reachable from
                    // DiagReportOrHistoryInfo must be Serializable. The reader accepts only the
                    // classes in REPORT_INFO_CLASSES, so the saved graph has to stay within that
                    // list.
                    objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file2)));
                    objectOutputStream.writeObject(diagReportOrHistoryInfo);
                    endTime = System.currentTimeMillis();
                    MLog.e("msp", "endTime:" + endTime + "    " + (endTime - startTime));

                    e.onNext(true);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    MLog.e("PDFReportUtils", e2.getMessage());
                    e.onError(e2);
                }
                // Closing the stream flushes the BufferedOutputStream. Without the close, buffered
                // bytes may never reach report_info.
                try {
                    objectOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    // The classes a saved report holds: the report, its lists and their items.
    private static final List<String> REPORT_INFO_CLASSES = Arrays.asList(
            DiagReportOrHistoryInfo.class.getName(), ArrayList.class.getName(), BasicBean.class.getName(),
            BasicSystemStatusBean.class.getName(), BasicFaultCodeBean.class.getName(), BasicOnlineCodeLib.class.getName(),
            BasicDataStreamBean.class.getName(), BasicDataStreamWithSubItemBean.class.getName(),
            Number.class.getName(), Double.class.getName());

    /**
     * 读取保存的对象文件
     *
     * @param context
     * @return
     */
    public static Observable<DiagReportOrHistoryInfo> deSerializationReportInfo(Context context) {
        // Reads back the object written by serializeReportInfo from the same path. A missing file
        // is reported as a NullPointerException error, not as an empty stream. A class that a saved
        // report does not hold is refused, not loaded.
        return Observable.create(new ObservableOnSubscribe<DiagReportOrHistoryInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DiagReportOrHistoryInfo> e) throws Exception {
                // Uses the same folder and file name as serializeReportInfo; if they diverge, the
                // reader no longer finds the writer's file.
                String fileName = context.getExternalFilesDir("pdf").getPath();
                File file = new File(fileName, "report_info");
                if (!file.exists()) {
                    e.onError(new NullPointerException("file not Found"));
                    return;
                }
                ObjectInputStream objectInputStream = null;
                try {
                    // The anonymous subclass sees each class descriptor in the stream before any
                    // class is loaded.
                    objectInputStream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file))) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                            // Names are compared exactly. If a saved bean gains a field of a new
                            // type, that type must be added to REPORT_INFO_CLASSES, or reading
                            // fails with InvalidClassException through onError. Number is listed
                            // because a serialized Double carries its superclass descriptor as
                            // well.
                            if (!REPORT_INFO_CLASSES.contains(desc.getName())) {
                                throw new InvalidClassException(desc.getName(), "not a class of a saved report");
                            }
                            return super.resolveClass(desc);
                        }
                    };
                    // The top-level object is cast to DiagReportOrHistoryInfo, which matches what
                    // serializeReportInfo writes. Any other top type ends in a ClassCastException
                    // sent to onError.
                    e.onNext((DiagReportOrHistoryInfo) objectInputStream.readObject());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    MLog.e("msp", e2.getMessage());
                    e.onError(e2);
                } finally {
                    // The stream stays null when opening the file or reading the stream header
                    // fails, so the close is guarded.
                    if (objectInputStream != null) {
                        try {
                            objectInputStream.close();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Set to true by createReportCommon when the report type is 4385, the history-record layout.
     */
    protected boolean isHistoryPDFTemp = false;

    /**
     * Prepares the instance for one report. It reads the unit conversion type, the ODO preference
     * and the language, picks a font resource, builds a new A4 Document and all fonts, and returns
     * false if the font cannot be created. Every create method calls it first, because document
     * and the fonts are reused from the previous report otherwise.
     */
    @SuppressLint("ResourceType")
    public boolean init(Context mContext) {
        unitType = DeviceUtils2.getConversionType(mContext);
        isShowODO = PreferenceHelper.getInstance(mContext).getBoolean("is_show_odo", true);
        String language = DeviceUtils2.getLanguageCode(mContext);
        // Codes are compared case-insensitively; for example "de" or "DE" both set isSpecialFont.
        if (language.equalsIgnoreCase("ES")
                || language.equalsIgnoreCase("AR") //阿拉伯语
                || language.equalsIgnoreCase("FA") //波斯语
                || language.equalsIgnoreCase("CS") // 捷克语
                || language.equalsIgnoreCase("SV")//瑞典语
                || language.equalsIgnoreCase("DE")//德语
                || language.equalsIgnoreCase("FR")//法语
                ) {
            isSpecialFont = true;
        }
        if (language.equalsIgnoreCase("AR") || language.equalsIgnoreCase("FA")) {
            isArab = true;
        }
        // Arabic, Persian and the special-font group all use the cour resource; every other
        // language uses droidsansfallback. The resource's string value is passed to createFont as
        // the font name.
        if (isArab) {
            fontName = mContext.getResources().getString(com.evratix.common.R.raw.cour);
        } else {
            if (isSpecialFont) {
                fontName = mContext.getResources().getString(com.evratix.common.R.raw.cour);
            } else {
                fontName = mContext.getResources().getString(com.evratix.common.R.raw.droidsansfallback);
            }
        }
        try {
            // Identity-H is iText's horizontal Unicode encoding; the false argument means the font
            // is not embedded. Any exception here makes init return false, and callers then stop
            // before touching document.
            bfChinese = BaseFont.createFont(fontName, "Identity-H", false);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("XEE", "err1:" + e.toString());
            return false;
        }
        rectPageSize = new Rectangle(PageSize.A4);
        // A4 page with 20-point margins on the left, right, top and bottom.
        document = new Document(rectPageSize, 20, 20, 20, 20);// 页面参数（大小，左右、上下页间距）

        // Style 0 is normal, 1 bold and 3 bold italic, so font_white is the only italic font here.
        font = new Font(bfChinese, fontSize, 0);
        font.setColor(Color.BLACK);
        fontBold = new Font(bfChinese, fontSize, 1);
        fontBold.setColor(Color.BLACK);
        fontTitle = new Font(bfChinese, fontTitleSize, 1);
        fontTitle.setColor(Color.BLACK);
        fontMainTitle = new Font(bfChinese, fontMainTitleSize, 1);
        fontMainTitle.setColor(Color.BLACK);

        font_red = new Font(bfChinese, fontSize, 0);
        font_red.setColor(Color.RED);

        font_white = new Font(bfChinese, fontSize, 3);
        font_white.setColor(Color.WHITE);

        font_gray = new Font(bfChinese, fontSize, 0);
        font_gray.setColor(Color.GRAY);

        font_blue = new Font(bfChinese, fontSize, 1);
        font_blue.setColor(Color.BLUE);

        return true;
    }

    /**
     * Passes no alternative, so the transparent pdf placeholder drawable is the fallback bitmap.
     */
    public Bitmap getLogoBitmap(Context mContext, String strSelectImagePath, int baseValue) {
        return getLogoBitmap(mContext, strSelectImagePath, baseValue, null);
    }

    /**
     * Returns the fallback (alternative, or the transparent placeholder) unless strSelectImagePath
     * names an existing file that decodes. Such a file is decoded downsampled, so its width comes
     * out roughly at or above baseValue.
     */
    public Bitmap getLogoBitmap(Context mContext, String strSelectImagePath, int baseValue, Bitmap alternative) {
        Bitmap bmpImge;
        if (alternative == null) {
            bmpImge = ((BitmapDrawable) mContext.getResources()
                    .getDrawable(com.renvenix.x431.diag.R.drawable.pdf_transparent)).getBitmap();
        } else {
            bmpImge = alternative;
        }
        // A null or empty path keeps the fallback without touching the file system.
        if (!TextUtils.isEmpty(strSelectImagePath)) {
            File mFile = new File(strSelectImagePath);
            if (mFile.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode pass reads only the dimensions into options; no pixel memory is
                // allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(strSelectImagePath, options);
                options.inJustDecodeBounds = false;
                // Integer division: a file 1000 pixels wide with baseValue 80 gives 12, and the
                // decoder may round that down to a power of two such as 8. A file 60 pixels wide
                // gives 0, which the next check raises to 1.
                int sampleSize = options.outWidth / baseValue;
                if (sampleSize <= 0) {
                    sampleSize = 1;
                }
                options.inSampleSize = sampleSize;

                bmpImge = BitmapFactory.decodeFile(strSelectImagePath, options);
                // A file that exists but cannot be decoded yields null, so the same fallback as
                // above is used.
                if (bmpImge == null) {
                    // 解码失败时使用默认图片
                    if (alternative == null) {
                        bmpImge = ((BitmapDrawable) mContext.getResources()
                                .getDrawable(com.renvenix.x431.diag.R.drawable.pdf_transparent)).getBitmap();
                    } else {
                        bmpImge = alternative;
                    }

                }
            }
        }
        return bmpImge;
    }


    // 生成历史记录详情报告
    public boolean createHistoryDetailReport(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // Builds a history-detail report: header from createReportCommon, then a fault table taken
        // from the JSON in getHistory_detail_json. It returns false and deletes the PDF if mInfo
        // is null, init fails, the header fails or any exception is thrown.
        boolean result = true;
        if (mInfo == null) {
            return false;
        }
        if (!init(mContext)) {
            return false;
        }
        // 设置字体
        Font tempFont = new Font(bfChinese, fontSize, 0);
        tempFont.setColor(Color.WHITE);
        try {
            // createReportCommon opens the document and writes the header. If it returns false, no
            // body is written, but the finally block still closes the document.
            if (!createReportCommon(mContext, mInfo)) {
                result = false;
            } else if (AppBootstrap.isNewUsReport()) {
                appendHistoryDetailForUsaNew(mContext, mInfo);
            } else {
                table = new PdfPTable(1);
                table.setWidthPercentage(100);
                table.addCell(createHorizontallCell(mContext.getString(com.evratix.common.R.string.tv_fault_title),
                        fontTitle));
                document.add(table);
                //space
                table = new PdfPTable(1);
                table.setWidthPercentage(100);
                cell = new PdfPCell(new Paragraph("", font));
                cell.setBorder(0);
                cell.setFixedHeight(15);
                table.addCell(cell);
                document.add(table);
                // Expected JSON: a boolean isShowSYS, header strings TAB_1 to TAB_3 (plus TAB_4
                // when isShowSYS is true), and a data array of rows with the same keys. A missing
                // key throws JSONException, which the catch below turns into a false result.
                JSONObject json = new JSONObject(mInfo.getHistory_detail_json());
                boolean isShowSYS = json.getBoolean("isShowSYS");
                // With isShowSYS true the table has four columns weighted 15/35/20/30; otherwise
                // three columns weighted 15/60/25.
                table = new PdfPTable(isShowSYS ? 4 : 3);// cols
                table.setWidthPercentage(100);
                float[] columnWidths = isShowSYS ? new float[]{0.15F, 0.35F, 0.2F, 0.3F} : new float[]{0.15F, 0.6F, 0.25F};
                table.setWidths(columnWidths);
                table.addCell(createColumnCell("" + json.getString("TAB_1"), fontTitle));
                table.addCell(createColumnCell("" + json.getString("TAB_2"), fontTitle));
                table.addCell(createColumnCell("" + json.getString("TAB_3"), fontTitle));
                if (isShowSYS) {
                    table.addCell(createColumnCell("" + json.getString("TAB_4"), fontTitle));
                }
                // 有故障码时才显示数据
                tempFont = font;
                // The mere presence of the no_dtc_data key suppresses all rows; its value is not
                // read.
                if (!json.has("no_dtc_data")) {
                    JSONArray arrays = json.getJSONArray("data");
                    for (int i = 0; i < arrays.length(); i++) {
                        JSONObject o = arrays.getJSONObject(i);
                        table.addCell(createVerticalCell("" + o.getString("TAB_1"), tempFont));
                        table.addCell(createVerticalCell("" + o.getString("TAB_2"), tempFont));
                        table.addCell(createVerticalCell("" + o.getString("TAB_3"), tempFont));
                        if (isShowSYS) {
                            table.addCell(createVerticalCell("" + o.getString("TAB_4"), tempFont));
                        }
                    }
                }
                // The fault table is wrapped in a borderless cell of a one-column table, so that
                // 20 points of bottom padding can follow the whole block.
                cell = new PdfPCell(table);
                cell.setBorder(0);
                cell.setPaddingBottom(20);
                PdfPTable outerTable = new PdfPTable(1);//自适应为1列
                outerTable.setWidthPercentage(100);//表格宽度为100%
                outerTable.addCell(cell);
                document.add(outerTable);
            }
        } catch (Exception e) {
            result = false;
        } finally {
            document.close();
        }
        // A failed build can leave a partial file at getPdfFileName, so it is removed before
        // returning false.
        if (!result) {
            FileUtils2.deleteFile(mInfo.getPdfFileName());
        }
        return result;
    }

    // 生成数据流报告
    public boolean CreateDataStreamReport(Context mContext, DiagReportOrHistoryInfo mInfo,
                                          int faultTableHeaders) {
        // Builds a data-stream report. faultTableHeaders equal to 1 adds a standard-range column
        // (four columns); any other value gives three columns. Failure handling matches the other
        // create methods: false result, closed document and deleted file.
        boolean result = true;
        if (mInfo == null) {
            return false;
        }
        if (!init(mContext)) {
            return false;
        }
        // 设置字体
        Font tempFont = new Font(bfChinese, fontSize, 0);
        tempFont.setColor(Color.WHITE);
        try {
            if (!createReportCommon(mContext, mInfo)) {
                result = false;
            } else if (AppBootstrap.isNewUsReport()) {
                appendDataStream(mContext, mInfo, faultTableHeaders);
            } else {
                // 数据流详细信息
                table = new PdfPTable(1);
                table.setWidthPercentage(100);
                table.addCell(createCell(" " + mContext.getString(com.evratix.common.R.string.read_data_stream),
                        font));
                document.add(table);
                //数据流名称
                table = new PdfPTable(1);
                table.setWidthPercentage(100);
                cell = new PdfPCell(new Paragraph("", font));
                cell.setBorder(0);
                cell.setFixedHeight(15);
                table.addCell(cell);
                document.add(table);
                // The four-column layout is weighted 30/23/24/23 and the three-column layout
                // 40/40/20. Every row below must add exactly as many cells as the table has
                // columns.
                table = new PdfPTable(faultTableHeaders == 1 ? 4 : 3);// cols
                table.setWidthPercentage(100);
                float[] columnWidths = faultTableHeaders == 1 ? new float[]{0.3F, 0.23F, 0.24F, 0.23F}
                        : new float[]{0.4F, 0.4F, 0.2F};
                table.setWidths(columnWidths);
                table.addCell(createColumnCell("" + mContext.getString(com.evratix.common.R.string.tv_datastream_title),
                        fontTitle));
                table.addCell(createHorizontallCell("" + mContext.getString(com.evratix.common.R.string.tv_datastream_value),
                        fontTitle));
                if (faultTableHeaders == 1) {
                    table.addCell(createHorizontallCell(""
                            + mContext.getString(com.evratix.common.R.string.tv_datastream_stand_range), fontTitle));
                }
                table.addCell(createHorizontallCell("" + mContext.getString(com.evratix.common.R.string.tv_datastream_unit),
                        fontTitle));
                tempFont = font;

                // The static field is shared by the BasicDataStreamBean class, so setting it here
                // affects all beans of that class, not just this report's.
                BasicDataStreamBean.currconversionType = DeviceUtils2.getConversionType(mContext);
                if (mInfo.getDataStreamBeenList() != null
                        && mInfo.getDataStreamBeenList().size() > 0) {
                    for (BasicDataStreamBean mBean : mInfo.getDataStreamBeenList()) {
                        // A non-empty subdatastreams string, other than the literal "null", marks
                        // a parent item. It prints a title row with blank cells and then one
                        // indented red row per sub item.
                        if (!TextUtils.isEmpty(mBean.getSubdatastreams())
                                && !"null".equals(mBean.getSubdatastreams())) {
                            tempFont = font;
                            table.addCell(createVerticalCell("" + mBean.getTitle(), tempFont));
                            // The blank cells fill the parent row's remaining columns. Without
                            // them, the sub rows would start mid-row and shift into the wrong
                            // columns.
                            table.addCell(createHorizontallCell("", tempFont));
                            if (faultTableHeaders == 1) {
                                table.addCell(createHorizontallCell("", tempFont));
                            }
                            table.addCell(createHorizontallCell("", tempFont));
                            // Gson parses the string as a JSON array of sub-stream beans.
                            // Malformed JSON throws, and the outer catch turns that into a false
                            // result.
                            Gson gson = new Gson();
                            DiagnoseAllResultBean.DatastreamsBean.SubDatastreamsBean[] datastreamsBeen = gson.fromJson(
                                    mBean.getSubdatastreams(),
                                    DiagnoseAllResultBean.DatastreamsBean.SubDatastreamsBean[].class);

                            for (DiagnoseAllResultBean.DatastreamsBean.SubDatastreamsBean mSubDatastreamsbean
                                    : datastreamsBeen) {
                                //保持一致加上”  “
                                tempFont = font_red;
                                table.addCell(createVerticalCell("  "
                                        + mSubDatastreamsbean.getSubTitle(), tempFont));
                                table.addCell(createHorizontallCell(mSubDatastreamsbean.getSubValue()
                                        + "", tempFont));
                                if (faultTableHeaders == 1) {
                                    table.addCell(createHorizontallCell("", tempFont));
                                }
                                table.addCell(createHorizontallCell(mSubDatastreamsbean.getSubUnit()
                                        + "", tempFont));
                            }
                        } else {
                            MLog.e("msp", "unitType =" + unitType);
                            // A status of "0" is shown in the normal font; any other non-empty
                            // status is shown in red.
                            if (!TextUtils.isEmpty(mBean.getValuestatus())) {
                                if ("0".equalsIgnoreCase(mBean.getValuestatus())) {
                                    tempFont = font;
                                } else {
                                    tempFont = font_red;
                                }
                            }
                            table.addCell(createVerticalCell("" + mBean.getTitle(), tempFont));
                            table.addCell(createHorizontallCell("" + mBean.value, tempFont));
                            if (faultTableHeaders == 1) {
                                table.addCell(createHorizontallCell("" + mBean.standardvalue, tempFont));
                            }
                            table.addCell(createHorizontallCell("" + mBean.unit, tempFont));
                        }
                    }
                }
                // Wrapping the table in one cell draws a single light-gray frame around the whole
                // data block and adds 20 points of padding below it.
                cell = new PdfPCell(table);
                cell.setBorderColor(Color.LIGHT_GRAY);
                cell.setPaddingBottom(20);
                PdfPTable outerTable = new PdfPTable(1);
                outerTable.setWidthPercentage(100);
                outerTable.addCell(cell);
                document.add(outerTable);
                // Simplified reports end with symptoms and notes. Other reports add a remark line
                // only for type 0 with a non-empty remark.
                if (DeviceUtils2.isSimplifiedReport(mContext)) {
                    AddReportSymptoms(mContext, mInfo);
                    AddReportNotes(mContext, mInfo);
                } else {
                    if (!TextUtils.isEmpty(mInfo.getStrRemark()) && mInfo.getType() == 0) {
                        table = new PdfPTable(1);// 自适应为1列
                        table.setWidthPercentage(100);// 表格宽度为100%
                        table.addCell(createCell(mContext
                                .getString(com.evratix.common.R.string.diagloghistorydetail_remark)
                                + mInfo.getStrRemark(), font));
                        document.add(table);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("msp", e.getMessage());
            result = false;
        } finally {
            document.close();
        }
        if (!result) {
            FileUtils2.deleteFile(mInfo.getPdfFileName());
        }
        return result;
    }

    // 创建系统表格
    public void AddSystemContentsTable(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // Adds a three-column system summary (name, code count, code list) for report types 0, 1
        // and 4. It does nothing unless DeviceUtils2.isShowSystemTable or isSimplifiedReport is
        // true. DocumentException is printed and swallowed, so the calling report carries on.
        if (!DeviceUtils2.isShowSystemTable(mContext) && !DeviceUtils2.isSimplifiedReport(mContext)) {
            return;
        }

        try {
            table = new PdfPTable(3);// cols
            // Weights 2:1:3 give the name column one third, the status column one sixth and the
            // description column half of the width.
            table.setWidths(new float[]{2F, 1F, 3F});
            table.setWidthPercentage(100);
            PdfPCell nameCell = createCell(" " + mContext.getString(com.evratix.common.R.string.system_table_name), fontBold);
            nameCell.setBackgroundColor(new Color(230, 230, 230));
            // Border 15 is iText's bit mask for all four sides (top 1, bottom 2, left 4, right 8).
            nameCell.setBorder(15);
            nameCell.setBorderColor(new Color(221, 229, 240));
            // Horizontal alignment 1 centers the header text.
            nameCell.setHorizontalAlignment(1);
            nameCell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));
            table.addCell(nameCell);
            PdfPCell statusCell = createCell(" " + mContext.getString(com.evratix.common.R.string.system_table_status), fontBold);
            statusCell.setBackgroundColor(new Color(230, 230, 230));
            statusCell.setBorder(15);
            statusCell.setBorderColor(new Color(221, 229, 240));
            statusCell.setHorizontalAlignment(1);
            statusCell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));

            table.addCell(statusCell);
            PdfPCell descriptionCell = createCell(" " + mContext.getString(com.evratix.common.R.string.system_table_description), fontBold);
            descriptionCell.setBackgroundColor(new Color(230, 230, 230));
            descriptionCell.setBorder(15);
            descriptionCell.setBorderColor(new Color(221, 229, 240));
            descriptionCell.setHorizontalAlignment(1);
            descriptionCell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));
            table.addCell(descriptionCell);
            document.add(table);

            // The header row is written for every report type, but the system rows only for types
            // 0, 1 and 4.
            if (mInfo.getType() == 1
                    || mInfo.getType() == 0
                    || mInfo.getType() == 4) {
                if (mInfo.getSystemStateBeanList() != null) {
                    table = new PdfPTable(3);// cols
                    table.setWidths(new float[]{2F, 1F, 3F});
                    table.setWidthPercentage(100);
                    for (int i = 0; i < mInfo.getSystemStateBeanList().size(); i++) {
                        BasicSystemStatusBean mBasicSystemStatusBean = mInfo.getSystemStateBeanList().get(i);
                        if (mBasicSystemStatusBean.getSystemFaultCodeBean() == null
                                || mBasicSystemStatusBean.getSystemFaultCodeBean().isEmpty()) {
                            // A system's name turns red when it has at least one fault code.
                            cell = createCell(mBasicSystemStatusBean.getSystemName(), font);
                        } else {
                            cell = createCell(mBasicSystemStatusBean.getSystemName(), font_red);
                        }
                        cell.setBorder(15);
                        cell.setBorderColor(new Color(221, 229, 240));
                        cell.setUseAscender(true);
                        // Vertical alignment 5 is middle. setUseAscender measures from the font
                        // ascender, which centers the text more evenly.
                        cell.setVerticalAlignment(5);
                        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
                        table.addCell(cell);
                        // The status text is built in English here, not from resources: 0 codes
                        // gives "0 Code", 1 gives "1 Code", and 3 gives "3 Codes".
                        String status = "0 Code";
                        if (mBasicSystemStatusBean.getSystemFaultCodeBean().size() == 1) {
                            status = "1 Code";
                        } else if (mBasicSystemStatusBean.getSystemFaultCodeBean().size() > 1) {
                            status = mBasicSystemStatusBean.getSystemFaultCodeBean().size() + " Codes";
                        }
                        cell = createCell(status, font);
                        cell.setBorder(15);
                        cell.setBorderColor(new Color(221, 229, 240));
                        cell.setUseAscender(true);
                        cell.setHorizontalAlignment(1);
                        cell.setVerticalAlignment(5);
                        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
                        table.addCell(cell);
                        String code = "";
                        // Codes are numbered from 1 and joined by newlines with none after the
                        // last one; for example, two codes give "1.A: x" and "2.B: y" on separate
                        // lines of one cell.
                        for (int y = 0; y < mBasicSystemStatusBean.getSystemFaultCodeBean().size(); y++) {
                            BasicFaultCodeBean mBasicFaultCodeBean = mBasicSystemStatusBean.getSystemFaultCodeBean().get(y);
                            code = code.concat((y + 1) + "." +
                                    mBasicFaultCodeBean.getTitle() + ": " + mBasicFaultCodeBean.getContext());
                            if (y != mBasicSystemStatusBean.getSystemFaultCodeBean().size() - 1) {
                                code = code.concat("\n");
                            }
                        }
                        cell = createCell(code, font);
                        cell.setBorder(15);
                        cell.setBorderColor(new Color(221, 229, 240));
                        cell.setVerticalAlignment(1);
                        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
                        table.addCell(cell);
                    }
                    document.add(table);
                }
            }
            // Only the full layout adds a divider after the table.
            if (!DeviceUtils2.isSimplifiedReport(mContext)) {
                addDividerLine(mContext);
            }

        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    // 创建故障码报告
    public boolean CreateFaultCodeReport(Context mContext, DiagReportOrHistoryInfo info) {
        boolean result = true;
        if (info == null) {
            return false;
        }
        if (!init(mContext)) {
            return false;
        }
        // 设置字体
        Font tempFont = new Font(bfChinese, fontSize, 0);
        tempFont.setColor(Color.WHITE);
        // Both counters are set before createReportCommon, because in simplified mode that call
        // reaches appendNewCarInfo, which prints them. For example, 12 systems with 3 having codes
        // give faultCodeSize 3 and systemSize 12.
        faultCodeSize = 0;
        if (info.getSystemStateBeanList() != null) {
            for (BasicSystemStatusBean mBasicSystemStatusBean : info.getSystemStateBeanList()) {
                if (mBasicSystemStatusBean.getSystemFaultCodeBean().size() != 0) {
                    faultCodeSize++;
                }
            }
            systemSize = info.getSystemStateBeanList().size();
        }
        try {
            // Returning from inside the try still runs the finally block, so the document is
            // closed after the file is deleted.
            if (!createReportCommon(mContext, info)) {
                FileUtils2.deleteFile(info.getPdfFileName());
                return false;
            }
            // The classic "test result" heading appears only when neither the simplified nor the
            // new layout is active.
            if (!DeviceUtils2.isSimplifiedReport(mContext) && !AppBootstrap.isNewUsReport()) {
                table = new PdfPTable(1);
                table.setWidthPercentage(100);
                table.addCell(createHorizontallCell(" " + mContext.getString(com.evratix.common.R.string.report_test_result),
                        fontTitle));
                document.add(table);
            }
            // Types 0, 1 and 4 get the system-status body, starting with AddSystemContentsTable,
            // which checks its own enabling flags. Type 3 gets the IM readiness body. Any other
            // type gets only the header.
            if (info.getType() == 1
                    || info.getType() == 0
                    || info.getType() == 4) {
                // 系統表格
                AddSystemContentsTable(mContext, info);
                if (DeviceUtils2.isSimplifiedReport(mContext)) {
                    AddReportSymptoms(mContext, info);
                    AddReportNotes(mContext, info);
                } else if (AppBootstrap.isNewUsReport()) {
                    appendSystemStatusForUsaNew(mContext, info);
                } else {
                    //创建带故障码的表格及内容
                    List<PdfPTable> faultCodeTables = getErrTableList(mContext, info);
                    // Classic layout: one table per error-system title and per fault code, in list
                    // order, then the normal systems under a tip line.
                    for (PdfPTable mTable : faultCodeTables) {
                        document.add(mTable);
                    }
                    //创建可读状态的系统列表
                    List<PdfPCell> normalCellList = getNormalCellList(mContext, info);
                    if (!normalCellList.isEmpty()) {
                        //增加提示
                        document.add(cellToTable(createColumnCell(mContext.getString(com.evratix.common.R.string.report_normal_system_tip), font)));
                        for (PdfPCell mCell : normalCellList) {
                            document.add(cellToTable(mCell));
                        }
                    }
                }

            } else if (info.getType() == 3) {
                if (AppBootstrap.isNewUsReport()) {
                    appendImResult(mContext, info);
                } else {
                    // An IM data type of "134" adds a system-ID column and weights the columns
                    // 5:1:1; other types use two equal columns.
                    if (info.getImDataType().equals("134")) {
                        table = new PdfPTable(3);// cols
                        table.setWidths(new float[]{5f, 1f, 1f});
                    } else {
                        table = new PdfPTable(2);
                    }
                    table.setWidthPercentage(100);
                    for (BasicSystemStatusBean mBean : info.getSystemStatusListErr()) {
                        String mSystemName = mBean.getSystemName();
                        table.addCell(createVerticalCell(" " + mSystemName, font));
                        if (info.getImDataType().equals("134")) {
                            cell = createVerticalCell(" " + mBean.getSystemID(), font);
                            // Horizontal alignment 2 right-aligns the ID and type values against
                            // the name column.
                            cell.setHorizontalAlignment(2);
                            table.addCell(cell);
                        }
                        cell = createVerticalCell(" " + mBean.getSystemType(), font);
                        cell.setHorizontalAlignment(2);
                        table.addCell(cell);
                    }
                    document.add(table);
                    if (DeviceUtils2.isSimplifiedReport(mContext)) {
                        AddReportSymptoms(mContext, info);
                        AddReportNotes(mContext, info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            document.close();
        }
        if (!result) {
            FileUtils2.deleteFile(info.getPdfFileName());
        }
        return result;
    }

    /**
     * Adds bottom padding of 40% of the font size and returns the same cell for chaining; an
     * 11-point font gets 4.4 points, a 15-point font 6 points.
     */
    public PdfPCell correctCell(PdfPCell cell, float fontHeight) {
        cell.setPaddingBottom(fontHeight * 0.4f);
        return cell;
    }

    /**
     * Collects the varargs into a list so that both overloads share the list-based appendLine
     * path.
     */
    private void appendSecondLine(float[] columnWidths, String... strings) throws DocumentException {
        List<String> strList = new ArrayList<>();
        for (String text : strings) {
            strList.add(text);
        }
        appendSecondLine(columnWidths, strList);
    }

    /**
     * Draws a white, bold, 12-point row on SYSTEM_STATUS_TITLE_BG (black) at 98% width.
     */
    private void appendSecondLine(float[] columnWidths, List<String> strings) throws DocumentException {
        Font tempFont = new Font(bfChinese, 12, 1, Color.WHITE);
        appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                columnWidths,
                strings,
                UsaNewConfig.SYSTEM_STATUS_TITLE_BG,
                tempFont);
    }

    /**
     * With two equal columns and two strings, appendLine left-aligns text1 and right-aligns text2.
     */
    private void appendSystemStatusTitle(String text1, String text2) throws DocumentException {
        appendSecondLine(new float[]{1, 1}, text1, text2);

    }

    /**
     * 单元格转表格
     *
     * @param cell
     * @return
     */
    private PdfPTable cellToTable(PdfPCell cell) {
        // Full-width shortcut for the overload below.
        float widthPercentage = 100f;
        return cellToTable(cell, widthPercentage);
    }

    /**
     * Wraps one cell in a single-column table, because document.add takes tables rather than loose
     * cells.
     */
    public PdfPTable cellToTable(PdfPCell cell, float widthPercentage) {
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(widthPercentage);
        table.addCell(cell);
        return table;
    }

    /**
     * 带边框颜色的单元格
     *
     * @param table
     * @param borderColor
     * @return
     */
    public PdfPCell createBorderCell(PdfPTable table, Color borderColor) {
        // Keeps the cell's default border and only sets its color.
        PdfPCell cell = new PdfPCell(table);
        cell.setBorderColor(borderColor);
        return cell;
    }

    /**
     * Returns the tables in print order, so the caller can add them to the document one by one:
     * for each error system, a title table followed by one two-column table per fault code. The
     * list is empty when getSystemStatusListErr is null.
     */
    @NonNull
    private List<PdfPTable> getErrTableList(Context mContext, DiagReportOrHistoryInfo mInfo) throws
            DocumentException {
        List<PdfPTable> mUTableist = new ArrayList<>();
        // 有故障码
        if (mInfo.getSystemStatusListErr() != null) {
            for (BasicSystemStatusBean mBean : mInfo.getSystemStatusListErr()) {
                // A null code list counts as 0 for the title's "N errors" text.
                int errCode = mBean.getSystemFaultCodeBean() != null
                        ? mBean.getSystemFaultCodeBean().size() : 0;
                // 系统错误标题
                PdfPTable titleTable = new PdfPTable(1);
                titleTable.setWidthPercentage(100);
                titleTable.addCell(
                        createColumnCell(mBean.getSystemName() + " "
                                        +
                                        mContext.getString(com.evratix.common.R.string.reoort_error_number,
                                                errCode)
                                , font)
                );
                mUTableist.add(titleTable);

                for (int y = 0; y < mBean.getSystemFaultCodeBean().size(); y++) {
                    PdfPTable codeTable = new PdfPTable(2);
                    // Weights 2:1 give the code description two thirds of the width and its status
                    // one third; both are red.
                    codeTable.setWidths(new float[]{2F, 1F});
                    codeTable.setWidthPercentage(100);
                    BasicFaultCodeBean mBeankErr = mBean.getSystemFaultCodeBean().get(y);
                    codeTable.addCell(createCell((y + 1) + "." +
                            mBeankErr.getTitle() + " " +
                            mBeankErr.getContext(), font_red, true));
                    codeTable.addCell(createCell(mBeankErr.getStatus(), font_red, true));
                    mUTableist.add(codeTable);
                }
            }
        }
        return mUTableist;
    }

    /**
     * Numbers the normal systems from 1, one centered-padded cell each. The list is empty when
     * there are none, and the caller then skips the tip line.
     */
    @NonNull
    private List<PdfPCell> getNormalCellList(Context context, DiagReportOrHistoryInfo mInfo) {
        List<PdfPCell> mCellList = new ArrayList<>();
        if (mInfo.getSystemStatusListNormal() != null
                && !mInfo.getSystemStatusListNormal().isEmpty()) {
            for (int i = 0; i < mInfo.getSystemStatusListNormal().size(); i++) {
                BasicSystemStatusBean mSystemStatusBean = mInfo.getSystemStatusListNormal().get(i);
                PdfPCell mCell = createCell((i + 1) + "." + mSystemStatusBean.getSystemName(), font, true);
                mCellList.add(mCell);
            }
        }
        return mCellList;
    }

    /**
     * Data-stream body for the new layout. columns equal to 1 adds the standard-range column, as
     * in CreateDataStreamReport. Every row is written with appendLine at 98% width.
     */
    private void appendDataStream(Context mContext, DiagReportOrHistoryInfo mInfo, int columns) throws DocumentException {
        // Section heading: a single centered cell in a black bar with white, bold, 14-point text.
        appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                mContext.getString(com.evratix.common.R.string.read_data_stream),
                UsaNewConfig.BLACK,
                new Font(bfChinese, 14, 1, Color.WHITE));
        float[] columnWidths = columns == 1 ? new float[]{0.3f, 0.23f, 0.24f, 0.23f} :
                new float[]{0.4f, 0.4f, 0.2f};
        // 数据流详细信息表头
        List<String> strings = new ArrayList<>();
        strings.add(mContext.getString(com.evratix.common.R.string.tv_datastream_title));
        strings.add(mContext.getString(com.evratix.common.R.string.tv_datastream_value));
        //增加标准值的显示
        if (columns == 1) {
            strings.add(mContext.getString(com.evratix.common.R.string.tv_datastream_stand_range));
        }
        strings.add(mContext.getString(com.evratix.common.R.string.tv_datastream_unit));
        // The header row uses a light gray background and the bold result-title font.
        appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                columnWidths,
                strings,
                UsaNewConfig.LIGHT_GRAY,
                UsaNewConfig.getResultTitleFont(bfChinese));

        Font contentFont;
        BasicDataStreamBean.currconversionType = DeviceUtils2
                .getConversionType(mContext);
        if (mInfo.getDataStreamBeenList() != null
                && mInfo.getDataStreamBeenList().size() > 0) {
            for (BasicDataStreamBean mBean : mInfo.getDataStreamBeenList()) {
                //创建多层级项目
                if (mBean instanceof BasicDataStreamWithSubItemBean) {
                    BasicDataStreamWithSubItemBean mBeanWithSubItem = (BasicDataStreamWithSubItemBean) mBean;
                    // Overwrites the device conversion type set just above with the value init
                    // captured, before the bean values are read.
                    BasicDataStreamBean.currconversionType = unitType;
                    contentFont = UsaNewConfig.getResultContentFont(
                            bfChinese,
                            "0".equalsIgnoreCase(mBeanWithSubItem.getValuestatus()) ?
                                    Color.DARK_GRAY : Color.RED);

                    // 写入数据流title
                    List<String> dsTitles = new ArrayList<>();
                    dsTitles.add(mBeanWithSubItem.getTranslation_title());
                    appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                            columnWidths,
                            dsTitles,
                            null,
                            contentFont);
                    // 写入子项目值
                    for (BasicDataStreamBean subItemBean :
                            mBeanWithSubItem.getArrSubItemDataStream()) {
                        contentFont = UsaNewConfig.getResultContentFont(
                                bfChinese,
                                "0".equalsIgnoreCase(
                                        subItemBean.getValuestatus()
                                ) ? Color.DARK_GRAY : Color.RED);
                        List<String> subItemTitles = new ArrayList<>();
                        subItemTitles.add(subItemBean.getTranslation_title());
                        subItemTitles.add(subItemBean.value);
                        if (columns == 1) {
                            subItemTitles.add(subItemBean.standardvalue);
                        }
                        subItemTitles.add(subItemBean.unit);
                        appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                                columnWidths,
                                subItemTitles,
                                null,
                                contentFont);
                    }
                } else {
                    //创建非综合子项数据
                    BasicDataStreamBean.currconversionType = unitType;
                    contentFont = UsaNewConfig.getResultContentFont(
                            bfChinese,
                            "0".equalsIgnoreCase(
                                    mBean.getValuestatus()
                            ) ? Color.DARK_GRAY : Color.RED);
                    // 写入数据流值
                    List<String> dsValues = new ArrayList<>();
                    // Plain items write title, value, optional standard value and unit in one row.
                    dsValues.add(mBean.getTranslation_title());
                    dsValues.add(mBean.value);
                    if (columns == 1) {
                        dsValues.add(mBean.standardvalue);
                    }
                    dsValues.add(mBean.unit);
                    appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                            columnWidths,
                            dsValues,
                            null,
                            contentFont);
                }
            }
        }
        // The closing section follows the same rules as the classic data-stream body: symptoms and
        // notes when simplified, otherwise a remark only for type 0.
        if (DeviceUtils2.isSimplifiedReport(mContext)) {
            AddReportSymptoms(mContext, mInfo);
            AddReportNotes(mContext, mInfo);
        } else {
            if (!TextUtils.isEmpty(mInfo.getStrRemark()) && mInfo.getType() == 0) {
                table = new PdfPTable(1);// 自适应为1列
                table.setWidthPercentage(100);// 表格宽度为100%
                table.addCell(createCell(mContext
                        .getString(com.evratix.common.R.string.diagloghistorydetail_remark)
                        + mInfo.getStrRemark(), font));
                document.add(table);
            }
        }
    }


    // 添加症状
    public void AddReportSymptoms(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        // Adds a boxed "symptoms" title and one row holding each symptom; it returns early when
        // getStrSensing is empty.
        if (StringUtils2.isEmpty(mInfo.getStrSensing())) {
            return;
        }
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        // The 20 points of spacing before the title separate it from the preceding section.
        table.setSpacingBefore(20);
        PdfPCell titleCell = createCell(" " + mContext.getString(com.evratix.common.R.string.report_symptoms_title), fontBold);
        titleCell.setBorder(15);
        titleCell.setBorderColor(new Color(221, 229, 240));
        titleCell.setHorizontalAlignment(0);
        titleCell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));
        table.addCell(titleCell);
        document.add(table);
        // Splits on the text that Html.fromHtml produces for a br tag; split treats that text as a
        // regular expression. Each part becomes its own column, so three parts give one row of
        // three equal cells.
        String sensingRemark[] = mInfo.getStrSensing().split(Html.fromHtml("<br>").toString());
        table = new PdfPTable(sensingRemark.length);
        table.setWidthPercentage(100);
        for (int i = 0; i < sensingRemark.length; i++) {
            cell = createCell(sensingRemark[i], font);
            cell.setBorder(15);
            cell.setBorderColor(new Color(221, 229, 240));
            cell.setUseAscender(true);
            cell.setVerticalAlignment(5);
            cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
            table.addCell(cell);
        }
        document.add(table);
    }

    // 添加备注
    public void AddReportNotes(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        // Writes the remark label followed by getStrRemark, with no check for an empty remark. The
        // inner table sits in a borderless cell padded top and bottom by the dp_10 dimension.
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        PdfPTable notesTable = new PdfPTable(1);
        notesTable.addCell(createCell(mContext.getString(
                com.evratix.common.R.string.diagloghistorydetail_remark)
                + mInfo.getStrRemark(), font));
        cell = new PdfPCell(notesTable);
        cell.setBorder(0);
        cell.setPaddingTop(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
        cell.setPaddingBottom(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
        table.addCell(cell);
        document.add(table);
    }

    /**************************
     * 创建文本自定义PDF报告
     *
     * @param mContext
     * @param mInfo
     * @param strFileName : pdf图片文件路径
     * @return
     */
    public boolean createTxtPdf(Context mContext, DiagReportOrHistoryInfo mInfo, String strFileName) {
        // Builds a free-text report without createReportCommon: writer, title without the car row,
        // a divider, the text from getPdfText, and then the image at strFileName if that file
        // exists and decodes. Failure is handled as in the other create methods.
        boolean result = true;
        if (mInfo == null) {
            return false;
        }
        if (!init(mContext)) {
            return false;
        }
        try {
            initPdf(mInfo.getPdfFileName());
            document.open();
            // 标题
            createPdfTitle(mContext, mInfo, false);
            addDividerLine(mContext);
            table = new PdfPTable(1);
            table.setWidthPercentage(100);
            table.addCell(createCell(mInfo.getPdfText(), font));
            document.add(table);
            // Neither a missing file nor a bitmap that cannot be decoded is an error; the image
            // block is simply left out.
            File file = new File(strFileName);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(strFileName);
                if (bitmap != null) {
                    // Image.getInstance takes encoded image bytes, so the Android bitmap is
                    // converted to a byte array first.
                    byte[] bit = BitmapUtils2.toByteArray(bitmap);
                    Image image = null;
                    try {
                        image = Image.getInstance(bit);
                    } catch (BadElementException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The image is centered within itself, and its cell is left-aligned,
                    // middle-aligned and borderless.
                    image.setAlignment(1);
                    PdfPTable imageTable = new PdfPTable(1);
                    imageTable.setWidthPercentage(100);
                    PdfPCell imageCell = new PdfPCell(image);
                    imageCell.setHorizontalAlignment(0);
                    imageCell.setVerticalAlignment(5);
                    imageCell.setBorder(0);
                    imageTable.addCell(imageCell);
                    document.add(imageTable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e("msp", e.getMessage());
            result = false;
        } finally {
            document.close();
        }
        if (!result) {
            FileUtils2.deleteFile(mInfo.getPdfFileName());
        }
        return result;
    }

    /**
     * 创建pdf标题
     *
     * @param mContext
     */
    private void createPdfTitle(Context mContext, DiagReportOrHistoryInfo info, Boolean addCarInfo) throws
            DocumentException {
        // Writes the author metadata, an optional empty spacer row, the centered report title, and
        // for some device types a "report from" line.
        if (isArab) {
            document.addAuthor("Arabic");
        } else {
            document.addAuthor("Northwind");
        }
        // The spacer row is 2 columns weighted 4:20 for device types 0 and 2, otherwise 1 column.
        // It holds only an empty gray-font cell.
        if (addCarInfo) {
            if (DeviceUtils2.getDeviceType(mContext) == 0
                    || DeviceUtils2.getDeviceType(mContext) == 2) {
                table = new PdfPTable(2);// cols
                table.setWidths(new float[]{4f, 20f});
            } else {
                table = new PdfPTable(1);// cols
            }
            table.setWidthPercentage(100);
            cell = createCell("", font_gray);
            table.addCell(cell);
            document.add(table);
        }
        // The title is skipped when empty. Otherwise it is centered in the main-title font, padded
        // with spaces, with 5 points before and after.
        if (!TextUtils.isEmpty(info.getTitle())) {
            Paragraph paragraph = new Paragraph();
            paragraph.setAlignment(1);
            paragraph.add(new Chunk(" " + info.getTitle() + " ", fontMainTitle));
            paragraph.setSpacingBefore(5f);//与文字还留下5个空隙
            paragraph.setSpacingAfter(5f);//与文字还留下5个空隙
            document.add(paragraph);
        }
        // Only device types 0 and 2 in non-simplified mode get this line. It joins two localized
        // strings around a name shown in red, chosen by ApplicationConfig flags.
        if (DeviceUtils2.getDeviceType(mContext) == 0
                || DeviceUtils2.getDeviceType(mContext) == 2) {
            if (!DeviceUtils2.isSimplifiedReport(mContext)) {
                Paragraph paragraph = new Paragraph();
                paragraph.setAlignment(1);
                paragraph.add(new Chunk(mContext.getString(com.evratix.common.R.string.report_from) + " ", font));
                String name;
                if (ApplicationConfig.isEdiag()) {
                    name = "Bluebird";
                } else if (ApplicationConfig.isSmartDiagMini()) {
                    name = "Redwood";
                } else {
                    name = "GREENLEAF";
                }
                paragraph.add(new Chunk(name, font_red));
                paragraph.add(new Chunk(" " + mContext.getString(com.evratix.common.R.string.report_offer), font));
                document.add(paragraph);
            }
        }
    }

    /**
     * New-layout history-detail body that reads the same JSON keys as the classic path in
     * createHistoryDetailReport. A JSONException propagates to that method's catch.
     */
    private void appendHistoryDetailForUsaNew(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException, JSONException {
        appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                new float[]{1},
                new ArrayList<String>() {{
                    add(mContext.getString(com.evratix.common.R.string.tv_fault_title));
                }},
                UsaNewConfig.BLACK,
                new Font(bfChinese, 14, 1, Color.WHITE));
        JSONObject json = new JSONObject(mInfo.getHistory_detail_json());
        boolean isShowSYS = json.getBoolean("isShowSYS");
        // Same column weights as the classic history table: 15/35/20/30 with the system column,
        // 15/60/25 without it.
        float[] columnWidths = isShowSYS ? new float[]{0.15f, 0.35f, 0.20f, 0.30f} :
                new float[]{0.15f, 0.60f, 0.25f};
        final List<String> strings = new ArrayList<>();
        strings.add(json.getString("TAB_1"));
        strings.add(json.getString("TAB_2"));
        strings.add(json.getString("TAB_3"));
        if (isShowSYS) strings.add(json.getString("TAB_4"));
        appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                columnWidths,
                strings,
                UsaNewConfig.LIGHT_GRAY,
                UsaNewConfig.getResultTitleFont(bfChinese));
        // As in the classic path, the presence of no_dtc_data suppresses all data rows.
        if (!json.has("no_dtc_data")) {
            JSONArray arrays = json.getJSONArray("data");
            for (int i = 0; i < arrays.length(); i++) {
                final JSONObject o = arrays.getJSONObject(i);
                final List<String> list = new ArrayList<>();
                list.add(o.getString("TAB_1"));
                list.add(o.getString("TAB_2"));
                list.add(o.getString("TAB_3"));
                if (isShowSYS) list.add(o.getString("TAB_4"));
                appendLine(UsaNewConfig.SECOND_WIDTH_PERCENTAGE,
                        columnWidths,
                        list,
                        null,
                        UsaNewConfig.getResultContentFont(bfChinese));
            }
        }
    }

    /**
     * New-layout system-status body: an error section and a normal section, each headed by a black
     * title row with a count and a status word.
     */
    private void appendSystemStatusForUsaNew(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        //创建带故障码的表格及内容
        List<PdfPTable> faultCodeTables = getSystemStausContent(mContext,
                mInfo.getSystemStatusListErr(),
                UsaNewConfig.SYSTEM_STATUS_CONTENT_ERR);
        // The count is the number of systems, not codes; two faulty systems holding five codes
        // show "(2)". A null list counts as 0.
        int systemErrCount = mInfo.getSystemStatusListErr() == null ? 0
                : mInfo.getSystemStatusListErr().size();
        appendSystemStatusTitle(mContext.getString(com.evratix.common.R.string.tv_fault_errcode)
                        + "(" + systemErrCount + ")",
                mContext.getString(com.evratix.common.R.string.tv_status_abnormal));
        for (int i = 0; i < faultCodeTables.size(); i++) {
            PdfPTable mTable = faultCodeTables.get(i);
            // Spacing is added only after the last error table, which separates the two sections
            // without gaps inside the error list.
            if (i == faultCodeTables.size() - 1) {
                mTable.setSpacingAfter(UsaNewConfig.SPACING);
            }
            document.add(mTable);
        }
        //创建可读状态的系统列表
        List<PdfPTable> normalContent = getSystemStausContent(mContext,
                mInfo.getSystemStatusListNormal(),
                UsaNewConfig.SYSTEM_STATUS_CONTENT_NORMAL);
        int systemNormalCount = mInfo.getSystemStatusListNormal() == null ? 0
                : mInfo.getSystemStatusListNormal().size();
        appendSystemStatusTitle(mContext.getString(com.evratix.common.R.string.tv_fault_normalcode)
                        + "(" + systemNormalCount + ")",
                mContext.getString(com.evratix.common.R.string.tv_status_normal));
        for (PdfPTable mTable : normalContent) {
            document.add(mTable);
        }

    }

    /**
     * New-layout IM readiness body: a title bar, a row of four summary cells, then a monitor table
     * of the remaining systems.
     */
    private void appendImResult(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        PdfPTable titleTable = new PdfPTable(1);
        titleTable.setWidthPercentage(UsaNewConfig.SECOND_WIDTH_PERCENTAGE);
        titleTable.addCell(createCell(
                mContext.getString(com.evratix.common.R.string.report_test_result),
                new Font(bfChinese, 14, 1, Color.WHITE),
                true,
                UsaNewConfig.IM_RESULT_TITLE_BG,
                1,
                5));
        document.add(titleTable);
        //四个图标展示
        PdfPTable iconTable = new PdfPTable(4);
        iconTable.setWidthPercentage(UsaNewConfig.SECOND_WIDTH_PERCENTAGE);
        iconTable.setSpacingBefore(UsaNewConfig.SPACING);
        iconTable.setSpacingAfter(UsaNewConfig.SPACING);
        // getImResultIconsTypes returns exactly four strings in a fixed order, so indexes 0 to 3
        // below are in range; unmatched entries are empty strings.
        List<String> imTypes = getImResultIconsTypes(mContext,
                mInfo.getSystemStatusListErr());
        //itemType 状态或未触发
        PdfPCell mCell = createCell(imTypes.get(0),
                UsaNewConfig.getImResultIconFont2(bfChinese), true);
        mCell.setHorizontalAlignment(1);
        mCell.setBorder(0);
        PdfPCell mCell2 = createCell(mContext.getString(
                com.evratix.common.R.string.im_rediness_Title_1),
                UsaNewConfig.getImResultIconFont(bfChinese), true);
        mCell2.setHorizontalAlignment(1);
        mCell2.setBorder(0);
        PdfPTable mTable = new PdfPTable(1);
        mTable.setHorizontalAlignment(1);
        mTable.addCell(mCell);
        mTable.addCell(mCell2);
        mCell = new PdfPCell(mTable);
        // The fixed 60-point height keeps the four cells even. Border 8 is the right side only;
        // its 5-point white line acts as a gap between the gray cells.
        mCell.setFixedHeight(UsaNewConfig.IM_RESULT_ICON_HEIGHT);
        mCell.setBorder(8);
        mCell.setBorderWidthRight(UsaNewConfig.SPACING);
        mCell.setBorderColorRight(Color.WHITE);
        mCell.setBackgroundColor(UsaNewConfig.LIGHT_GRAY);
        mCell.setHorizontalAlignment(1);
        mCell.setVerticalAlignment(5);
        iconTable.addCell(mCell);
        //1  MIL 图标
        mCell = createCell(imTypes.get(1),
                UsaNewConfig.getImResultIconFont(bfChinese), true);
        mCell.setHorizontalAlignment(1);
        mCell.setBorder(0);
        // The icon drawable is scaled to 30 points wide, and its height keeps the drawable's
        // aspect ratio.
        mCell2 = new PdfPCell(getImage(mContext,
                com.renvenix.x431.diag.R.drawable.report_im_mil,
                UsaNewConfig.IM_RESULT_ICON_WIDTH));
        mCell2.setHorizontalAlignment(1);
        mCell2.setBorder(0);
        mTable = new PdfPTable(1);
        mTable.setHorizontalAlignment(1);
        mTable.addCell(mCell2);
        mTable.addCell(mCell);
        mCell = new PdfPCell(mTable);
        mCell.setFixedHeight(UsaNewConfig.IM_RESULT_ICON_HEIGHT);
        mCell.setBorder(8);
        mCell.setBorderWidthRight(UsaNewConfig.SPACING);
        mCell.setBorderColorRight(Color.WHITE);
        mCell.setBackgroundColor(UsaNewConfig.LIGHT_GRAY);
        mCell.setHorizontalAlignment(1);
        mCell.setVerticalAlignment(5);
        iconTable.addCell(mCell);
        //2 Vehicle Voltage
        mCell = createCell(imTypes.get(2),
                UsaNewConfig.getImResultIconFont(bfChinese), true);
        mCell.setHorizontalAlignment(1);
        mCell.setBorder(0);
        mCell2 = new PdfPCell(getImage(mContext,
                com.renvenix.x431.diag.R.drawable.report_im_voltage,
                UsaNewConfig.IM_RESULT_ICON_WIDTH));
        mCell2.setHorizontalAlignment(1);
        mCell2.setBorder(0);
        mTable = new PdfPTable(1);
        mTable.setHorizontalAlignment(1);
        mTable.addCell(mCell2);
        mTable.addCell(mCell);
        mCell = new PdfPCell(mTable);
        mCell.setFixedHeight(UsaNewConfig.IM_RESULT_ICON_HEIGHT);
        mCell.setBorder(8);
        mCell.setBorderWidthRight(UsaNewConfig.SPACING);
        mCell.setBorderColorRight(Color.WHITE);
        mCell.setBackgroundColor(UsaNewConfig.LIGHT_GRAY);
        mCell.setHorizontalAlignment(1);
        mCell.setVerticalAlignment(5);
        iconTable.addCell(mCell);
        //3, DTC数值
        mCell = createCell(imTypes.get(3),
                UsaNewConfig.getImResultIconFont2(bfChinese), true);
        mCell.setHorizontalAlignment(1);
        mCell.setBorder(0);
        mCell2 = createCell(mContext.getString(com.evratix.common.R.string.im_rediness_Title_19),
                UsaNewConfig.getImResultIconFont(bfChinese), true);
        mCell2.setHorizontalAlignment(1);
        mCell2.setBorder(0);
        mTable = new PdfPTable(1);
        mTable.setHorizontalAlignment(1);
        mTable.addCell(mCell);
        mTable.addCell(mCell2);
        mCell = new PdfPCell(mTable);
//      最后一个单元格单独设置
        mCell.setFixedHeight(UsaNewConfig.IM_RESULT_ICON_HEIGHT);
        // The fourth cell has no right border, so the row ends without a trailing gap.
        mCell.setBorder(0);
        mCell.setBackgroundColor(UsaNewConfig.LIGHT_GRAY);
        mCell.setHorizontalAlignment(1);
        mCell.setVerticalAlignment(5);
        iconTable.addCell(mCell);

        document.add(iconTable);
        // An IM data type of "134" adds a state column. createImResultLine weights three columns
        // 5:1:1 and two columns 1:1.
        boolean isOal = "134".equals(mInfo.getImDataType());
        final List<String> strings = new ArrayList<>();
        strings.add(mContext.getString(com.evratix.common.R.string.im_readiness_title_monitor));
        if (isOal) strings.add(mContext.getString(com.evratix.common.R.string.state));
        strings.add(mContext.getString(com.evratix.common.R.string.btn_value));
        PdfPTable headerLine = createImResultLine(strings,
                UsaNewConfig.getResultTitleFont(bfChinese),
                UsaNewConfig.INFO_TITLE_BG);
        document.add(headerLine);
        // The table leaves out the four systems already shown in the summary row.
        ArrayList<BasicSystemStatusBean> systemStatusList = getTxtSystemStatusList(mContext,
                mInfo.getSystemStatusListErr());

        for (BasicSystemStatusBean mBean : systemStatusList) {
            final List<String> strings1 = new ArrayList<>();
            strings1.add(mBean.getSystemName());
            if (isOal) {
                strings1.add(mBean.getSystemID());
            }
            strings1.add(mBean.getSystemType());
            PdfPTable contentLine = createImResultLine(strings1,
                    UsaNewConfig.getResultContentFont(bfChinese),
                    null);
            document.add(contentLine);
        }
    }

    /**
     * For each system it builds a title line with its code count in the given color, followed by
     * one content line per fault code whose status also uses that color. A null list gives an
     * empty result.
     */
    private List<PdfPTable> getSystemStausContent(Context mContext,
                                                  List<BasicSystemStatusBean> list,
                                                  Color color) {
        List<PdfPTable> result = new ArrayList<>();
        if (list != null) {
            for (BasicSystemStatusBean mBean : list) {
                ArrayList<BasicFaultCodeBean> faultCodeBeans = mBean.getSystemFaultCodeBean();
                result.add(createSystemTitleLine(
                        mBean.getSystemName() + " "
                                + mContext.getString(com.evratix.common.R.string.reoort_error_number, faultCodeBeans.size()),
                        color));
                for (int j = 0; j < faultCodeBeans.size(); j++) {
                    BasicFaultCodeBean faultCodeBean = faultCodeBeans.get(j);
                    result.add(createSystemContentLine(
                            (j + 1) + "." +
                                    faultCodeBean.getTitle() + " " +
                                    faultCodeBean.getContext(),
                            faultCodeBean.getStatus(),
                            color));
                }
            }
        }
        return result;
    }

    @NonNull
    private PdfPTable getCarInfoCellForUsaNew(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // Type 4385 marks a history-detail report, which changes the path label and adds a date
        // line.
        boolean historyDetail = (mInfo.getType() == 4385);
        PdfPTable table = new PdfPTable(1);
        if (!TextUtils.isEmpty(mInfo.getDiagnoseReportPlatenumber())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_plate_number),
                            mInfo.getDiagnoseReportPlatenumber()
                    )
            );
        }
        // The US-region branch lists make, model, year and VIN without engine size; the other
        // branch also adds engine size when present.
        if (DeviceUtils2.isUsRegion(mContext)) {
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_make_txt),
                                mInfo.getStrcarType()
                        )
                );
            }

            if (!TextUtils.isEmpty(mInfo.getStrCarMode())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_model_txt),
                                mInfo.getStrCarMode()
                        )
                );
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarYear())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_year_txt),
                                mInfo.getStrCarYear()
                        )
                );
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarVin())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt),
                                mInfo.getStrCarVin()
                        )
                );
            }
        } else {
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_make_txt),
                                mInfo.getStrcarType()
                        )
                );
            }

            if (!TextUtils.isEmpty(mInfo.getStrCarMode())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_model_txt),
                                mInfo.getStrCarMode()
                        )
                );
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarYear())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_year_txt),
                                mInfo.getStrCarYear()
                        )
                );
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarVin())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt),
                                mInfo.getStrCarVin()
                        )
                );
            }
            if (!TextUtils.isEmpty(mInfo.getStrEngineSize())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.report_engine_size),
                                mInfo.getStrEngineSize()
                        )
                );
            }
        }
        // Mileage needs both the is_show_odo preference and a non-empty value.
        if (isShowODO && !TextUtils.isEmpty(mInfo.getStrODO())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.Historical_records_mileage_txt),
                            mInfo.getStrODO()
                    )
            );
        }
        // The software version uses the plain body font rather than createInfoLine's label and
        // value fonts.
        if (!TextUtils.isEmpty(mInfo.getStrSoftVer())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_car_model_software_version_txt)
                    + mInfo.getStrSoftVer(), font));
        }

        // History-detail reports label the path as the user operation path; other reports label it
        // as the test path.
        if (!TextUtils.isEmpty(mInfo.getStrPath())) {
            int textId = historyDetail ? com.evratix.common.R.string.diagloghistorydetail_userOperatePath
                    : com.evratix.common.R.string.diagnose_report_testpath;
            table.addCell(
                    createInfoLine(
                            mContext.getString(textId),
                            mInfo.getStrPath()
                    )
            );
        }
        // The date line is added whenever the report is a history detail, even if getStrTime is
        // empty.
        if (historyDetail) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_date),
                            mInfo.getStrTime()
                    )
            );
        }
        // Comment and vehicle info appear only when DeviceUtils2.isShowComment is true and each
        // value is non-empty.
        if (DeviceUtils2.isShowComment(mContext)) {
            if (!TextUtils.isEmpty(mInfo.getStrComment())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.comment),
                                mInfo.getStrComment()
                        )
                );
            }

            if (!TextUtils.isEmpty(mInfo.getStrVehicleInfo())) {
                table.addCell(
                        createInfoLine(
                                mContext.getString(com.evratix.common.R.string.vehicle_info),
                                mInfo.getStrVehicleInfo()
                        )
                );
            }
        }
        //for remark
        if (!TextUtils.isEmpty(mInfo.getStrRemark())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagloghistorydetail_remark),
                            mInfo.getStrRemark()
                    )
            );
        }
        return table;
    }

    @NonNull
    private PdfPTable getCarInfoCell(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // Classic car-info column: one "label + value" cell per non-empty field in the body font,
        // with the region and device flags deciding which fields appear.
        PdfPTable table = new PdfPTable(1);
        if (!TextUtils.isEmpty(mInfo.getDiagnoseReportPlatenumber())) {
            String title = mContext.getString(com.evratix.common.R.string.diagnose_report_plate_number);
            table.addCell(createCell(title + mInfo.getDiagnoseReportPlatenumber(), font));
        }
        if (DeviceUtils2.isUsRegion(mContext)) {
            // The serial-number row is gated on getStrcarType, so it appears only when a make is
            // present, in both regions.
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.sn) + ":" + mInfo.getStrSerialNo(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_make_txt)
                        + mInfo.getStrcarType(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarMode())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_model_txt)
                        + mInfo.getStrCarMode(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarYear())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_year_txt)
                        + mInfo.getStrCarYear(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarVin())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt)
                        + mInfo.getStrCarVin(), font));

            }
            if (!TextUtils.isEmpty(mInfo.getMileage())) {
                // The unit comes from the "Measuresion" preference, default 1. In this US branch 0
                // prints " KM" and any other value " Miles".
                int carMileageUnit = PreferenceHelper.getInstance(mContext).getInt("Measuresion", 1);
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.mileage)
                        + mInfo.getMileage() + (carMileageUnit == 0 ? " KM" : " Miles"), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrTime())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.report_diagnose_time)
                        + mInfo.getStrTime(), font));
            }

        } else {
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.sn) + ":" + mInfo.getStrSerialNo(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_make_txt)
                        + mInfo.getStrcarType(), font));
            }
            // Outside the US, DeviceUtils2.isHideCarDetails hides the model and year; make and VIN
            // are still shown.
            if (!TextUtils.isEmpty(mInfo.getStrCarMode()) && !DeviceUtils2.isHideCarDetails(mContext)) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_model_txt)
                        + mInfo.getStrCarMode(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarYear()) && !DeviceUtils2.isHideCarDetails(mContext)) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_year_txt)
                        + mInfo.getStrCarYear(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarVin())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt)
                        + mInfo.getStrCarVin(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrEngineSize())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.report_engine_size)
                        + mInfo.getStrEngineSize(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getMileage())) {
                // In this branch any value other than 1 prints " KM". For stored values 0 and 1
                // both branches print the same unit.
                int carMileageUnit = PreferenceHelper.getInstance(mContext).getInt("Measuresion", 1);
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.mileage)
                        + mInfo.getMileage() + (carMileageUnit != 1 ? " KM" : " Miles"), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrTime())) {
                table.addCell(createCell(mContext.getString(com.evratix.common.R.string.report_diagnose_time)
                        + mInfo.getStrTime(), font));
            }
        }
        if (!TextUtils.isEmpty(mInfo.getStrSoftVer())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.Historical_records_car_model_software_version_txt)
                    + mInfo.getStrSoftVer(), font));
        }

        if (!TextUtils.isEmpty(mInfo.getStrPath())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_testpath)
                    + mInfo.getStrPath(), font));
        }

        if (DeviceUtils2.isShowComment(mContext)) {
            {
                if (!TextUtils.isEmpty(mInfo.getStrComment())) {
                    table.addCell(createCell(mContext.getString(com.evratix.common.R.string.comment)
                            + mInfo.getStrComment(), font));
                }
            }
            {
                if (!TextUtils.isEmpty(mInfo.getStrVehicleInfo())) {
                    table.addCell(createCell(mContext.getString(com.evratix.common.R.string.vehicle_info)
                            + mInfo.getStrVehicleInfo(), font));
                }
            }
        }
        //for remark
        if (!TextUtils.isEmpty(mInfo.getStrRemark())) {
            table.addCell(createCell(mContext
                    .getString(com.evratix.common.R.string.diagloghistorydetail_remark)
                    + mInfo.getStrRemark(), font));
        }
        return table;
    }

    @NonNull
    private PdfPTable getFactoryInfoCellForUsaNew(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // New-layout shop info, built from createInfoLine rows. The serial number and diagnose
        // time are added even when empty; the service fee gets a " USD" suffix.
        PdfPTable table = new PdfPTable(1);
        if (!TextUtils.isEmpty(mInfo.getStrShopName())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_repairplant),
                            mInfo.getStrShopName()
                    )
            );
        }
        if (!TextUtils.isEmpty(mInfo.getStrAddr())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_address),
                            mInfo.getStrAddr())
            );
        }
        if (!DeviceUtils2.isPrivacyMode() && !TextUtils.isEmpty(mInfo.getStrFax()) && !TextUtils.isEmpty(mInfo.getStrZipCode())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_zipcode)
                    + mInfo.getStrZipCode(), font));
        }
        if (!TextUtils.isEmpty(mInfo.getStrPhone())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_tel),
                            mInfo.getStrPhone()
                    )
            );
        }
        if (!DeviceUtils2.isPrivacyMode() && !TextUtils.isEmpty(mInfo.getStrFax()) && !TextUtils.isEmpty(mInfo.getStrEmail())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_email),
                            mInfo.getStrEmail()
                    )
            );
        }
        // The fax line is hidden in privacy mode.
        if (!DeviceUtils2.isPrivacyMode() && !TextUtils.isEmpty(mInfo.getStrFax())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_telmail),
                            mInfo.getStrFax()
                    )
            );
        }
        table.addCell(createInfoLine(
                mContext.getString(com.evratix.common.R.string.report_test_sn),
                mInfo.getStrSerialNo()
        ));
        table.addCell(createInfoLine(
                mContext.getString(com.evratix.common.R.string.report_diagnose_time),
                mInfo.getStrTime()));

        if (!TextUtils.isEmpty(mInfo.getStrTester())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_tester),
                            mInfo.getStrTester())
            );
        }
        if (!TextUtils.isEmpty(mInfo.getStrCustomer())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_customer),
                            mInfo.getStrCustomer())
            );
        }
        if (!TextUtils.isEmpty(mInfo.getStrServiceFee())) {
            table.addCell(
                    createInfoLine(
                            mContext.getString(com.evratix.common.R.string.diagnose_report_service_fee),
                            mInfo.getStrServiceFee() + " USD")
            );
        }
        return table;
    }


    @NonNull
    private PdfPTable getFactoryInfoCell(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // Classic shop-info column in the body font. The serial number and diagnose time rows are
        // added unconditionally; the other rows need a non-empty value.
        PdfPTable table = new PdfPTable(1);
        if (!TextUtils.isEmpty(mInfo.getStrShopName())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_repairplant)
                    + mInfo.getStrShopName(), font));
        }
        if (!TextUtils.isEmpty(mInfo.getStrAddr())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_address)
                    + mInfo.getStrAddr(), font));
        }
        // Zip code and email are hidden when DeviceUtils2.isHideContactInfo or privacy mode is on;
        // the phone is not affected by either flag.
        if (!DeviceUtils2.isHideContactInfo(mContext) && !DeviceUtils2.isPrivacyMode() && !TextUtils
                .isEmpty(mInfo.getStrZipCode())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_zipcode)
                    + mInfo.getStrZipCode(), font));
        }
        if (!TextUtils.isEmpty(mInfo.getStrPhone())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_tel)
                    + mInfo.getStrPhone(), font));
        }
        if (!DeviceUtils2.isHideContactInfo(mContext) && !DeviceUtils2.isPrivacyMode() && !TextUtils
                .isEmpty(mInfo.getStrEmail())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_email)
                    + mInfo.getStrEmail(), font));
        }
        if (!DeviceUtils2.isPrivacyMode() && !TextUtils.isEmpty(mInfo.getStrFax())) {
            table.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_telmail)
                    + mInfo.getStrFax(), font));
        }
        table.addCell(createCell(mContext.getResources().getString(com.evratix.common.R.string.report_test_sn)
                + mInfo.getStrSerialNo(), font));
        table.addCell(createCell(
                mContext.getString(com.evratix.common.R.string.report_diagnose_time)
                        + mInfo.getStrTime(), font));

        if (!TextUtils.isEmpty(mInfo.getStrTester())) {
            table.addCell(createCell(
                    mContext.getString(com.evratix.common.R.string.diagnose_report_tester)
                            + mInfo.getStrTester(), font));
        }
        if (!TextUtils.isEmpty(mInfo.getStrCustomer())) {
            table.addCell(createCell(
                    mContext.getString(com.evratix.common.R.string.diagnose_report_customer)
                            + mInfo.getStrCustomer(), font));
        }
        return table;
    }

    /**
     * 车辆信息 + 其他信息（工厂信息等）
     *
     * @param mContext
     * @param mInfo
     */
    public boolean createReportCommon(Context mContext, DiagReportOrHistoryInfo mInfo) {
        // Attaches the writer, opens the document and writes the header for one of three layouts:
        // history record (type 4385), simplified, or full. It requires init to have run. It
        // returns false for DocumentException or FileNotFoundException; other runtime exceptions
        // reach the caller's catch.
        try {
            // initPdf must come before open, because iText needs the writer bound to the document
            // before it opens.
            initPdf(mInfo.getPdfFileName());
            document.open();
            // The history-record layout: title without the car row, divider, the history car info,
            // and a closing divider.
            if (mInfo.getType() == 4385) {
                isHistoryPDFTemp = true;
                createPdfTitle(mContext, mInfo, false);
                //分隔线
                addDividerLine(mContext);
                appendHistoryRecordCarInfo(mContext, mInfo);
                addDividerLine(mContext);
            } else {
                // Simplified layout: the shop block comes before the title, followed by a divider
                // and the compact car row, with no trailing divider.
                if (DeviceUtils2.isSimplifiedReport(mContext)) {
                    appendNewFactoryInfo(mContext, mInfo);
                    createPdfTitle(mContext, mInfo, false);
                    addDividerLine(mContext);
                    appendNewCarInfo(mContext, mInfo);
                } else {
                    // 标题 + 报告名
                    createPdfTitle(mContext, mInfo, true);
                    // 分隔线
                    addDividerLine(mContext);
                    // Full layout: the title includes the spacer row, and the car info is framed
                    // by dividers.
                    Log.i("msp", "flag: " + DeviceUtils2.getDeviceType(mContext));
                    // 车辆信息 品牌型号等信息
                    appendCarInfo(mContext, mInfo);
                    addDividerLine(mContext);
                }
            }
            return true;
        } catch (DocumentException e) {
            e.printStackTrace();
            return false;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 历史记录报告的车辆信息
     *
     * @param mContext
     * @param mInfo
     */
    private void appendHistoryRecordCarInfo(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        table.addCell(createHorizontallCell(mContext.getString(com.evratix.common.R.string.golo_detial_title_car), fontTitle));
        // Run direction 3 is iText's right-to-left setting, used for Arabic and Persian.
        if (isArab) {
            table.setRunDirection(3);
        }
        document.add(table);
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        PdfPTable carInfoDiag = new PdfPTable(1);
        // The plate number line is added even when the plate is empty. So are the date, versions
        // and path lines further down, each shown as its label followed by the value.
        carInfoDiag.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_plate_number) +
                mInfo.getDiagnoseReportPlatenumber(), font));
        if (DeviceUtils2.isUsRegion(mContext)) {
            // Make
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_make_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrcarType(), font));
            }
            // Model
            if (!TextUtils.isEmpty(mInfo.getStrCarMode())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_model_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrCarMode(), font));
            }
            // Year
            if (!TextUtils.isEmpty(mInfo.getStrCarYear())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_year_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrCarYear(), font));
            }
            // VIN
            if (!TextUtils.isEmpty(mInfo.getStrCarVin())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrCarVin(), font));
            }
            // Mileage
            if (!TextUtils.isEmpty(mInfo.getStrODO())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_mileage_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrODO(), font));
            }
        } else {
            if (!TextUtils.isEmpty(mInfo.getStrcarType())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_make_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrcarType(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarMode()) &&
                    !DeviceUtils2.isHideCarDetails(mContext)) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_model_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrCarMode(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarYear()) &&
                    !DeviceUtils2.isHideCarDetails(mContext)) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_year_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrCarYear(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrCarVin())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrCarVin(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrODO())) {
                String title = mContext.getString(com.evratix.common.R.string.Historical_records_mileage_txt);
                carInfoDiag.addCell(createCell(title + mInfo.getStrODO(), font));
            }
            if (!TextUtils.isEmpty(mInfo.getStrEngineSize()) &&
                    !DeviceUtils2.isHideCarDetails(mContext)) {
                String title = mContext.getString(com.evratix.common.R.string.report_engine_size);
                carInfoDiag.addCell(createCell(title + mInfo.getStrEngineSize(), font));
            }
        }
        String title = mContext.getString(com.evratix.common.R.string.diagnose_report_date);
        carInfoDiag.addCell(createCell(title + mInfo.getStrTime(), font));
        String title2 = mContext.getString(com.evratix.common.R.string.Historical_records_car_model_software_version_txt);
        carInfoDiag.addCell(createCell(title2 + mInfo.getStrSoftVer(), font));
        String title3 = mContext.getString(com.evratix.common.R.string.Historical_records_diagnostic_software_version_txt);
        carInfoDiag.addCell(createCell(title3 + mInfo.getStrApkVer(), font));
        String title4 = mContext.getString(com.evratix.common.R.string.diagloghistorydetail_userOperatePath);
        carInfoDiag.addCell(createCell(title4 + mInfo.getStrPath(), font));
        cell = new PdfPCell(carInfoDiag);
        cell.setBorder(0);
        table.addCell(cell);
        document.add(table);
    }

    private void appendCarInfoForUsaNew(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        // Car info on the left, picture on the right. The bundled car drawable is passed as the
        // fallback for when the picture path does not load.
        appendInfoForUsaNew(mContext.getString(com.evratix.common.R.string.golo_detial_title_car),
                new PdfPCell(getCarInfoCellForUsaNew(mContext, mInfo)) {{
                    setBorder(0);
                }},
                getImgCellForUsaNew(mContext,
                        "file://" + mInfo.getStrSelectImagePath(),
                        UsaNewConfig.CAR_IMG_SIZE,
                        ((BitmapDrawable) mContext.getResources()
                                .getDrawable(com.renvenix.x431.diag.R.drawable.report_car_info_picture)).getBitmap()
                ));
    }

    private void appendInfoForUsaNew(String title, PdfPCell leftCell, PdfPCell rightCell) throws DocumentException {
        PdfPTable titleTable = new PdfPTable(1);
        // The title bar is at 98% width; the two-cell content table below it is at 94%, weighted
        // 2:3, with 7 points of spacing above and below.
        titleTable.setWidthPercentage(UsaNewConfig.SECOND_WIDTH_PERCENTAGE);
        titleTable.addCell(createCell(title,
                new Font(bfChinese, 14, 1, Color.DARK_GRAY),
                true,
                UsaNewConfig.INFO_TITLE_BG,
                1,
                5));
        document.add(titleTable);
        int[] widthWeights = UsaNewConfig.INFO_WIDTH_WEIGHTS;
        PdfPTable contentTable = new PdfPTable(widthWeights.length);
        contentTable.setWidthPercentage(UsaNewConfig.THIRD_WIDTH_PERCENTAGE);
        contentTable.setWidths(widthWeights);
        contentTable.setSpacingBefore(7);
        contentTable.setSpacingAfter(7);
        contentTable.addCell(leftCell);
        contentTable.addCell(rightCell);
        document.add(contentTable);
    }

    private void appendFactoryInfo(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        Log.i("msp", "appendFactory: ");
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        // Device types other than 0, 1 and 4 get the "test info" heading; those three get the
        // "test institutions" heading.
        if (DeviceUtils2.getDeviceType(mContext) != 0
                && DeviceUtils2.getDeviceType(mContext) != 1
                && DeviceUtils2.getDeviceType(mContext) != 4) {
            table.addCell(createHorizontallCell(mContext.getString(com.evratix.common.R.string.report_test_info), fontTitle));
        } else {
            table.addCell(createHorizontallCell(mContext.getString(com.evratix.common.R.string.report_test_institutions),
                    fontTitle));
        }
        document.add(table);
        table = new PdfPTable(2);
        table.setWidths(new float[]{20f, 4f});
        table.setWidthPercentage(100);
        cell = new PdfPCell(getFactoryInfoCell(mContext, mInfo));
        cell.setBorder(0);
        table.addCell(cell);
        // 没有logo时使用空白单元格
        if (DeviceUtils2.isShowComment(mContext) && (TextUtils.isEmpty(mInfo.getReportLogoPath())
                || !new File(mInfo.getReportLogoPath()).exists())) {
            // This branch is reached when comments are shown and the logo path is empty or names
            // no file. A blank cell keeps the 20:4 two-column row complete.
            table.addCell(createCell("", font));
        } else {
            // getLogoBitmap falls back to the transparent placeholder, so the logo column is
            // filled even when decoding fails. The image is scaled to 100 points wide.
            Bitmap logoBitmap = getLogoBitmap(mContext, mInfo.getReportLogoPath(), 100);
            cell = new PdfPCell(getImageTable(logoBitmap, 100));
            cell.setBorder(0);
            cell.setHorizontalAlignment(2);
            // Vertical alignment 6 is bottom and horizontal alignment 2 is right, so the logo sits
            // in the lower right of its column.
            cell.setVerticalAlignment(6);
            if (isArab) {
                cell.setRowspan(3);
            }
            table.addCell(cell);
        }
        document.add(table);
    }

    private void appendFactoryInfoForUsaNew(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        // This version of the heading rule also treats device type 5 like 0, 1 and 4.
        String title = mContext.getString(DeviceUtils2.getDeviceType(mContext) != 0
                && DeviceUtils2.getDeviceType(mContext) != 1
                && DeviceUtils2.getDeviceType(mContext) != 4
                && DeviceUtils2.getDeviceType(mContext) != 5
                ? com.evratix.common.R.string.report_test_info
                : com.evratix.common.R.string.report_test_institutions);
        PdfPCell imgCell = getImgCellForUsaNew(mContext, mInfo.getReportLogoPath(), UsaNewConfig.FACTORY_IMG_SIZE);
        // The info cell gets bottom padding of 40% of the body font size: 6 points for the
        // 15-point font.
        PdfPCell infoCell = correctCell(new PdfPCell(getFactoryInfoCellForUsaNew(mContext, mInfo)), font.getCalculatedSize());
        infoCell.setBorder(0);
        appendInfoForUsaNew(title, imgCell, infoCell);
    }

    /**
     * 车辆信息及图片
     */
    private void appendCarInfo(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        table = new PdfPTable(1);
        table.setWidthPercentage(100);
        table.addCell(createHorizontallCell(mContext.getString(com.evratix.common.R.string.golo_detial_title_car), fontTitle));
        if (isArab) {
            table.setRunDirection(3);
        }
        document.add(table);
        // Device types 1, 2, 4 and 5 get a single column with no images. Others get three columns
        // weighted 20:2:2, with two images 50 points wide.
        if (DeviceUtils2.getDeviceType(mContext) == 2 ||
                DeviceUtils2.getDeviceType(mContext) == 1 ||
                DeviceUtils2.getDeviceType(mContext) == 4 ||
                DeviceUtils2.getDeviceType(mContext) == 5) {
            table = new PdfPTable(1);
        } else {
            table = new PdfPTable(3);
            table.setWidths(new float[]{20f, 2f, 2f});
        }
        table.setWidthPercentage(100);
        cell = new PdfPCell(getCarInfoCell(mContext, mInfo));
        cell.setBorder(0);
        table.addCell(cell);
        // The image cells are added only for the three-column table; a single-column table would
        // wrap them onto new rows.
        if (table.getNumberOfColumns() == 3) {
            int reportImgResId = com.renvenix.x431.diag.R.drawable.pdf_transparent;
            int launchSealImgResId = com.renvenix.x431.diag.R.drawable.pdf_transparent;
            // The seal image is used only when neither ApplicationConfig flag is set. Otherwise
            // the transparent placeholder still fills its column.
            if (!ApplicationConfig.isEdiag() && !ApplicationConfig.isSmartDiagMini()) {
                launchSealImgResId = com.renvenix.x431.diag.R.drawable.report_launch_seal;
            }

            bmpImge = getResBitmap(mContext, reportImgResId);
            cell = new PdfPCell(getImageTable(bmpImge, 50));
            cell.setBorder(0);
            cell.setHorizontalAlignment(2);
            cell.setVerticalAlignment(6);
            if (isArab) {
                cell.setRowspan(3);
            }
            table.addCell(cell);
            bmpImge = getResBitmap(mContext, launchSealImgResId);
            cell = new PdfPCell(getImageTable(bmpImge, 50));
            cell.setBorder(0);
            cell.setHorizontalAlignment(2);
            cell.setVerticalAlignment(6);
            if (isArab) {
                cell.setRowspan(3);
            }
            table.addCell(cell);

        }
        document.add(table);
    }

    /**
     * 分隔线
     */
    private void addDividerLine(Context mContext) throws DocumentException {
        // 条形分割图
        table = new PdfPTable(1);
        // Draws the report_line drawable as a separator in a borderless, full-width cell 20 points
        // high, with the image vertically centered.
        table.setWidthPercentage(100);
        bmpImge = getResBitmap(mContext, R.drawable.report_line);
        cell = new PdfPCell(getImageTable(bmpImge, 1000));
        cell.setBorder(0);
        cell.setFixedHeight(20);
        cell.setVerticalAlignment(5);
        table.addCell(cell);
        document.add(table);
    }

    // 创建 pdf writer，需要时添加水印
    private void initPdf(String pdfFileName) throws FileNotFoundException, DocumentException {
        // PdfWriter.getInstance binds a writer to the current document. FileOutputStream creates
        // or truncates the file and throws FileNotFoundException if its folder does not exist.
        PdfWriter write = PdfWriter.getInstance(document, new FileOutputStream(pdfFileName));
        // When WaterMarkUtil.enable() is true, a page event is registered so that each page can be
        // decorated as it is written.
        if (WaterMarkUtil.enable()) {
            write.setPageEvent(new WaterMarkUtil.PageEvent());
        }
    }

    private void appendNewFactoryInfo(Context mContext, DiagReportOrHistoryInfo mInfo) throws DocumentException {
        // Simplified shop header: logo on the left (weights 4:8 give it one third of the width),
        // with name, address and contact lines on the right.
        table = new PdfPTable(2);
        table.setWidths(new float[]{4f, 8f});
        table.setWidthPercentage(100);
        bmpImge = getLogoBitmap(mContext, mInfo.getReportLogoPath(), 80);
        cell = new PdfPCell(getImageTable(bmpImge, 80));
        cell.setBorder(0);
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(5);
        if (isArab) {
            cell.setRowspan(3);
        }
        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));
        table.addCell(cell);
        PdfPTable infoTable = new PdfPTable(1);
        // Html.fromHtml turns markup and entities in the shop name into plain text before
        // printing.
        infoTable.addCell(createCell(Html.fromHtml(mInfo.getStrShopName()).toString(), font));
        if (DeviceUtils2.isUsAddressFormat(mContext)) {
            infoTable.addCell(createCell(mInfo.getStrAddr(), font));
            infoTable.addCell(createCell(mInfo.getStrZipCode(), font));
        } else {
            infoTable.addCell(createCell(mInfo.getStrAddressLine1() + " " + mInfo.getStrAddressLine2(), font));
            infoTable.addCell(createCell(mInfo.getStrCity() + " " +
                    mInfo.getStrProvince() + " " +
                    mInfo.getStrZipCode(), font));
        }
        infoTable.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_tel) +
                mInfo.getStrPhone(), font));
        if (!DeviceUtils2.isHideContactInfo(mContext) && !DeviceUtils2.isPrivacyMode() && !TextUtils
                .isEmpty(mInfo.getStrEmail())) {
            infoTable.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_email) +
                    mInfo.getStrEmail(), font));
        }
        // The fax line here depends only on a non-empty value; the email line above also respects
        // the contact-hiding and privacy flags.
        if (!TextUtils.isEmpty(mInfo.getStrFax())) {
            infoTable.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_telmail) +
                    mInfo.getStrFax(), font));
        }
        cell = new PdfPCell(infoTable);
        cell.setBorder(0);
        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));
        table.addCell(cell);
        document.add(table);
    }

    /**
     * Alignment 1 centers the image cell.
     */
    public PdfPTable getImageTable(Bitmap mBitmap, int mWidth) {
        return getImageTable(mBitmap, mWidth, 1);
    }

    /**
     * 按指定宽度缩放图片并放入表格
     *
     * @param mBitmap   位图
     * @param mWidth    宽度
     * @param alignment 单元格水平对齐方式
     * @return ImageTable
     */
    public PdfPTable getImageTable(Bitmap mBitmap, int mWidth, int alignment) {
        // Scales the bitmap to mWidth points wide, keeps its aspect ratio, and places it in a
        // borderless one-cell table. For example, a 400x200 bitmap with mWidth 100 gives tWidth
        // 4.0 and a 100x50 image.
        int bmpWidth = mBitmap.getWidth();
        int bmpHeight = mBitmap.getHeight();
        float tWidth = (float) bmpWidth / mWidth;
        int width = (int) (bmpWidth / tWidth);
        int height = (int) (bmpHeight / tWidth);
        byte[] bit = BitmapUtils2.toByteArray(mBitmap);
        Image image = null;
        try {
            image = Image.getInstance(bit);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        image.setAlignment(1);
        // scaleAbsolute sets the drawn size in points, independent of the bitmap's pixel size.
        image.scaleAbsolute(width, height);
        PdfPTable table = new PdfPTable(1);
        PdfPCell imageCell = new PdfPCell(image);
        imageCell.setHorizontalAlignment(alignment);
        imageCell.setVerticalAlignment(5);
        imageCell.setBorder(0);
        table.addCell(imageCell);
        return table;
    }

    /**
     * The drawable must be a BitmapDrawable; any other drawable type fails the cast with
     * ClassCastException.
     */
    public Bitmap getResBitmap(Context mContext, int nResId) {
        return ((BitmapDrawable) mContext.getResources().getDrawable(nResId)).getBitmap();
    }


    public Image getImage(Context mContext, int nResId, int mWidth) {
        Bitmap mBitmap = getResBitmap(mContext, nResId);
        // Scales the image the same way as getImageTable (for example, 60x30 pixels with mWidth 30
        // gives 30x15) but returns the Image itself for callers that build their own cell.
        if (mBitmap == null) {
            return null;
        }
        int bmpWidth = mBitmap.getWidth();
        int bmpHeight = mBitmap.getHeight();
        float tWidth = (float) bmpWidth / mWidth;
        int width = (int) (bmpWidth / tWidth);
        int height = (int) (bmpHeight / tWidth);
        byte[] bit = BitmapUtils2.toByteArray(mBitmap);
        Image image = null;
        try {
            image = Image.getInstance(bit);
        } catch (BadElementException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        image.setAlignment(1);
        image.scaleAbsolute(width, height);
        return image;
    }

    /**
     * Shortcut: no bottom-padding correction, no background, no border and no alignment.
     */
    public PdfPCell createCell(String strText, Font mfont) {
        return createCell(strText, mfont, false);
    }

    public PdfPCell createCell(String strText, Font mfont, boolean center) {
        return createCell(strText, mfont, center, null);
    }

    /**
     * An align or vertical value of -1 means the cell keeps iText's default for that setting.
     */
    public PdfPCell createCell(String strText, Font mfont, boolean center, Color backgroundColor) {
        return createCell(
                strText,
                mfont,
                center,
                backgroundColor,
                -1,
                -1);
    }

    public PdfPCell createCell(String strText, Font mfont, boolean center, Color backgroundColor, int align, int paddingTop) {
        return createCell(
                strText,
                mfont,
                center,
                backgroundColor,
                null,
                align,
                paddingTop);
    }

    /**
     * @param strText
     * @param mfont
     * @param center
     * @param backgroundColor 背景色，为null时不设置
     * @param borderColor     边框颜色，为null时不显示边框
     * @param align
     * @param paddingTop
     * @return
     */
    public PdfPCell createCell(String strText, Font mfont, boolean center,
                               Color backgroundColor, Color borderColor,
                               int align, int paddingTop) {
        // The seven-argument form that all the other createCell overloads reach. A null
        // borderColor removes every border, a null backgroundColor leaves the background unset,
        // and -1 leaves an alignment unset.
        PdfPCell cell = new PdfPCell(new Paragraph(strText, mfont));
        if (borderColor == null) {
            cell.setBorder(0);
        } else {
            cell.setBorderColor(borderColor);
        }
        // Every cell created here spans three rows when the report language is Arabic or Persian.
        if (isArab) {
            cell.setRowspan(3);
        }
        // center does not center the text; it adds correctCell's bottom padding of 40% of the font
        // size.
        if (center) {
            cell = correctCell(cell, mfont.getCalculatedSize());
        }
        if (backgroundColor != null) {
            cell.setBackgroundColor(backgroundColor);
        }
        if (align > -1) {
            cell.setHorizontalAlignment(align);
        }
        // The last argument is applied as the vertical alignment; 5 centers the text vertically.
        if (paddingTop > -1) {
            cell.setVerticalAlignment(paddingTop);
        }

        return cell;
    }

    public PdfPCell createColumnCell(String mstrText, Font mfont) {
        // Also stores the new cell in the shared cell field. A trailing space is appended, and the
        // cell is left-aligned, vertically centered and fixed at 30 points high.
        cell = new PdfPCell(new Paragraph(mstrText + " ", mfont));
        cell.setBorder(0);
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(5);
        // 设置单元格高度
        cell.setFixedHeight(30);
        if (isArab) {
            cell.setRowspan(3); //阿拉伯语
        }
        return cell;
    }

    /**
     * Bordered in light gray and vertically centered, with horizontal alignment left at its
     * default.
     */
    public PdfPCell createObdCell(String text, Font mfont) {
        return createCell(text, mfont, false, null, Color.LIGHT_GRAY, -1, 5);
    }

    /**
     * Centered both horizontally (1) and vertically (5), without a border.
     */
    public PdfPCell createHorizontallCell(String strText, Font mfont) {
        return createCell(strText, mfont, false, null, 1, 5);
    }

    /**
     * Vertically centered only, so the text stays left-aligned.
     */
    public PdfPCell createVerticalCell(String strText, Font mfont) {
        return createCell(strText, mfont, false, null, -1, 5);
    }

    /**
     * Both createNoBorderCell overloads wrap their content with border 0 and no other styling.
     */
    public PdfPCell createNoBorderCell(Paragraph mPara) {
        PdfPCell cell = new PdfPCell(mPara);
        cell.setBorder(0);
        return cell;
    }

    public PdfPCell createNoBorderCell(PdfPTable mTable) {
        PdfPCell cell = new PdfPCell(mTable);
        cell.setBorder(0);
        return cell;
    }

    /**
     * One-text shortcut that makes a single full-width column.
     */
    private void appendLine(float width, String text, Color color, Font font) throws DocumentException {
        List<String> strs = new ArrayList<>();
        strs.add(text);
        appendLine(width, new float[]{1}, strs, color, font);
    }

    /**
     * The table's column count comes from columnWidths, which keeps setWidths' array length in
     * step. Text cells come from strs, whose size can differ from the column count.
     */
    private void appendLine(float width, float[] columnWidths, List<String> strs, Color color, Font font) throws DocumentException {
        PdfPTable table = new PdfPTable(columnWidths.length);
        table.setWidthPercentage(width);
        table.setWidths(columnWidths);
        table.setSpacingAfter(UsaNewConfig.SPACING);

        // A single string is centered in one cell (alignment 1).
        if (strs.size() == 1) {
            table.addCell(createCell(
                    strs.get(0),
                    font, true, color, 1, -1));
        } else if (strs.size() == 2) {
            // Two strings: the first is left-padded, and the second is right-aligned (2) and
            // right-padded, so they sit at opposite edges.
            PdfPCell cell = createCell(
                    strs.get(0),
                    font, true, color);
            cell.setPaddingLeft(UsaNewConfig.SPACING);
            PdfPCell cell1 = createCell(
                    strs.get(1),
                    font, true, color,
                    2, -1);
            cell1.setPaddingRight(UsaNewConfig.SPACING);
            table.addCell(cell);
            table.addCell(cell1);
        } else {
            // Three or more strings are each left-padded and keep the default left alignment.
            for (String text : strs) {
                PdfPCell cell = createCell(
                        text,
                        font, true, color);
                cell.setPaddingLeft(UsaNewConfig.SPACING);
                table.addCell(cell);
            }
        }

        document.add(table);
    }

    /**
     * Fills four slots in a fixed order (im_rediness_Title_1, _2, _18 and _19) with the type of
     * the error system whose name equals that localized title. A later match overwrites an earlier
     * one, and a slot with no match stays an empty string.
     */
    private List<String> getImResultIconsTypes(Context mContext,
                                               ArrayList<BasicSystemStatusBean> listErr) {
        List<String> imTypes = new ArrayList<>();

        String GAprt = mContext.getString(com.evratix.common.R.string.im_rediness_Title_1);
        String achain = mContext.getString(com.evratix.common.R.string.im_rediness_Title_2);
        String BBtype = mContext.getString(com.evratix.common.R.string.im_rediness_Title_18);
        String HOl = mContext.getString(com.evratix.common.R.string.im_rediness_Title_19);

        String gaText = "";
        String achainText = "";
        String bbTypeText = "";
        String hOlText = "";
        for (BasicSystemStatusBean mBean : listErr) {
            String systemName = mBean.getSystemName();
            String systemType = mBean.getSystemType();
            if (GAprt.equals(systemName)) {
                gaText = systemType;
                continue;
            }
            if (achain.equals(systemName)) {
                achainText = systemType;
                continue;
            }
            if (BBtype.equals(systemName)) {
                bbTypeText = systemType;
                continue;
            }
            if (HOl.equals(systemName)) {
                hOlText = systemType;
            }
        }
        imTypes.add(gaText);
        imTypes.add(achainText);
        imTypes.add(bbTypeText);
        imTypes.add(hOlText);

        return imTypes;
    }

    private ArrayList<BasicSystemStatusBean> getTxtSystemStatusList(Context mContext,
                                                                    ArrayList<BasicSystemStatusBean> list) {
        ArrayList<BasicSystemStatusBean> systemStatusList = new ArrayList<>();
        String GAprt = mContext.getString(com.evratix.common.R.string.im_rediness_Title_1);
        String achain = mContext.getString(com.evratix.common.R.string.im_rediness_Title_2);
        String BBtype = mContext.getString(com.evratix.common.R.string.im_rediness_Title_18);
        String HOl = mContext.getString(com.evratix.common.R.string.im_rediness_Title_19);
        // Keeps the original order and drops every system whose name matches one of the four
        // titles shown in the summary row.
        for (BasicSystemStatusBean mBean : list) {
            String systemName = mBean.getSystemName();
            if (GAprt.equals(systemName)
                    || achain.equals(systemName)
                    || BBtype.equals(systemName)
                    || HOl.equals(systemName)
            ) {
                continue;
            }
            systemStatusList.add(mBean);
        }
        return systemStatusList;
    }

    private PdfPTable createResultLine(float[] columnWidths, List<String> strings, Font font, Color backgroundColor) {
        // PdfPTable(float[]) takes its column count from the weights. Each text gets a padded
        // cell, optionally with a background, at 98% width.
        PdfPTable table = new PdfPTable(columnWidths);
        table.setWidthPercentage(UsaNewConfig.SECOND_WIDTH_PERCENTAGE);
        for (String text : strings) {
            PdfPCell mCell = createCell(text, font, true, backgroundColor);
            mCell.setPaddingLeft(UsaNewConfig.SPACING);
            table.addCell(mCell);
        }
        return table;
    }

    private PdfPTable createImResultLine(List<String> strings, Font font, Color backgroundColor) {
        // Three strings (monitor, state, value) are weighted 5:1:1; any other count gets 1:1,
        // which fits two columns.
        float[] columnWidths = (strings.size() == 3) ? new float[]{5, 1, 1} : new float[]{1, 1};
        return createResultLine(columnWidths, strings, font, backgroundColor);
    }


    /**
     * A one-cell table at 94% width, so system titles sit inside the 98% section bars.
     */
    private PdfPTable createSystemTitleLine(String strText, Color textColor) {
        Font font = UsaNewConfig.getResultContentFont(
                bfChinese,
                textColor);
        PdfPCell cell = createCell(strText, font, true);
        return cellToTable(cell, UsaNewConfig.THIRD_WIDTH_PERCENTAGE);
    }

    private PdfPTable createSystemContentLine(String labelText, String valueText, Color textColor) {
        // The weights are {5, 1}: SPACING doubles as a weight, giving the label five sixths and
        // the right-aligned status one sixth of a 90%-wide table.
        float[] columnWidths = new float[]{UsaNewConfig.SPACING, 1};
        PdfPTable table = new PdfPTable(columnWidths);
        table.setWidthPercentage(UsaNewConfig.FORTH_WIDTH_PERCENTAGE);
        Font font = UsaNewConfig.getResultContentFont(
                bfChinese, UsaNewConfig.BLACK);
        PdfPCell cellLabel = createCell(labelText, font, true);
        PdfPCell cellValue = createCell(valueText,
                UsaNewConfig.getResultContentFont(bfChinese, textColor),
                true, null, 2, -1);
        table.addCell(cellLabel);
        table.addCell(cellValue);
        return table;
    }

    @NonNull
    private PdfPCell getImgCellForUsaNew(Context mContext, String imgPath, int size) {
        return getImgCellForUsaNew(mContext, imgPath, size, null);
    }

    @NonNull
    private PdfPCell getImgCellForUsaNew(Context mContext, String imgPath, int size, Bitmap mBitmapDefault) {
        // Loads the picture through getLogoBitmap, so a missing or undecodable file falls back to
        // mBitmapDefault or the transparent placeholder, then scales it to size points wide.
        PdfPTable imgTable = getImageTable(getLogoBitmap(mContext,
                imgPath,
                size,
                mBitmapDefault),
                size);
        PdfPCell cell = new PdfPCell(imgTable);
        cell.setBorder(0);
        cell.setHorizontalAlignment(5);
        cell.setVerticalAlignment(5);
        return cell;
    }

    private PdfPCell createInfoLine(String label, String value) {
        // The label is bold and the value normal, both 11-point dark gray, and a space separates
        // them. correctCell adds 4.4 points of bottom padding.
        Font labelFont = UsaNewConfig.getInfoLineFont(bfChinese, 1);
        Font valueFont = UsaNewConfig.getInfoLineFont(bfChinese, 0);

        Paragraph paragraph = new Paragraph();
        Chunk labelChunk = new Chunk(label, labelFont);
        Chunk valueChunk = new Chunk(" " + value, valueFont);
        paragraph.add(labelChunk);
        paragraph.add(valueChunk);
        PdfPCell cell = new PdfPCell(paragraph);
        cell.setBorder(0);
        return correctCell(cell, valueFont.getCalculatedSize());
    }

    // obd检查项使用的表格
    private PdfPTable createObdTable(int columnCount) throws DocumentException {
        // Column weights by count: 2 gives 3:4, 3 gives 2:3:4, 4 gives 2:3:1:3 and 5 gives
        // 2:1:2:1:3. Any other count keeps the single weight {1}, which matches only a one-column
        // table.
        PdfPTable table = new PdfPTable(columnCount);
        float[] columnWidths = new float[]{1};
        switch (columnCount) {
            case 2:
                columnWidths = new float[]{3F, 4F};
                break;
            case 3:
                columnWidths = new float[]{2F, 3F, 4F};
                break;
            case 4:
                columnWidths = new float[]{2F, 3F, 1F, 3F};
                break;
            case 5:
                columnWidths = new float[]{2F, 1F, 2F, 1F, 3F};
                break;
        }
        table.setWidths(columnWidths);
        table.setWidthPercentage(100);
        return table;
    }

    private void appendNewCarInfo(Context mContext, DiagReportOrHistoryInfo info) throws DocumentException {
        // Simplified car row in three columns weighted 20:20:10: car identity, diagnosis facts,
        // then the car picture scaled to 80 points wide.
        table = new PdfPTable(3);
        table.setWidths(new float[]{20f, 20f, 10f});
        table.setWidthPercentage(100);

        PdfPTable tableCarTitle = new PdfPTable(1);
        // Make, model and year are joined, each followed by a space, and any empty part is
        // skipped; the result can be blank.
        StringBuilder sbCarTitle = new StringBuilder();
        // 车型号
        if (!TextUtils.isEmpty(info.getStrcarType()))
            sbCarTitle.append(info.getStrcarType()).append(" ");
        if (!TextUtils.isEmpty(info.getStrCarMode()))
            sbCarTitle.append(info.getStrCarMode()).append(" ");
        if (!TextUtils.isEmpty(info.getStrCarYear()))
            sbCarTitle.append(info.getStrCarYear()).append(" ");

        tableCarTitle.addCell(createCell(sbCarTitle.toString(), font));
        // VIN
        if (!TextUtils.isEmpty(info.getStrCarVin()))
            tableCarTitle.addCell(createCell(
                    mContext.getString(com.evratix.common.R.string.Historical_records_vin_txt) + info.getStrCarVin()
                    , font));
        if (!TextUtils.isEmpty(info.getStrEngineSize()))
            tableCarTitle.addCell(createCell(mContext.getString(com.evratix.common.R.string.report_engine_size) + info.getStrEngineSize()
                    , font));
        // MILES
        if (isShowODO && !TextUtils.isEmpty(info.getStrODO()))
            tableCarTitle.addCell(createCell(
                    mContext.getString(com.evratix.common.R.string.Historical_records_mileage_txt) + info.getStrODO()
                    , font));
        // 车牌号
        if (!TextUtils.isEmpty(info.getDiagnoseReportPlatenumber()))
            tableCarTitle.addCell(createCell(
                    mContext.getString(com.evratix.common.R.string.diagnose_report_plate_number) + info.getDiagnoseReportPlatenumber()
                    , font));
        cell = new PdfPCell(tableCarTitle);
        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_5));
        cell.setBorder(0);
        table.addCell(cell);

        // The repair type line is added even when getStrRepairType is empty.
        PdfPTable tableCarInfo = new PdfPTable(1);
        tableCarInfo.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_repair_type)
                + info.getStrRepairType(), font));
        // 系统概览
        if (info.getType() != 3
                && (systemSize != 0)) {
            // The summary is skipped for type 3 and when systemSize is 0. Below 2 faulty systems
            // the singular pattern is used, so 1 of 12 formats tipOne with "1" and "12", while 3
            // of 12 formats tip.
            String tip = mContext.getString(com.evratix.common.R.string.report_code_fault_in_all);
            String tipOne = mContext.getString(com.evratix.common.R.string.report_code_fault_in_all_one);
            tableCarInfo.addCell(createCell(faultCodeSize < 2 ?
                            String.format(tipOne, String.valueOf(faultCodeSize), String.valueOf(systemSize)) :
                            String.format(tip, String.valueOf(faultCodeSize), String.valueOf(systemSize)),
                    font));
        }
        // 日期
        tableCarInfo.addCell(createCell(mContext.getString(com.evratix.common.R.string.report_diagnose_time)
                + info.getStrTime(), font));
        // 电压
        if (!TextUtils.isEmpty(info.getStrVoltage()))
            tableCarInfo.addCell(createCell(
                    mContext.getString(com.evratix.common.R.string.diagnose_report_voltage) + info.getStrVoltage()
                    , font));
        // 测试员
        if (!TextUtils.isEmpty(info.getStrTester()))
            tableCarInfo.addCell(createCell(mContext.getString(com.evratix.common.R.string.diagnose_report_tester)
                    + info.getStrTester(), font));
        cell = new PdfPCell(tableCarInfo);
        cell.setBorder(0);
        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
        table.addCell(cell);

        // 车辆图片
        bmpImge = getLogoBitmap(mContext, info.getStrSelectImagePath(), 80);
        // The picture falls back to the transparent placeholder when the path is empty or does not
        // decode, so the third column is filled either way.
        cell = new PdfPCell(getImageTable(bmpImge, 80));
        cell.setBorder(0);
        cell.setHorizontalAlignment(0);
        cell.setVerticalAlignment(5);
        if (isArab) {
            cell.setRowspan(3);
        }
        cell.setPadding(mContext.getResources().getDimension(com.evratix.common.R.dimen.dp_10));
        table.addCell(cell);
        document.add(table);
    }
}
