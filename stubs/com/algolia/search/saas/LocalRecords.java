// Part of the stand-in for Algolia's Android client (not served here): reads the index records the
// "algolia.records" setting points at and searches them (see Client).
package com.algolia.search.saas;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class LocalRecords {
    private final File path;

    private LocalRecords(File path) {
        this.path = path;
    }

    static LocalRecords load() {
        String setting = System.getProperty("algolia.records");
        if (setting == null) {
            setting = System.getenv("ALGOLIA_RECORDS");
        }
        return new LocalRecords(setting == null || setting.isEmpty() ? null : new File(setting));
    }

    JSONObject search(String indexName, Query query) throws Exception {
        JSONArray records = records(indexName);
        List<String> words = words(query.getQuery());
        List<JSONObject> matches = new ArrayList<JSONObject>();
        List<Integer> wholeWordCounts = new ArrayList<Integer>();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            Set<String> recordWords = new HashSet<String>();
            collectWords(record, recordWords);
            int wholeWords = 0;
            boolean matched = true;
            for (String word : words) {
                if (recordWords.contains(word)) {
                    wholeWords++;
                } else if (!startsAny(recordWords, word)) {
                    matched = false;
                    break;
                }
            }
            if (matched) {
                int at = matches.size();
                while (at > 0 && wholeWordCounts.get(at - 1) < wholeWords) {
                    at--;
                }
                JSONObject hit = new JSONObject(record.toString());
                if (!hit.has("objectID")) {
                    // Algolia returns the objectID stored with every record. Here, a record
                    // without one gets its "id" value or, failing that, its position in the index
                    // file, so the objectID can change when records are reordered.
                    hit.put("objectID", record.has("id") ? String.valueOf(record.get("id")) : String.valueOf(i));
                }
                matches.add(at, hit);
                wholeWordCounts.add(at, wholeWords);
            }
        }
        int hitsPerPage = query.getHitsPerPage();
        JSONArray hits = new JSONArray();
        for (int i = 0; i < Math.min(hitsPerPage, matches.size()); i++) {
            hits.put(matches.get(i));
        }
        // In this stub, page and processingTimeMS are always 0. Only the first hitsPerPage matches
        // come back, and Query offers no later page, whereas Algolia answers the requested page
        // and reports its real processing time.
        return new JSONObject()
                .put("hits", hits)
                .put("nbHits", matches.size())
                .put("page", 0)
                .put("nbPages", hitsPerPage <= 0 ? 0 : (matches.size() + hitsPerPage - 1) / hitsPerPage)
                .put("hitsPerPage", hitsPerPage)
                .put("processingTimeMS", 0)
                .put("query", query.getQuery())
                .put("params", "query=" + encode(query.getQuery()) + "&hitsPerPage=" + hitsPerPage);
    }

    private JSONArray records(String indexName) throws Exception {
        if (path != null && path.isDirectory()) {
            File file = new File(path, indexName + ".json");
            if (file.isFile()) {
                return new JSONArray(read(file));
            }
        } else if (path != null && path.isFile()) {
            JSONObject indexes = new JSONObject(read(path));
            if (indexes.has(indexName)) {
                return indexes.getJSONArray(indexName);
            }
        }
        throw new AlgoliaException("Index " + indexName + " does not exist (algolia.records: " + path + ")");
    }

    private static void collectWords(Object value, Set<String> words) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JSONArray names = object.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                collectWords(object.get(names.getString(i)), words);
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                collectWords(array.get(i), words);
            }
        } else if (value != null && value != JSONObject.NULL) {
            words.addAll(words(String.valueOf(value)));
        }
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<String>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static boolean startsAny(Set<String> recordWords, String prefix) {
        for (String word : recordWords) {
            if (word.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
