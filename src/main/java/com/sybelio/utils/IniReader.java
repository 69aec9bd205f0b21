/*
 * Parses INI-style lines into a map from section name to Properties and answers lookups with a
 * fallback to the default section. Keys read before any [section] header go into the default
 * section, which both constructors create first. parseLine keeps the current section as state
 * across calls.
 */
package com.sybelio.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class IniReader {

    public static final String INIREADER_DEFALUT_SECTION = "default";

    public static final String INIREADER_SETTING_SECTION = "setting";

    // 没有section节所设定的变量都属于默认section
    protected Map<String, Properties> mSectionMap = new HashMap<String, Properties>();

    /**
     * Section that key=value lines are stored into; each header line in parseLine switches it.
     */
    private transient String mCurrentSection = INIREADER_DEFALUT_SECTION;

    private transient Properties mCurrentProperties = new Properties();

    public IniReader() {
        mSectionMap.put(mCurrentSection, mCurrentProperties);
    }
    
    public IniReader(String filepath) throws IOException {
        this();
        BufferedReader reader = new BufferedReader(new FileReader(filepath));
        read(reader);
        reader.close();
    }
    
    protected void read(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            parseLine(line);
        }
    }
    
    protected void parseLine(String line) {
        line = line.trim();
        if (line.matches("\\[.*\\]")) {
            // Strips the brackets, so "[db]" becomes section "db"; a repeated header puts a fresh
            // Properties in the map, dropping that section's earlier entries.
            mCurrentSection = line.replaceFirst("\\[(.*)\\]", "$1");
            mCurrentProperties = new Properties();
            mSectionMap.put(mCurrentSection, mCurrentProperties);
        } else if (line.matches(".*=.*") && mCurrentProperties != null) {
            // Splits at the first '=', so "url=a=b" gives name "url" and value "a=b"; spaces
            // around '=' stay in the name and value.
            int i = line.indexOf('=');
            String name = line.substring(0, i);
            String value = line.substring(i + 1);
            mCurrentProperties.setProperty(name, value);
        }
    }
    
    public String getValue(String selection, String key) {
        // An empty section or any casing of "default" reads the default section; other names must
        // match exactly.
        if (Utils.isStringEmpty(selection) || INIREADER_DEFALUT_SECTION.equalsIgnoreCase(selection)) {
            selection = INIREADER_DEFALUT_SECTION;
        }
        Properties p = mSectionMap.get(selection);
        if (p == null) {
            return null;
        }
        String value = p.getProperty(key);
        // A key missing from an existing section falls back to the default section; an unknown
        // section returns null with no fallback.
        if (value == null) {
            p = mSectionMap.get(INIREADER_DEFALUT_SECTION);
            if (p == null) {
                return null;
            }
            value = p.getProperty(key);
        }
        return value;
    }

}
