package com.renvenix.feedback.model;

/** The detail of a fed-back log as the history detail screen holds it. */
public class DiagLogHistoryDetailInfo implements java.io.Serializable {
}
