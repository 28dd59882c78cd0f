/*
 * Mutable feedback holder; the 1..4 range of type is not enforced here, and an unset type stays 0,
 * which is outside that range.
 */
package com.cyratia.media.net.bean;

/**
 * 意见反馈: type 1..4, 内容和联系方式
 */
public class FeedBackRequest {
    private int type;
    private String content;
    /**
     * Free text, not validated or trimmed here.
     */
    private String contact;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
