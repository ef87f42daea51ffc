/*
 * Carries a screen-switch request: a ViewCode naming the target screen or action, plus an optional
 * string and an optional map of extra values. Each of the four constructors sets only the fields
 * it receives, so the others stay null and a reader of getData or getDataMap must allow for that;
 * toString prints all three on separate lines.
 */
package com.talsavan.onesdk.view.type;

import java.io.Serializable;
import java.util.Map;

/**
 * 界面操作
 */
public class ViewOperation implements Serializable {
    private ViewCode code;
    private String data;
    private Map<String, Object> dataMap;

    public ViewOperation(ViewCode code) {
        this.code = code;
    }

    public ViewOperation(ViewCode code, String data) {
        this.code = code;
        this.data = data;
    }

    public ViewOperation(ViewCode code, Map<String, Object> dataMap) {
        this.code = code;
        this.dataMap = dataMap;
    }

    public ViewOperation(ViewCode code, String data, Map<String, Object> dataMap) {
        this.code = code;
        this.data = data;
        this.dataMap = dataMap;
    }

    @Override
    public String toString() {
        return "ViewOperation{" + "\n" +
                "code=" + code + "\n" +
                ", data='" + data + "\n" +
                ", dataMap=" + dataMap + "\n" +
                '}';
    }

    public ViewCode getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public Map<String, Object> getDataMap() {
        return dataMap;
    }
}
