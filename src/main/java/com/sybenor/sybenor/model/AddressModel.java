/*
 * Region list response; each Region pairs an integer code with a name.
 */
package com.sybenor.sybenor.model;

import java.util.ArrayList;

public class AddressModel extends BaseObject {
    public ArrayList<Region> regions;

    public static class Region extends BaseObject {
        public int code;
        public String name;
    }
}
