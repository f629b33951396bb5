/*
 * Holds the data for one slideshow entry: an image URL plus two optional strings, text and detail,
 * each of which can be read and replaced through its getter and setter.
 */
package com.teldelix.sportsmanager.customview;

/**
 * 幻灯片元素
 */
public class GalleryItem {
    private String imageUrl;
    private String text;
    private String detail;

    public GalleryItem(String imageUrl, String text, String detail) {
        this.imageUrl = imageUrl;
        this.text = text;
        this.detail = detail;
    }

    /**
     * Sets only the image URL and leaves text and detail null.
     */
    public GalleryItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
