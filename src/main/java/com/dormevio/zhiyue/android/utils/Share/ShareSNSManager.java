/*
 * A HashMap keyed by article id holds one mutable Item per id. addItem must come before resetItem
 * or updateItem for an id, because both dereference items.get(id) and an unknown id throws
 * NullPointerException.
 */
package com.dormevio.zhiyue.android.utils.Share;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.HashMap;
import java.util.Map;

/** Articles being shared, by id: each one's last result and count of successful shares. */
public class ShareSNSManager {
    public static class Item {
        public int result;
        public int count;
    }

    private final Map<String, Item> items = new HashMap<>();

    public void addItem(String id) {
        // Adding an id that already exists replaces its Item, so result and count start again at
        // 0.
        items.put(id, new Item());
    }

    public boolean existItem(String id) {
        return items.containsKey(id);
    }

    public Item getItem(String id) {
        return items.get(id);
    }

    public void resetItem(String id, int code) {
        items.get(id).result = code;
    }

    public void updateItem(String id, int code) {
        // Only ERR_OK adds to count; other codes are ignored here and result is left unchanged.
        if (code == BaseResp.ErrCode.ERR_OK) {
            items.get(id).count++;
        }
    }
}
