/*
 * Holds one code entry's four values, set once by the constructor. The class has no setters, and
 * getters expose only the name, code and description.
 */
package com.ralnevel.secretcodes.model;

/**
 * One row of the SECRETCODE table: its id, the brand name, the code and its description.
 */
public class SecretCode {
    private int id;
    private String name;
    private String code;
    private String description;

    public SecretCode(int id, String name, String code, String description) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
