/*
 * Immutable holder for one data-usage row: an int image id, a title, a value, and a button's text
 * and int icon id, all set once in the constructor and read back through getters.
 */
package com.raltetro.models.CustomerDetails;

public class DataUsage {

    private final int imageId;

    /**
     * Getter names differ from the field names: btn_text is read through getBtnText and
     * btn_icon_id through getBtnIconId.
     */
    private final String title, value, btn_text;
    private final int btn_icon_id;

    public DataUsage(int imageId, String title, String value, String btn_text, int btn_icon_id) {
        this.imageId = imageId;
        this.title = title;
        this.value = value;
        this.btn_text = btn_text;
        this.btn_icon_id = btn_icon_id;
    }

    public int getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getBtnText() {
        return btn_text;
    }

    public int getBtnIconId() {
        return btn_icon_id;
    }
}
