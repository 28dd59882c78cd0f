/* Stand-in for cling's Res (org.fourthline.cling, not on Maven Central): a media resource, its URL and duration. */
package org.fourthline.cling.support.model;

public class Res {

    private final String value;
    private final String duration;

    public Res(String value, String duration) {
        this.value = value;
        this.duration = duration;
    }

    public String getValue() {
        return value;
    }

    /** "HH:MM:SS". */
    public String getDuration() {
        return duration;
    }
}
