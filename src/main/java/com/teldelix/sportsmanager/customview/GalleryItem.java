package com.teldelix.sportsmanager.customview;

/**
 * 幻灯片元素
 */
public class GalleryItem {
    private String name;
    private String text;
    private String detail;

    public GalleryItem(String name, String text, String detail) {
        this.name = name;
        this.text = text;
        this.detail = detail;
    }

    /**
     * With this constructor text and detail stay null, so a caption using getDetail shows nothing.
     */
    public GalleryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
