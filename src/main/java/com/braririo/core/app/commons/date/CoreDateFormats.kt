/*
 * Lists the fixed date and time patterns used by the date helpers, each written in the pattern
 * syntax that both Joda-Time formatters and SimpleDateFormat accept.
 */
package com.braririo.core.app.commons.date

enum class CoreDateFormats(val value: String) {
    YYYY_MM_DD_FORMAT("yyyy-MM-dd"),
    DD_MM_YYYY_FORMAT("dd-MM-yyyy"),
    DD_MMM_YYYY_FORMAT("dd MMM yyyy"),
    DD_MMMM_YYYY_FORMAT("dd MMMM yyyy"),
    YYYY_MM_DD_T_HH_MM_SS_FORMAT("yyyy-MM-dd'T'HH:mm:ss"),
    YYYY_MM_DD_HH_MM_SS_FORMAT("yyyy-MM-dd HH:mm:ss"),
    EEEE_DD_MMMM_YYYY_FORMAT("EEEE, dd MMMM yyyy"),
    HH_MM_FORMAT("HH:mm"),
    MMM_YYYY_FORMAT("MMMM yyyy"),
    MMM_YY_FORMAT("MMMM yy")
}
