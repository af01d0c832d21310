package com.renvenix.diagnosemodule.bean;

/**
 * ** 概要\n
 * 获取FT系统配置信息类\n
 * 信息包括：当前工作模式、十六进制数据与ROM编号\n
 */
public class BasicGetFTSysCfg extends BasicBean {
  // 一，当前工作模式\n
  int mode = -1;

  /**
   * ** 功能描述\n
   * 获取当前的工作模式.\n
   * *
   * 
   * @return 工作模式, 未设置时为-1.
   */
  public int getMode() {
    return mode;
  }

  // 二，十六进制数据
  // strHexValue 用来存储十六进制数据;
  String strHexValue;

  /**
   * ** 功能描述\n
   * 获取十六进制字符串数据.\n
   * *
   * 
   * @return 十六进制字符串数据.
   */
  public String getStrHexValue() {
    // Null until setStrHexValue is called; the string's format is never checked.
    return strHexValue;
  }

  int romNum = -1;
/**
 * ** 功能描述\n
 * 获取ROM编号\n
 * *
 * @return ROM编号, 未设置时为-1.
 */
  public int getRomNum() {
    return romNum;
  }

  /**
   * Any value is stored, including -1, so an explicit -1 looks the same as unset. The same holds
   * for setMode.
   */
  public void setRomNum(int romNum) {
    this.romNum = romNum;
  }

  public void setStrHexValue(String strHexValue) {
    this.strHexValue = strHexValue;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public BasicGetFTSysCfg() {
  }

}
