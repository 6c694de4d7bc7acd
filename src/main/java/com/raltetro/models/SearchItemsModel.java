/*
 * Holds one searchable module entry: its name, slug, category and icon, plus a JSON array of
 * patterns and a JSON object of extra data.
 */
package com.raltetro.models;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchItemsModel {
    /**
     * Fields are package-private and not final, so code in this package can reassign them.
     */
    String moduleName;
    String moduleSlug;
    JSONArray patternsArray;
    JSONObject additionalData;
    String category;
    String icon;

    public SearchItemsModel(String moduleName,
                            String moduleSlug,
                            JSONArray patternsArray,
                            JSONObject additionalData,
                            String category, String icon) {
        this.moduleName = moduleName;
        this.moduleSlug = moduleSlug;
        this.patternsArray = patternsArray;
        this.additionalData = additionalData;
        this.category = category;
        this.icon = icon;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleSlug() {
        return moduleSlug;
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the stored JSON array itself, so changes made through it affect this model.
     */
    public JSONArray getPatternsArray() {
        return patternsArray;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
