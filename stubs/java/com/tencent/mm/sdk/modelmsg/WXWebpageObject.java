/*
 * Stand-in for WeChat's old SDK (com.tencent.mm.sdk, not served by any registry): the web page a
 * share points to.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
