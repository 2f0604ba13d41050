// Stand-in for Baidu location Poi: a named place near the position (the stand-in finds none).
package com.baidu.location;

public class Poi {
    private String name;

    public String getName() {
        return name;
    }
}
