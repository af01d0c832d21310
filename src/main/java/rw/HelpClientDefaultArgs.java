package rw;

import com.evratix.thinksnsplus.data.source.newRemote.HelpClient;

import kotlin.coroutines.Continuation;

/**
 * Default arguments of HelpClient.searchFaqList: a bit set in mask means the caller left that
 * argument out (bit 1 the title, bit 2 the page size, bit 3 the page). A left-out title is not
 * sent; pages are of 10 and start at 1.
 */
public final class HelpClientDefaultArgs {

    private HelpClientDefaultArgs() {
    }

    public static Object searchFaqListWithDefaults(HelpClient helpClient, String lang, String title, Integer limit,
                                                   Integer page, Continuation continuation, int mask, Object marker) {
        if ((mask & 2) != 0) {
            title = null;
        }
        if ((mask & 4) != 0) {
            limit = 10;
        }
        if ((mask & 8) != 0) {
            page = 1;
        }
        return helpClient.searchFaqList(lang, title, limit, page, continuation);
    }
}
