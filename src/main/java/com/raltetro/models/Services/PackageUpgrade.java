/*
 * Holds one package as seven strings: name, speed, volume, price, type, upload and download, all
 * fixed at construction. The getters for the first five add a "Plan" prefix to the field name,
 * while upload and download keep their own names.
 */
package com.raltetro.models.Services;

public class PackageUpgrade {
    private final String name;
    private final String speed;
    private final String volume;
    private final String price;
    private final String type;
    private final String upload;
    private final String download;

    /**
     * Takes seven positional String arguments in field order. Nothing is validated, so nulls and
     * malformed values are kept as given.
     */
    public PackageUpgrade(String name, String speed, String volume, String price, String type, String upload, String download) {
        this.name = name;
        this.speed = speed;
        this.volume = volume;
        this.price = price;
        this.type = type;
        this.upload = upload;
        this.download = download;
    }

    public String getPlanName() {
        return name;
    }

    public String getPlanSpeed() {
        return speed;
    }

    public String getPlanVolume() {
        return volume;
    }

    public String getPlanPrice() {
        return price;
    }

    public String getPlanType() {
        return type;
    }

    public String getUpload() {
        return upload;
    }

    public String getDownload() {
        return download;
    }
}
