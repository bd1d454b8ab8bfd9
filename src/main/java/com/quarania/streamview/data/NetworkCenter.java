package com.quarania.streamview.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps which pages are open, by name. A page marks itself alive when it opens and destroyed when
 * it leaves; a name may be open more than once (a detail page opened from another detail page),
 * so opens and leaves are counted. Requests that name their page in the header_action_name header
 * are dropped by OkHttpFactory once no page of that name is open any more.
 */
public class NetworkCenter {
    private static final Map<String, Integer> sOpenPages = new HashMap<>();

    private NetworkCenter() {
    }

    public static synchronized void markPageAlive(String pageName) {
        if (pageName == null) {
            return;
        }
        Integer count = sOpenPages.get(pageName);
        sOpenPages.put(pageName, count == null ? 1 : count + 1);
    }

    public static synchronized void markPageDestroy(String pageName) {
        if (pageName == null) {
            return;
        }
        Integer count = sOpenPages.get(pageName);
        if (count != null) {
            sOpenPages.put(pageName, Math.max(count - 1, 0));
        }
    }

    /**
     * False only for a page that was marked alive and has since left every time; a name never
     * marked counts as alive.
     */
    static synchronized boolean isPageAlive(String pageName) {
        if (pageName == null) {
            return true;
        }
        Integer count = sOpenPages.get(pageName);
        return count == null || count > 0;
    }
}
