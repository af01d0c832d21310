/*
 * Ten fixed report kinds; ordinals follow declaration order, INFO 0 through TOPIC 9.
 */
package com.evratix.thinksnsplus.modules.report;

public enum ReportType {
    INFO, DYNAMIC, CIRCLE, CIRCLE_POST, CIRCLE_COMMENT, QA, QA_ANSWER, COMMENT, USER, TOPIC
}
