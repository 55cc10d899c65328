// Stand-in for the pocket SDK's LEError (not served by any registry): only the members this app calls.
package com.zh.pocket.base.bean;

public class LEError {
    private final int code;
    private final String message;

    public LEError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LEError{code=" + code + ", message='" + message + "'}";
    }
}
