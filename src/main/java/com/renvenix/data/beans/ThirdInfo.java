package com.renvenix.data.beans;

/**
 * The "third_info" object of a register answer. No caller reads its members.
 */
public class ThirdInfo {
}
