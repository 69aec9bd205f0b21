/*
 * Gathers the numeric result codes that API responses can carry as named int constants, each name
 * spelling out its own value, so code can compare a response code against a readable name. The
 * constants are compile-time values, so callers copy the number into their own class files, and a
 * changed value only takes effect once those callers are recompiled.
 */
package com.sybenor.sybenor.helper;

/**
 * 描述：接口请求的返回码
 */
public class RequestCodes {

    /**
     * The 5xxx block is split in two, 5009 to 5025 here and 5000 to 5008 at the end of the class,
     * so check both places before adding a new 5xxx code.
     */
    public static final int CODE_5009 = 5009;

    public static final int CODE_5010 = 5010;

    public static final int CODE_5011 = 5011;

    public static final int CODE_5012 = 5012;

    public static final int CODE_5013 = 5013;

    public static final int CODE_5025 = 5025;


    /**
     * Holds the same value as CODE_5013, so the two can't be separate case labels in one switch,
     * and a response code of 5013 matches both.
     */
    public static final int CODE_5013_2 = 5013;

    public static final int CODE_5014 = 5014;

    public static final int CODE_5015 = 5015;

    public static final int CODE_5016 = 5016;

    public static final int CODE_5017 = 5017;

    public static final int CODE_5018 = 5018;

    public static final int CODE_5019 = 5019;

    public static final int CODE_5020 = 5020;

    /**
     * 6175 to 6177 and 7177 are the only codes above the 5xxx range.
     */
    public static final int CODE_6175 = 6175;

    public static final int CODE_6176 = 6176;

    public static final int CODE_6177 = 6177;

    public static final int CODE_7177 = 7177;


    /**
     * The 2xxx codes are not in numeric order: 2010 sits before 2001.
     */
    public static final int CODE_2000 = 2000;

    public static final int CODE_2010 = 2010;

    public static final int CODE_2001 = 2001;

    public static final int CODE_2004 = 2004;

    public static final int CODE_2005 = 2005;

    public static final int CODE_2006 = 2006;

    public static final int CODE_2007 = 2007;

    public static final int CODE_2009 = 2009;

    public static final int CODE_1001 = 1001;

    public static final int CODE_4000 = 4000;

    public static final int CODE_4001 = 4001;

    public static final int CODE_4002 = 4002;

    public static final int CODE_4003 = 4003;

    public static final int CODE_4004 = 4004;

    public static final int CODE_4005 = 4005;

    public static final int CODE_4006 = 4006;

    public static final int CODE_4008 = 4008;

    public static final int CODE_4009 = 4009;

    public static final int CODE_4010 = 4010;

    public static final int CODE_4011 = 4011;

    public static final int CODE_4012 = 4012;

    public static final int CODE_4013 = 4013;

    public static final int CODE_4014 = 4014;

    /**
     * Same value as CODE_4014, with the same switch restriction as CODE_5013_2.
     */
    public static final int CODE_4014_2 = 4014;

    public static final int CODE_4016 = 4016;

    public static final int CODE_4017 = 4017;

    /**
     * 4100 to 4102 sit between 4017 and 4018; the 4xxx run resumes with 4024 to 4036 further down.
     */
    public static final int CODE_4100 = 4100;

    public static final int CODE_4101 = 4101;

    public static final int CODE_4102 = 4102;

    public static final int CODE_4018 = 4018;

    public static final int CODE_4019 = 4019;

    public static final int CODE_4020 = 4020;

    public static final int CODE_4021 = 4021;

    public static final int CODE_4022 = 4022;

    public static final int CODE_4023 = 4023;


    /**
     * 1026 to 1038, 1100 to 1105, 1200 to 1204 and 1300 form runs here; 1018 to 1025 and 1301 to
     * 1310 appear later in the class.
     */
    public static final int CODE_1026 = 1026;

    public static final int CODE_1027 = 1027;

    public static final int CODE_1028 = 1028;

    public static final int CODE_1029 = 1029;

    public static final int CODE_1030 = 1030;

    public static final int CODE_1031 = 1031;

    public static final int CODE_1032 = 1032;

    public static final int CODE_1033 = 1033;

    public static final int CODE_1034 = 1034;

    public static final int CODE_1035 = 1035;

    public static final int CODE_1036 = 1036;

    public static final int CODE_1037 = 1037;

    public static final int CODE_1038 = 1038;

    public static final int CODE_1100 = 1100;

    public static final int CODE_1101 = 1101;

    public static final int CODE_1102 = 1102;

    public static final int CODE_1103 = 1103;

    public static final int CODE_1104 = 1104;

    public static final int CODE_1105 = 1105;

    public static final int CODE_1200 = 1200;

    public static final int CODE_1201 = 1201;

    public static final int CODE_1202 = 1202;

    public static final int CODE_1203 = 1203;

    public static final int CODE_1204 = 1204;

    public static final int CODE_1300 = 1300;

    public static final int CODE_3000 = 3000;


    /**
     * There are no constants for 1011 to 1017 between this code and CODE_1018.
     */
    public static final int CODE_1010 = 1010;

    public static final int CODE_4024 = 4024;

    public static final int CODE_4025 = 4025;

    public static final int CODE_4026 = 4026;

    public static final int CODE_4027 = 4027;

    public static final int CODE_4029 = 4029;

    public static final int CODE_4030 = 4030;

    public static final int CODE_4032 = 4032;

    public static final int CODE_4033 = 4033;

    public static final int CODE_4034 = 4034;

    public static final int CODE_4035 = 4035;

    public static final int CODE_4036 = 4036;

    public static final int CODE_5002 = 5002;

    public static final int CODE_5003 = 5003;

    public static final int CODE_1018 = 1018;

    public static final int CODE_1019 = 1019;

    public static final int CODE_1020 = 1020;

    public static final int CODE_1021 = 1021;

    public static final int CODE_1022 = 1022;

    public static final int CODE_1023 = 1023;

    public static final int CODE_1024 = 1024;

    public static final int CODE_1025 = 1025;

    /**
     * Duplicates CODE_1300 declared above; like the other _2 names, it adds a second name, not a
     * new code.
     */
    public static final int CODE_1300_2 = 1300;

    public static final int CODE_1301 = 1301;

    public static final int CODE_1302 = 1302;

    public static final int CODE_1303 = 1303;

    public static final int CODE_1304 = 1304;

    public static final int CODE_1305 = 1305;

    public static final int CODE_1306 = 1306;

    public static final int CODE_1307 = 1307;

    public static final int CODE_1308 = 1308;

    public static final int CODE_1309 = 1309;

    public static final int CODE_1310 = 1310;

    /**
     * These five close the class and complete the 5xxx group begun with CODE_5009; there are no
     * constants for 5006 or 5007.
     */
    public static final int CODE_5000 = 5000;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5004 = 5004;
    public static final int CODE_5005 = 5005;
    public static final int CODE_5008 = 5008;
}
