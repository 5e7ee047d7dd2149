package com.quaranex.quaranex.model;

import java.util.List;

/**
 * One region in the address tree AddressUtils builds: its code, name, parent code and children.
 */
public class MyCustomCityData {

    private final String id;
    private final String name;
    private final String pid;
    private List<MyCustomCityData> list;

    public MyCustomCityData(String id, String name, String pid) {
        this.id = id;
        this.name = name;
        this.pid = pid;
    }

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public void setList(List<MyCustomCityData> list) {
        this.list = list;
    }
}
