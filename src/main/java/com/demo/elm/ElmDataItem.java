package com.demo.elm;

/**
 * One item of ELM327 data, as the demo flow emits it.
 */
public class ElmDataItem {
}
