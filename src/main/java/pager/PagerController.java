package pager;

import android.content.Context;

/**
 * Keeps the page the diagnose screens should show next (CloudReportHistoryFragment sets page 2,
 * car selection, before it opens the diagnose class).
 */
public class PagerController {
    private static PagerController instance;
    private int currentPage = 0;

    public static PagerController getInstance(Context context) {
        if (instance == null) {
            instance = new PagerController();
        }
        return instance;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }
}
