/*
 * Holds one message from a web page as an event name and a string value, both null until set.
 */
package game;

/**
 * 网页发来的消息：{"event":"...","value":"..."}
 */
public class WebViewMessage {
    private String event;
    private String value;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
