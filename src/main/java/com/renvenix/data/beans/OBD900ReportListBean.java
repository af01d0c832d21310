package com.renvenix.data.beans;

/**
 * The OBD900 cloud's answer to a report list request (userReportList).
 */
public class OBD900ReportListBean {
}
