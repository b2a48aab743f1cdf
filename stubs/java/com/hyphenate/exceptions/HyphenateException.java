// Stand-in for Hyphenate's HyphenateException (not served), e.g. a message attribute not set.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String description) {
        super(description);
    }
}
