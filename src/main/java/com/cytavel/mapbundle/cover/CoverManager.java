package com.cytavel.mapbundle.cover;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the map's covers by key. A tag groups covers: updating a tag with a list of keys makes
 * those the tag's covers and removes its others from the map.
 */
public class CoverManager {
    private final Map<String, CoverItem> covers = new LinkedHashMap<>();

    public CoverItem getCover(String key) {
        return covers.get(key);
    }

    public void addCover(String key, CoverItem cover) {
        covers.put(key, cover);
    }

    public void removeCovers(String tag) {
        Iterator<CoverItem> iterator = covers.values().iterator();
        while (iterator.hasNext()) {
            CoverItem cover = iterator.next();
            if (tag.equals(cover.tag)) {
                cover.remove();
                iterator.remove();
            }
        }
    }

    public void updatePolygons(String tag, List<String> keys) {
        update(tag, keys);
    }

    public void updatePolylines(String tag, List<String> keys) {
        update(tag, keys);
    }

    private void update(String tag, List<String> keys) {
        for (String key : keys) {
            covers.get(key).tag = tag;
        }
        Iterator<Map.Entry<String, CoverItem>> iterator = covers.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CoverItem> entry = iterator.next();
            if (tag.equals(entry.getValue().tag) && !keys.contains(entry.getKey())) {
                entry.getValue().remove();
                iterator.remove();
            }
        }
    }
}
