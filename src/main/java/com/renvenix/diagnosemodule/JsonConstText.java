/*
 * Defines the JSON key names read when parsing interface messages, one public static String per
 * key, grouped by the Chinese block comments into title, menu, single-list, layout-free list,
 * table, colour and point-config keys. The class has no methods, and callers read these fields
 * directly. Because none is final, none is a compile-time constant, so every use reads the field's
 * current value at run time.
 */
package com.renvenix.diagnosemodule;

/**JSON界面信息解析所用变量成员定义*/
public class JsonConstText {
	/**标题信息*/
	public static String Const_Text_Context = "context";
	/**
	 * Key lookup in JSON objects is case-sensitive, so each value must match the message text
	 * exactly; the field names do not always share their value's case.
	 */
	public static String Const_Text_Title = "title";
	public static String Const_Text_Type = "type";
	public static String Const_Text_IsFromEx = "isFromEx";
	public static String Const_Text_Recordname = "recordname";
	public static String Const_Text_Carname = "carname";
	public static String Const_Text_Maindatacount = "maindatacount";
	public static String Const_Text_Count = "count";
	public static String Const_Text_Accdata = "accdata";
	public static String Const_Text_Accdatacount = "accdatacount";
	/**菜单信息*/
	public static String Const_Text_Menudata = "menudata";
	public static String Const_Text_Ver = "ver";
	public static String Const_Text_Funnameid = "funnameid";
	public static String Const_Text_Menutitle = "menutitle";
	public static String Const_Text_Menu_type = "menu_type";
	/**单列表数据信息*/
	public static String Const_Text_Rows = "rows";
	/**无布局列表数据信息*/
	public static String Const_Text_Id = "id";
	/**
	 * From here, capitalised keys such as VIN, OldVIN and SN sit beside lower camel case ones such
	 * as id; each must be copied exactly, as a lookup of vin would not find VIN.
	 */
	public static String Const_Text_VIN = "VIN";
	public static String Const_Text_OLD_VIN = "OldVIN";
	public static String Const_Text_SN = "SN";
	public static String Const_Text_CMDType = "CmdType";
	public static String Const_Text_CMDAtt = "CmdAtt";
	public static String Const_Text_CMDArith = "CmdArith";
	public static String Const_Text_CurrNum = "CurrNum";
	/**
	 * The field name uses CAN_ID but the key itself is canId.
	 */
	public static String Const_Text_CAN_ID = "canId";
	public static String Const_Text_PLType = "plType";
	public static String Const_Text_Cmd = "cmd";
	public static String Const_Text_Split = "split";
	public static String Const_Text_Time = "Time";
	public static String Const_Text_ODO = "ODO";
	public static String Const_Text_ExitCmd = "exitCmd";
	public static String Const_Text_Content = "content";
	public static String Const_Text_SystemName = "SystemName";
	public static String Const_Text_SystemType = "SystemType";
	public static String Const_Text_SystemData = "SystemData";
	/**
	 * Field DSData maps to the key DSdata, with a lower-case d.
	 */
	public static String Const_Text_DSData = "DSdata";
	public static String Const_Text_Interfacetype = "interfacetype";
	public static String Const_Text_IniCmd = "IniCmd";
	public static String Const_Text_GGPType = "GGPType";
	public static String Const_Text_GGPName = "GGPName";
	public static String Const_Text_GGPNameEx = "GGPNameEx";
	/**
	 * Field DSGGPType holds DsGGPType, with a lower-case s, unlike the casing of DSdata above.
	 */
	public static String Const_Text_DSGGPType = "DsGGPType";
	public static String Const_Text_ClearDtcCmd = "clearDtcCmd";
	public static String Const_Text_IsExitFreeze = "isExitFreeze";
	public static String Const_Text_VerGGPType = "VerGGPType";
	public static String Const_Text_ConnecterType = "ConnecterType";

	public static String Const_Text_DTCGGPType = "DTCGGPType";
	public static String Const_Text_IsHasContinue = "isHasContinue";
	public static String Const_Text_IniVerInfoCmd = "IniVerInfoCmd";
	public static String Const_Text_GAG = "GAG";
	/**
	 * Field ClearArithId holds clearDTCArithId, so search by value, not by field name, when
	 * matching message keys.
	 */
	public static String Const_Text_ClearArithId = "clearDTCArithId";

	public static String Const_Text_DBKey = "dbkey";
	public static String Const_Text_DBKeyTag = "dbkeytag";

	public static String Const_Text_Softid = "softid";
	public static String Const_Text_Model = "model";
	public static String Const_Text_Scale = "scale";
	public static String Const_Text_Minvalue = "minvalue";
	public static String Const_Text_Maxvalue = "maxvalue";
	public static String Const_Text_Standardvalue = "standardvalue";
	public static String Const_Text_Unit = "unit";

	/**
	 * The key is the literal text colums, and JSON carrying columns would not be found through
	 * this field.
	 */
	public static String Const_Text_Colums = "colums";
	public static String Const_Text_Arguments = "arguments";
	public static String Const_Text_Buttoncontext = "buttoncontext";
	public static String Const_Text_Label = "label";
	public static String Const_Text_Value = "value";
	public static String Const_Text_Maxdata = "maxdata";
	public static String Const_Text_Mindata = "mindata";
	public static String Const_Text_Valuestatus = "valuestatus";
	public static String Const_Text_Ratio = "ratio";
	public static String Const_Text_Funstatus = "funstatus";
	public static String Const_Text_Check = "check";
	public static String Const_Text_Normal = "normal";
	public static String Const_Text_Status = "status";
	public static String Const_Text_isUi = "isUi";
	public static String Const_Text_default = "default";
	public static String Const_Text_Cancelable = "cancelable";
	public static String Const_Text_Funtype = "funtype";
	public static String Const_Text_Help = "help";
	public static String Const_Text_Langcode = "langcode";
	public static String Const_Text_Pagecount = "pagecount";
	public static String Const_Text_ComPin = "comPin";
	public static String Const_Text_Diagrecordtype = "diagrecordtype";
	/**二维表格 */
	public static String Const_Text_Level = "level";
	/**
	 * ui_type keeps an underscore like menu_type, and btn_rows below does the same.
	 */
	public static String Const_Text_Ui_type = "ui_type";
	public static String Const_Text_UUID = "uuid";
	public static String Const_Text_Btn_Rows = "btn_rows";
	/**
	 * Tabdata and Colordata start with a capital letter while buttondata does not.
	 */
	public static String Const_Text_Tabdata = "Tabdata";
	public static String Const_Text_Colordata = "Colordata";
	public static String Const_Text_Buttondata = "buttondata";
	public static String Const_Text_DbName = "dbName";
	public static String Const_Text_Item = "item";
	public static String Const_Text_ArithInfo = "arithInfo";
	public static String Const_Text_CtrolLength = "ctrolLength";
	public static String Const_Text_AddSplitLength = "addSplitLength";
	public static String Const_Text_ConfirmBtnState = "ConfirmBtnState";
	/**RGB颜色 */
	public static String Const_Text_RGB_R = "red";
	/**
	 * The green channel key is the literal text geen, and its background form below is bg_geen; a
	 * sender writing green would not match.
	 */
	public static String Const_Text_RGB_G = "geen";
	public static String Const_Text_RGB_B = "blue";

	/**
	 * Background colour keys are the foreground keys with a bg_ prefix, giving bg_red, bg_geen and
	 * bg_blue.
	 */
	public static String Const_Text_bg_RGB_R = "bg_red";
	public static String Const_Text_bg_RGB_G = "bg_geen";
	public static String Const_Text_bg_RGB_B = "bg_blue";
	/**点配置版本使用  */
	public static String Const_Text_Dataid = "dataid";
	/**
	 * funname here differs from funnameid in the menu group, so the two keys must not be swapped.
	 */
	public static String Const_Text_Funname = "funname";
	public static String Const_Text_Fileversion = "fileversion";
	public static String Const_Text_Datalen = "datalen";
	public static String Const_Text_Dataversion = "dataversion";
	public static String Const_Text_Argnum = "argnum";
	public static String Const_Text_Localpath = "localpath";

	public static String Const_Text_BTType = "btType";
	public static String Const_Text_TabName = "tabName";
	public static String Const_Text_Limit = "limit";
	public static String Const_Text_Data = "data";
	public static String Const_Text_ChangeChar = "changeChar";
	/**
	 * AdapterSN is capitalised, like VIN and SN, rather than the lower camel case of nearby keys.
	 */
	public static String Const_Text_ADAPTER_SN = "AdapterSN";;
}
