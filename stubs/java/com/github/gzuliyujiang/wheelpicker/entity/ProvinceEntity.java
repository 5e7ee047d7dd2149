// Stand-in for the WheelPicker library's ProvinceEntity (com.github.gzuliyujiang:WheelPicker, not served by Maven Central):
// only what the app calls.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.io.Serializable;

/**
 * A region of the address picker: its administrative code and its name.
 */
public class ProvinceEntity implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
