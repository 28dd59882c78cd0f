/* Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): a receiver device, by name. */
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LelinkServiceInfo && name.equals(((LelinkServiceInfo) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
