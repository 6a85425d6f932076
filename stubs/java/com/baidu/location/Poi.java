// Stand-in for the Baidu location SDK (com.baidu.location), written for this project.
// The stand-in looks up no points of interest, so no fix carries any.
package com.baidu.location;

public class Poi {
    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
