// Stand-in for the zxing scanner library (com.mylhyl.zxing.scanner), written for this project.
// A scanned URI that can travel in a Bundle.
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.URIParsedResult;

import java.io.Serializable;

public class URIResult implements Serializable {
    private final String uri;
    private final String title;

    public URIResult(URIParsedResult parsedResult) {
        this.uri = parsedResult.getURI();
        this.title = parsedResult.getTitle();
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
