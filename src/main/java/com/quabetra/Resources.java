/*
 * Holds int constants that identify the app's resources, with one nested holder class for each
 * kind: ids, strings, drawables, layouts, colors, integers, arrays, animations and dimensions.
 * Every value has 0x7f as its top byte. The second byte is the same for all constants in one
 * nested class and differs between classes, and the low 16 bits carry the entry number. Callers
 * read the fields statically, as in Resources.Strings.RES_7F0A00EE; no class here keeps state or
 * needs calls in any order. Each field is a static final int set from a constant, so the compiler
 * copies the value into calling code, and a changed value reaches callers only once they are
 * recompiled.
 */
package com.quabetra;

/**
 * Resource identifiers of the app.
 */
public final class Resources {
    
    /**
     * Thirteen constants with second byte 0x07 whose entries fill 0x0000 through 0x000C with no
     * gap, so each number in that range names exactly one field. They are declared out of numeric
     * order. Declaration order has no effect on any value, so lines can be moved without changing
     * behaviour.
     */
    public static final class Ids {

        /**
         * Each field name is RES_ followed by its own value in upper-case hex, so 0x7f070001
         * becomes RES_7F070001. Changing a value therefore means renaming the field and all its
         * uses, or the name stops matching what it holds. Because a class cannot have two fields
         * with one name, this pattern also keeps values distinct within a class.
         */
        public static final int RES_7F070001 = 0x7f070001;
        public static final int RES_7F070000 = 0x7f070000;
        public static final int RES_7F070004 = 0x7f070004;
        public static final int RES_7F07000B = 0x7f07000b;
        public static final int RES_7F07000C = 0x7f07000c;
        public static final int RES_7F070003 = 0x7f070003;
        public static final int RES_7F070002 = 0x7f070002;
        public static final int RES_7F070007 = 0x7f070007;
        public static final int RES_7F070008 = 0x7f070008;
        public static final int RES_7F070005 = 0x7f070005;
        public static final int RES_7F070006 = 0x7f070006;
        public static final int RES_7F07000A = 0x7f07000a;
        /**
         * The last field declared is entry 0x0009, not the highest; entry 0x000C appears near the
         * top of the list.
         */
        public static final int RES_7F070009 = 0x7f070009;
    }
    
    /**
     * String entries use second byte 0x0a and spread from 0x0088 up to 0x012B with gaps, such as
     * nothing between 0x008A and 0x0099. A missing number here does not mean a field has been
     * dropped. The 147 fields are in mixed order, so finding one by value means searching the list
     * rather than reading down in sequence.
     */
    public static final class Strings {

        /**
         * The layout every field shares, traced on one value: 0x7f0a009f splits into top byte
         * 0x7f, group byte 0x0a (the same for all of Strings) and entry 0x009f, which is 159 in
         * decimal. Since these are compile-time constants, they can serve as case labels in a
         * switch. Two labels with equal values would be rejected by the compiler, which the
         * distinct values prevent.
         */
        public static final int RES_7F0A009F = 0x7f0a009f;
        public static final int RES_7F0A00EE = 0x7f0a00ee;
        public static final int RES_7F0A009E = 0x7f0a009e;
        public static final int RES_7F0A00A6 = 0x7f0a00a6;
        public static final int RES_7F0A009D = 0x7f0a009d;
        public static final int RES_7F0A009C = 0x7f0a009c;
        public static final int RES_7F0A00ED = 0x7f0a00ed;
        public static final int RES_7F0A00CD = 0x7f0a00cd;
        public static final int RES_7F0A00A0 = 0x7f0a00a0;
        public static final int RES_7F0A00A1 = 0x7f0a00a1;
        public static final int RES_7F0A00A2 = 0x7f0a00a2;
        public static final int RES_7F0A00A3 = 0x7f0a00a3;
        public static final int RES_7F0A00A4 = 0x7f0a00a4;
        /**
         * Entries above 0x00FF, such as 0x0111 on a nearby line, still fit because the entry
         * number has 16 bits. Here 0x00f9 is 249 and 0x0111 is 273, both far below the 65535 limit
         * of that field.
         */
        public static final int RES_7F0A00F9 = 0x7f0a00f9;
        public static final int RES_7F0A0088 = 0x7f0a0088;
        public static final int RES_7F0A0089 = 0x7f0a0089;
        public static final int RES_7F0A008A = 0x7f0a008a;
        public static final int RES_7F0A0111 = 0x7f0a0111;
        public static final int RES_7F0A0099 = 0x7f0a0099;
        public static final int RES_7F0A009A = 0x7f0a009a;
        public static final int RES_7F0A00CC = 0x7f0a00cc;
        public static final int RES_7F0A00C9 = 0x7f0a00c9;
        public static final int RES_7F0A00A5 = 0x7f0a00a5;
        public static final int RES_7F0A00CE = 0x7f0a00ce;
        public static final int RES_7F0A00CA = 0x7f0a00ca;
        public static final int RES_7F0A009B = 0x7f0a009b;
        public static final int RES_7F0A00BA = 0x7f0a00ba;
        public static final int RES_7F0A00BB = 0x7f0a00bb;
        public static final int RES_7F0A00BF = 0x7f0a00bf;
        public static final int RES_7F0A00C7 = 0x7f0a00c7;
        public static final int RES_7F0A00C8 = 0x7f0a00c8;
        public static final int RES_7F0A00C2 = 0x7f0a00c2;
        public static final int RES_7F0A00C3 = 0x7f0a00c3;
        public static final int RES_7F0A00C5 = 0x7f0a00c5;
        public static final int RES_7F0A00C6 = 0x7f0a00c6;
        public static final int RES_7F0A00D1 = 0x7f0a00d1;
        public static final int RES_7F0A00D3 = 0x7f0a00d3;
        public static final int RES_7F0A00D2 = 0x7f0a00d2;
        public static final int RES_7F0A00AF = 0x7f0a00af;
        public static final int RES_7F0A00DA = 0x7f0a00da;
        public static final int RES_7F0A00D8 = 0x7f0a00d8;
        public static final int RES_7F0A00D9 = 0x7f0a00d9;
        public static final int RES_7F0A00D4 = 0x7f0a00d4;
        public static final int RES_7F0A00D7 = 0x7f0a00d7;
        public static final int RES_7F0A00D6 = 0x7f0a00d6;
        public static final int RES_7F0A00D5 = 0x7f0a00d5;
        public static final int RES_7F0A00DD = 0x7f0a00dd;
        public static final int RES_7F0A00B9 = 0x7f0a00b9;
        public static final int RES_7F0A00DB = 0x7f0a00db;
        public static final int RES_7F0A00DF = 0x7f0a00df;
        public static final int RES_7F0A00E1 = 0x7f0a00e1;
        public static final int RES_7F0A00DE = 0x7f0a00de;
        public static final int RES_7F0A00DC = 0x7f0a00dc;
        public static final int RES_7F0A00E0 = 0x7f0a00e0;
        public static final int RES_7F0A00EB = 0x7f0a00eb;
        public static final int RES_7F0A00EC = 0x7f0a00ec;
        public static final int RES_7F0A00E5 = 0x7f0a00e5;
        public static final int RES_7F0A00EA = 0x7f0a00ea;
        public static final int RES_7F0A00E6 = 0x7f0a00e6;
        /**
         * With entry 0x012B, which is 299, this is the highest string entry; the lowest, 0x0088 or
         * 136, appears further down the list.
         */
        public static final int RES_7F0A012B = 0x7f0a012b;
        public static final int RES_7F0A00F1 = 0x7f0a00f1;
        public static final int RES_7F0A00F0 = 0x7f0a00f0;
        public static final int RES_7F0A00F6 = 0x7f0a00f6;
        public static final int RES_7F0A00F7 = 0x7f0a00f7;
        public static final int RES_7F0A0109 = 0x7f0a0109;
        public static final int RES_7F0A00F4 = 0x7f0a00f4;
        public static final int RES_7F0A00B1 = 0x7f0a00b1;
        public static final int RES_7F0A00B3 = 0x7f0a00b3;
        public static final int RES_7F0A00B2 = 0x7f0a00b2;
        public static final int RES_7F0A00B8 = 0x7f0a00b8;
        public static final int RES_7F0A011F = 0x7f0a011f;
        public static final int RES_7F0A0128 = 0x7f0a0128;
        public static final int RES_7F0A00E4 = 0x7f0a00e4;
        public static final int RES_7F0A00BC = 0x7f0a00bc;
        public static final int RES_7F0A00C0 = 0x7f0a00c0;
        public static final int RES_7F0A00BD = 0x7f0a00bd;
        public static final int RES_7F0A00BE = 0x7f0a00be;
        public static final int RES_7F0A00E9 = 0x7f0a00e9;
        public static final int RES_7F0A00CB = 0x7f0a00cb;
        public static final int RES_7F0A00AC = 0x7f0a00ac;
        public static final int RES_7F0A00AE = 0x7f0a00ae;
        public static final int RES_7F0A00AD = 0x7f0a00ad;
        public static final int RES_7F0A00AB = 0x7f0a00ab;
        public static final int RES_7F0A011D = 0x7f0a011d;
        public static final int RES_7F0A00FF = 0x7f0a00ff;
        public static final int RES_7F0A0100 = 0x7f0a0100;
        public static final int RES_7F0A0124 = 0x7f0a0124;
        public static final int RES_7F0A0123 = 0x7f0a0123;
        public static final int RES_7F0A0121 = 0x7f0a0121;
        public static final int RES_7F0A0122 = 0x7f0a0122;
        public static final int RES_7F0A00E2 = 0x7f0a00e2;
        public static final int RES_7F0A00E3 = 0x7f0a00e3;
        public static final int RES_7F0A0129 = 0x7f0a0129;
        public static final int RES_7F0A00E8 = 0x7f0a00e8;
        public static final int RES_7F0A00B6 = 0x7f0a00b6;
        public static final int RES_7F0A00B7 = 0x7f0a00b7;
        public static final int RES_7F0A00FB = 0x7f0a00fb;
        public static final int RES_7F0A0102 = 0x7f0a0102;
        public static final int RES_7F0A00FC = 0x7f0a00fc;
        public static final int RES_7F0A00FD = 0x7f0a00fd;
        public static final int RES_7F0A00FE = 0x7f0a00fe;
        public static final int RES_7F0A00FA = 0x7f0a00fa;
        public static final int RES_7F0A0103 = 0x7f0a0103;
        public static final int RES_7F0A0104 = 0x7f0a0104;
        public static final int RES_7F0A0108 = 0x7f0a0108;
        public static final int RES_7F0A0101 = 0x7f0a0101;
        public static final int RES_7F0A00CF = 0x7f0a00cf;
        public static final int RES_7F0A00F3 = 0x7f0a00f3;
        public static final int RES_7F0A00F2 = 0x7f0a00f2;
        public static final int RES_7F0A0125 = 0x7f0a0125;
        public static final int RES_7F0A010B = 0x7f0a010b;
        public static final int RES_7F0A0107 = 0x7f0a0107;
        public static final int RES_7F0A00C1 = 0x7f0a00c1;
        public static final int RES_7F0A0127 = 0x7f0a0127;
        public static final int RES_7F0A010F = 0x7f0a010f;
        public static final int RES_7F0A00B5 = 0x7f0a00b5;
        public static final int RES_7F0A010A = 0x7f0a010a;
        public static final int RES_7F0A010C = 0x7f0a010c;
        public static final int RES_7F0A010E = 0x7f0a010e;
        public static final int RES_7F0A010D = 0x7f0a010d;
        public static final int RES_7F0A0105 = 0x7f0a0105;
        public static final int RES_7F0A0106 = 0x7f0a0106;
        public static final int RES_7F0A0126 = 0x7f0a0126;
        public static final int RES_7F0A0110 = 0x7f0a0110;
        public static final int RES_7F0A0112 = 0x7f0a0112;
        public static final int RES_7F0A0113 = 0x7f0a0113;
        public static final int RES_7F0A0114 = 0x7f0a0114;
        public static final int RES_7F0A0115 = 0x7f0a0115;
        public static final int RES_7F0A00AA = 0x7f0a00aa;
        public static final int RES_7F0A00E7 = 0x7f0a00e7;
        public static final int RES_7F0A00B0 = 0x7f0a00b0;
        public static final int RES_7F0A00D0 = 0x7f0a00d0;
        public static final int RES_7F0A00B4 = 0x7f0a00b4;
        public static final int RES_7F0A0116 = 0x7f0a0116;
        public static final int RES_7F0A0117 = 0x7f0a0117;
        public static final int RES_7F0A0118 = 0x7f0a0118;
        public static final int RES_7F0A011B = 0x7f0a011b;
        public static final int RES_7F0A011C = 0x7f0a011c;
        public static final int RES_7F0A0119 = 0x7f0a0119;
        public static final int RES_7F0A011A = 0x7f0a011a;
        public static final int RES_7F0A0120 = 0x7f0a0120;
        public static final int RES_7F0A00F5 = 0x7f0a00f5;
        public static final int RES_7F0A012A = 0x7f0a012a;
        public static final int RES_7F0A011E = 0x7f0a011e;
        public static final int RES_7F0A00C4 = 0x7f0a00c4;
        public static final int RES_7F0A00EF = 0x7f0a00ef;
        public static final int RES_7F0A00F8 = 0x7f0a00f8;
    }

    /**
     * Drawable entries use second byte 0x02. Unlike the Strings and Colors lists, they are
     * declared in rising order: first 0x003F through 0x0046, then an unbroken run from 0x005A to
     * 0x00E8, for 151 fields in all.
     */
    public static final class Drawables {

        /**
         * Lowest drawable entry: 0x7f02003f splits into 0x7f, group byte 0x02 and entry 0x003f,
         * which is 63. Since every field is a plain int, the type system does not stop a drawable
         * constant from being passed where a string or layout one is expected. Only the nested
         * class named at the point of use shows which group a value comes from.
         */
        public static final int RES_7F02003F = 0x7f02003f;
        public static final int RES_7F020040 = 0x7f020040;
        public static final int RES_7F020041 = 0x7f020041;
        public static final int RES_7F020042 = 0x7f020042;
        public static final int RES_7F020043 = 0x7f020043;
        public static final int RES_7F020044 = 0x7f020044;
        public static final int RES_7F020045 = 0x7f020045;
        public static final int RES_7F020046 = 0x7f020046;
        /**
         * The numbering jumps here from 0x0046 to 0x005A, so the 19 entries 0x0047 through 0x0059
         * have no field. A new entry from that range would go between these two lines to keep the
         * list in rising order.
         */
        public static final int RES_7F02005A = 0x7f02005a;
        public static final int RES_7F02005B = 0x7f02005b;
        public static final int RES_7F02005C = 0x7f02005c;
        public static final int RES_7F02005D = 0x7f02005d;
        public static final int RES_7F02005E = 0x7f02005e;
        public static final int RES_7F02005F = 0x7f02005f;
        public static final int RES_7F020060 = 0x7f020060;
        public static final int RES_7F020061 = 0x7f020061;
        public static final int RES_7F020062 = 0x7f020062;
        public static final int RES_7F020063 = 0x7f020063;
        public static final int RES_7F020064 = 0x7f020064;
        public static final int RES_7F020065 = 0x7f020065;
        public static final int RES_7F020066 = 0x7f020066;
        public static final int RES_7F020067 = 0x7f020067;
        public static final int RES_7F020068 = 0x7f020068;
        public static final int RES_7F020069 = 0x7f020069;
        public static final int RES_7F02006A = 0x7f02006a;
        public static final int RES_7F02006B = 0x7f02006b;
        public static final int RES_7F02006C = 0x7f02006c;
        public static final int RES_7F02006D = 0x7f02006d;
        public static final int RES_7F02006E = 0x7f02006e;
        public static final int RES_7F02006F = 0x7f02006f;
        public static final int RES_7F020070 = 0x7f020070;
        public static final int RES_7F020071 = 0x7f020071;
        public static final int RES_7F020072 = 0x7f020072;
        public static final int RES_7F020073 = 0x7f020073;
        public static final int RES_7F020074 = 0x7f020074;
        public static final int RES_7F020075 = 0x7f020075;
        public static final int RES_7F020076 = 0x7f020076;
        public static final int RES_7F020077 = 0x7f020077;
        public static final int RES_7F020078 = 0x7f020078;
        public static final int RES_7F020079 = 0x7f020079;
        public static final int RES_7F02007A = 0x7f02007a;
        public static final int RES_7F02007B = 0x7f02007b;
        public static final int RES_7F02007C = 0x7f02007c;
        public static final int RES_7F02007D = 0x7f02007d;
        public static final int RES_7F02007E = 0x7f02007e;
        public static final int RES_7F02007F = 0x7f02007f;
        public static final int RES_7F020080 = 0x7f020080;
        public static final int RES_7F020081 = 0x7f020081;
        public static final int RES_7F020082 = 0x7f020082;
        public static final int RES_7F020083 = 0x7f020083;
        public static final int RES_7F020084 = 0x7f020084;
        public static final int RES_7F020085 = 0x7f020085;
        public static final int RES_7F020086 = 0x7f020086;
        public static final int RES_7F020087 = 0x7f020087;
        public static final int RES_7F020088 = 0x7f020088;
        public static final int RES_7F020089 = 0x7f020089;
        public static final int RES_7F02008A = 0x7f02008a;
        public static final int RES_7F02008B = 0x7f02008b;
        public static final int RES_7F02008C = 0x7f02008c;
        public static final int RES_7F02008D = 0x7f02008d;
        public static final int RES_7F02008E = 0x7f02008e;
        public static final int RES_7F02008F = 0x7f02008f;
        public static final int RES_7F020090 = 0x7f020090;
        public static final int RES_7F020091 = 0x7f020091;
        public static final int RES_7F020092 = 0x7f020092;
        public static final int RES_7F020093 = 0x7f020093;
        public static final int RES_7F020094 = 0x7f020094;
        public static final int RES_7F020095 = 0x7f020095;
        public static final int RES_7F020096 = 0x7f020096;
        public static final int RES_7F020097 = 0x7f020097;
        public static final int RES_7F020098 = 0x7f020098;
        public static final int RES_7F020099 = 0x7f020099;
        public static final int RES_7F02009A = 0x7f02009a;
        public static final int RES_7F02009B = 0x7f02009b;
        public static final int RES_7F02009C = 0x7f02009c;
        public static final int RES_7F02009D = 0x7f02009d;
        public static final int RES_7F02009E = 0x7f02009e;
        public static final int RES_7F02009F = 0x7f02009f;
        public static final int RES_7F0200A0 = 0x7f0200a0;
        public static final int RES_7F0200A1 = 0x7f0200a1;
        public static final int RES_7F0200A2 = 0x7f0200a2;
        public static final int RES_7F0200A3 = 0x7f0200a3;
        public static final int RES_7F0200A4 = 0x7f0200a4;
        public static final int RES_7F0200A5 = 0x7f0200a5;
        public static final int RES_7F0200A6 = 0x7f0200a6;
        public static final int RES_7F0200A7 = 0x7f0200a7;
        public static final int RES_7F0200A8 = 0x7f0200a8;
        public static final int RES_7F0200A9 = 0x7f0200a9;
        public static final int RES_7F0200AA = 0x7f0200aa;
        public static final int RES_7F0200AB = 0x7f0200ab;
        public static final int RES_7F0200AC = 0x7f0200ac;
        public static final int RES_7F0200AD = 0x7f0200ad;
        public static final int RES_7F0200AE = 0x7f0200ae;
        public static final int RES_7F0200AF = 0x7f0200af;
        public static final int RES_7F0200B0 = 0x7f0200b0;
        public static final int RES_7F0200B1 = 0x7f0200b1;
        public static final int RES_7F0200B2 = 0x7f0200b2;
        public static final int RES_7F0200B3 = 0x7f0200b3;
        public static final int RES_7F0200B4 = 0x7f0200b4;
        public static final int RES_7F0200B5 = 0x7f0200b5;
        public static final int RES_7F0200B6 = 0x7f0200b6;
        public static final int RES_7F0200B7 = 0x7f0200b7;
        public static final int RES_7F0200B8 = 0x7f0200b8;
        public static final int RES_7F0200B9 = 0x7f0200b9;
        public static final int RES_7F0200BA = 0x7f0200ba;
        public static final int RES_7F0200BB = 0x7f0200bb;
        public static final int RES_7F0200BC = 0x7f0200bc;
        public static final int RES_7F0200BD = 0x7f0200bd;
        public static final int RES_7F0200BE = 0x7f0200be;
        public static final int RES_7F0200BF = 0x7f0200bf;
        public static final int RES_7F0200C0 = 0x7f0200c0;
        public static final int RES_7F0200C1 = 0x7f0200c1;
        public static final int RES_7F0200C2 = 0x7f0200c2;
        public static final int RES_7F0200C3 = 0x7f0200c3;
        public static final int RES_7F0200C4 = 0x7f0200c4;
        public static final int RES_7F0200C5 = 0x7f0200c5;
        public static final int RES_7F0200C6 = 0x7f0200c6;
        public static final int RES_7F0200C7 = 0x7f0200c7;
        public static final int RES_7F0200C8 = 0x7f0200c8;
        public static final int RES_7F0200C9 = 0x7f0200c9;
        public static final int RES_7F0200CA = 0x7f0200ca;
        public static final int RES_7F0200CB = 0x7f0200cb;
        public static final int RES_7F0200CC = 0x7f0200cc;
        public static final int RES_7F0200CD = 0x7f0200cd;
        public static final int RES_7F0200CE = 0x7f0200ce;
        public static final int RES_7F0200CF = 0x7f0200cf;
        public static final int RES_7F0200D0 = 0x7f0200d0;
        public static final int RES_7F0200D1 = 0x7f0200d1;
        public static final int RES_7F0200D2 = 0x7f0200d2;
        public static final int RES_7F0200D3 = 0x7f0200d3;
        public static final int RES_7F0200D4 = 0x7f0200d4;
        public static final int RES_7F0200D5 = 0x7f0200d5;
        public static final int RES_7F0200D6 = 0x7f0200d6;
        public static final int RES_7F0200D7 = 0x7f0200d7;
        public static final int RES_7F0200D8 = 0x7f0200d8;
        public static final int RES_7F0200D9 = 0x7f0200d9;
        public static final int RES_7F0200DA = 0x7f0200da;
        public static final int RES_7F0200DB = 0x7f0200db;
        public static final int RES_7F0200DC = 0x7f0200dc;
        public static final int RES_7F0200DD = 0x7f0200dd;
        public static final int RES_7F0200DE = 0x7f0200de;
        public static final int RES_7F0200DF = 0x7f0200df;
        public static final int RES_7F0200E0 = 0x7f0200e0;
        public static final int RES_7F0200E1 = 0x7f0200e1;
        public static final int RES_7F0200E2 = 0x7f0200e2;
        public static final int RES_7F0200E3 = 0x7f0200e3;
        public static final int RES_7F0200E4 = 0x7f0200e4;
        public static final int RES_7F0200E5 = 0x7f0200e5;
        public static final int RES_7F0200E6 = 0x7f0200e6;
        public static final int RES_7F0200E7 = 0x7f0200e7;
        /**
         * Highest drawable entry, 0x00E8 or 232; from 0x005A (90) up to here every number has a
         * field, which accounts for 143 of the 151.
         */
        public static final int RES_7F0200E8 = 0x7f0200e8;
    }
    /**
     * Layout entries use second byte 0x03 and are declared in rising order from 0x0017 to 0x003D.
     * That is 37 fields, with only 0x0019 and 0x001A absent from the range.
     */
    public static final class Layouts {

        public static final int RES_7F030017 = 0x7f030017;
        public static final int RES_7F030018 = 0x7f030018;
        /**
         * The sequence resumes here after the two entries 0x0019 and 0x001A that have no field.
         * The run from here to the end of the class is unbroken.
         */
        public static final int RES_7F03001B = 0x7f03001b;
        public static final int RES_7F03001C = 0x7f03001c;
        public static final int RES_7F03001D = 0x7f03001d;
        public static final int RES_7F03001E = 0x7f03001e;
        public static final int RES_7F03001F = 0x7f03001f;
        public static final int RES_7F030020 = 0x7f030020;
        public static final int RES_7F030021 = 0x7f030021;
        public static final int RES_7F030022 = 0x7f030022;
        public static final int RES_7F030023 = 0x7f030023;
        public static final int RES_7F030024 = 0x7f030024;
        public static final int RES_7F030025 = 0x7f030025;
        public static final int RES_7F030026 = 0x7f030026;
        public static final int RES_7F030027 = 0x7f030027;
        public static final int RES_7F030028 = 0x7f030028;
        public static final int RES_7F030029 = 0x7f030029;
        public static final int RES_7F03002A = 0x7f03002a;
        public static final int RES_7F03002B = 0x7f03002b;
        public static final int RES_7F03002C = 0x7f03002c;
        public static final int RES_7F03002D = 0x7f03002d;
        public static final int RES_7F03002E = 0x7f03002e;
        public static final int RES_7F03002F = 0x7f03002f;
        public static final int RES_7F030030 = 0x7f030030;
        public static final int RES_7F030031 = 0x7f030031;
        public static final int RES_7F030032 = 0x7f030032;
        public static final int RES_7F030033 = 0x7f030033;
        public static final int RES_7F030034 = 0x7f030034;
        public static final int RES_7F030035 = 0x7f030035;
        public static final int RES_7F030036 = 0x7f030036;
        public static final int RES_7F030037 = 0x7f030037;
        public static final int RES_7F030038 = 0x7f030038;
        public static final int RES_7F030039 = 0x7f030039;
        public static final int RES_7F03003A = 0x7f03003a;
        public static final int RES_7F03003B = 0x7f03003b;
        public static final int RES_7F03003C = 0x7f03003c;
        /**
         * Highest layout entry: 0x003D is 61, and 61 minus 23 (for 0x0017) plus 1 gives 39 numbers
         * in the range. Taking away the two missing ones leaves the 37 fields declared.
         */
        public static final int RES_7F03003D = 0x7f03003d;
    }

    /**
     * Color entries use second byte 0x08. The 63 fields cover every entry from 0x0000 to 0x003E
     * exactly once, but in mixed order. Checking for a free number means looking through the whole
     * list rather than at the last line.
     */
    public static final class Colors {

        /**
         * The first field declared is also the highest color entry: 0x7f08003e splits into 0x7f,
         * group byte 0x08 and entry 0x003e, which is 62. With no gaps, the class spans entries 0
         * to 62, matching its 63 fields.
         */
        public static final int RES_7F08003E = 0x7f08003e;
        public static final int RES_7F080003 = 0x7f080003;
        public static final int RES_7F080005 = 0x7f080005;
        public static final int RES_7F080004 = 0x7f080004;
        public static final int RES_7F080006 = 0x7f080006;
        public static final int RES_7F080037 = 0x7f080037;
        public static final int RES_7F08000A = 0x7f08000a;
        public static final int RES_7F08003A = 0x7f08003a;
        public static final int RES_7F080008 = 0x7f080008;
        public static final int RES_7F080009 = 0x7f080009;
        public static final int RES_7F080039 = 0x7f080039;
        public static final int RES_7F08000C = 0x7f08000c;
        public static final int RES_7F08003C = 0x7f08003c;
        public static final int RES_7F080002 = 0x7f080002;
        public static final int RES_7F080017 = 0x7f080017;
        public static final int RES_7F080016 = 0x7f080016;
        public static final int RES_7F080012 = 0x7f080012;
        public static final int RES_7F080011 = 0x7f080011;
        public static final int RES_7F080010 = 0x7f080010;
        public static final int RES_7F08000B = 0x7f08000b;
        public static final int RES_7F080007 = 0x7f080007;
        public static final int RES_7F08000D = 0x7f08000d;
        public static final int RES_7F08003B = 0x7f08003b;
        public static final int RES_7F08003D = 0x7f08003d;
        public static final int RES_7F080015 = 0x7f080015;
        public static final int RES_7F080036 = 0x7f080036;
        public static final int RES_7F080019 = 0x7f080019;
        public static final int RES_7F080018 = 0x7f080018;
        public static final int RES_7F08001D = 0x7f08001d;
        public static final int RES_7F080033 = 0x7f080033;
        public static final int RES_7F08001E = 0x7f08001e;
        public static final int RES_7F080001 = 0x7f080001;
        /**
         * Entry 0x0000 is a valid member of this group; its full value 0x7f080000 is non-zero
         * because the top two bytes are always set.
         */
        public static final int RES_7F080000 = 0x7f080000;
        public static final int RES_7F08002D = 0x7f08002d;
        public static final int RES_7F08001C = 0x7f08001c;
        public static final int RES_7F080030 = 0x7f080030;
        public static final int RES_7F080031 = 0x7f080031;
        public static final int RES_7F080032 = 0x7f080032;
        public static final int RES_7F08002F = 0x7f08002f;
        public static final int RES_7F08002E = 0x7f08002e;
        public static final int RES_7F080020 = 0x7f080020;
        public static final int RES_7F080023 = 0x7f080023;
        public static final int RES_7F080021 = 0x7f080021;
        public static final int RES_7F080022 = 0x7f080022;
        public static final int RES_7F08001B = 0x7f08001b;
        public static final int RES_7F08001A = 0x7f08001a;
        public static final int RES_7F08001F = 0x7f08001f;
        public static final int RES_7F080024 = 0x7f080024;
        public static final int RES_7F08002C = 0x7f08002c;
        public static final int RES_7F080029 = 0x7f080029;
        public static final int RES_7F08002A = 0x7f08002a;
        public static final int RES_7F08002B = 0x7f08002b;
        public static final int RES_7F080038 = 0x7f080038;
        public static final int RES_7F080025 = 0x7f080025;
        public static final int RES_7F080026 = 0x7f080026;
        public static final int RES_7F080027 = 0x7f080027;
        public static final int RES_7F080028 = 0x7f080028;
        public static final int RES_7F080035 = 0x7f080035;
        public static final int RES_7F080034 = 0x7f080034;
        public static final int RES_7F08000E = 0x7f08000e;
        public static final int RES_7F08000F = 0x7f08000f;
        public static final int RES_7F080013 = 0x7f080013;
        public static final int RES_7F080014 = 0x7f080014;
    }

    /**
     * Integer entries use second byte 0x04 and come in two rising runs of six: 0x000F to 0x0014
     * and 0x0021 to 0x0026.
     */
    public static final class Integers {
        public static final int RES_7F04000F = 0x7f04000f;
        public static final int RES_7F040010 = 0x7f040010;
        public static final int RES_7F040011 = 0x7f040011;
        public static final int RES_7F040012 = 0x7f040012;
        public static final int RES_7F040013 = 0x7f040013;
        public static final int RES_7F040014 = 0x7f040014;
        /**
         * The second run begins here. The twelve numbers 0x0015 through 0x0020 (21 to 32 in
         * decimal) have no field in this class.
         */
        public static final int RES_7F040021 = 0x7f040021;
        public static final int RES_7F040022 = 0x7f040022;
        public static final int RES_7F040023 = 0x7f040023;
        public static final int RES_7F040024 = 0x7f040024;
        public static final int RES_7F040025 = 0x7f040025;
        public static final int RES_7F040026 = 0x7f040026;
    }

    /**
     * Array entries use second byte 0x09 and fill 0x0000 through 0x0002 with no gap, three fields
     * in rising order.
     */
    public static final class Arrays {

        public static final int RES_7F090000 = 0x7f090000;
        public static final int RES_7F090001 = 0x7f090001;
        public static final int RES_7F090002 = 0x7f090002;
    }

    
    /**
     * The only holder with a single constant; its group byte is 0x05 and its one entry is 0x0000,
     * giving the full value 0x7f050000.
     */
    public static final class Animations {
        
        public static final int RES_7F050000 = 0x7f050000;
    }

    
    /**
     * Dimension entries use second byte 0x06. The 19 fields cover 0x0000 through 0x0012 exactly
     * once, in mixed order, and one of them breaks the naming pattern every other field in the
     * class follows.
     */
    public static final class Dimensions {
        
        public static final int RES_7F060004 = 0x7f060004;
        public static final int RES_7F060005 = 0x7f060005;
        public static final int RES_7F06000F = 0x7f06000f;
        public static final int RES_7F06000E = 0x7f06000e;
        public static final int RES_7F060001 = 0x7f060001;
        /**
         * The only field in the whole class whose name is not RES_ plus its hex value. It holds
         * entry 0x0003 of the dimension group, and there is no RES_7F060003, so a search by
         * hex-style name for that entry finds nothing and has to go by value. The value stays
         * distinct from every other dimension constant.
         */
        public static final int boomer = 0x7f060003;
        public static final int RES_7F060000 = 0x7f060000;
        public static final int RES_7F060002 = 0x7f060002;
        public static final int RES_7F060007 = 0x7f060007;
        public static final int RES_7F060008 = 0x7f060008;
        public static final int RES_7F060006 = 0x7f060006;
        public static final int RES_7F06000C = 0x7f06000c;
        public static final int RES_7F06000B = 0x7f06000b;
        public static final int RES_7F060010 = 0x7f060010;
        public static final int RES_7F060012 = 0x7f060012;
        public static final int RES_7F060011 = 0x7f060011;
        public static final int RES_7F06000A = 0x7f06000a;
        public static final int RES_7F060009 = 0x7f060009;
        /**
         * Entry 0x000D, 13 in decimal; with entries 0 through 18 all present, the highest
         * dimension entry is 0x0012, declared a few lines above.
         */
        public static final int RES_7F06000D = 0x7f06000d;
    }
}
