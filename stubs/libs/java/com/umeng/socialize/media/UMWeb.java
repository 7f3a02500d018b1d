// Stand-in for Umeng share's UMWeb (com.umeng.socialize), not served by the registry: a web page card
// (link, title, description, thumbnail).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public String toUrl() { return url; }

    @Override
    public String toString() {
        return "UMWeb{" + url + ", " + getTitle() + "}";
    }
}
