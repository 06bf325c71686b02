/*
 * Pairs attribute-id arrays with int constants that give positions inside them, so the value at a
 * known slot can be picked out by index rather than by searching. Each attrIndex constant belongs
 * only to the array whose name follows attrIndex, and its value must stay below that array's
 * length. Entries in every array are in ascending numeric order, and the index constants depend on
 * that order, so inserting, removing or reordering an entry shifts every later position. Some
 * arrays have no index constants, and a few have a position with no constant.
 */
package com.rentalor.resources;

/**
 * Styled attribute sets and the indices of their attributes. Each set is named after the first
 * attribute id it declares; each index is named after its set and the attribute at that position.
 */
public final class ResourceStyleables {

    /**
     * One entry, so its only valid index is 0.
     */
    public static final int[] attrSet7f010084 = {
     2130772100
    };
    public static final int attrIndex7f010084_7f010084 = 0;

    /**
     * Two entries with no index constants declared for them, so nothing in this class names
     * position 0 or 1.
     */
    public static final int[] attrSet7f010085 = {
     2130772101, 2130772102
    };

    /**
     * Nine entries; the two small values come first under the ascending order, which is why the
     * orientation and background constants below get positions 0 and 1.
     */
    public static final int[] attrSet7f010087 = {
     16842948, 16842964, 2130772042, 2130772089, 2130772103, 2130772104, 2130772105, 2130772106,
     2130772107
    };
    /**
     * Index constants here are not declared in position order, but together they cover 0 to 8 once
     * each; for example attrIndex7f010087_background is 1, and attrSet7f010087[1] is 16842964.
     */
    public static final int attrIndex7f010087_background = 1;
    public static final int attrIndex7f010087_orientation = 0;
    public static final int attrIndex7f010087_7f01004a = 2;
    /**
     * Position 4 holds 2130772103, the first of the five consecutive values 2130772103 through
     * 2130772107 at positions 4 to 8.
     */
    public static final int attrIndex7f010087_7f010087 = 4;
    public static final int attrIndex7f010087_7f010088 = 5;
    public static final int attrIndex7f010087_7f010089 = 6;
    public static final int attrIndex7f010087_7f01008a = 7;
    public static final int attrIndex7f010087_7f01008b = 8;
    public static final int attrIndex7f010087_7f010079 = 3;

    /**
     * Nine consecutive values, 2130772108 to 2130772116, so each index below equals its entry
     * minus 2130772108; attrIndex7f01008c_7f010094 = 8 picks 2130772116.
     */
    public static final int[] attrSet7f01008c = {
     2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115,
     2130772116
    };
    public static final int attrIndex7f01008c_7f01008f = 3;
    public static final int attrIndex7f01008c_7f010090 = 4;
    public static final int attrIndex7f01008c_7f010091 = 5;
    public static final int attrIndex7f01008c_7f01008c = 0;
    public static final int attrIndex7f01008c_7f010094 = 8;
    public static final int attrIndex7f01008c_7f010092 = 6;
    public static final int attrIndex7f01008c_7f01008d = 1;
    public static final int attrIndex7f01008c_7f010093 = 7;
    public static final int attrIndex7f01008c_7f01008e = 2;

    /**
     * Sixteen consecutive values with all sixteen positions, 0 to 15, named below;
     * attrIndex7f010095_7f0100a4 = 15 is the last valid index.
     */
    public static final int[] attrSet7f010095 = {
     2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124,
     2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132
    };
    public static final int attrIndex7f010095_7f010095 = 0;
    public static final int attrIndex7f010095_7f010097 = 2;
    public static final int attrIndex7f010095_7f0100a3 = 14;
    public static final int attrIndex7f010095_7f01009a = 5;
    public static final int attrIndex7f010095_7f0100a0 = 11;
    public static final int attrIndex7f010095_7f0100a4 = 15;
    public static final int attrIndex7f010095_7f0100a2 = 13;
    public static final int attrIndex7f010095_7f0100a1 = 12;
    public static final int attrIndex7f010095_7f010096 = 1;
    public static final int attrIndex7f010095_7f010098 = 3;
    public static final int attrIndex7f010095_7f010099 = 4;
    public static final int attrIndex7f010095_7f01009e = 9;
    public static final int attrIndex7f010095_7f01009f = 10;
    public static final int attrIndex7f010095_7f01009d = 8;
    public static final int attrIndex7f010095_7f01009b = 6;
    public static final int attrIndex7f010095_7f01009c = 7;

    /**
     * Single-entry sets named by word rather than by hex digits, with no index constants; their
     * one entry sits at position 0.
     */
    public static final int[] attrSetGravity = {
     16842927
    };

    public static final int[] attrSetLayoutGravity = {
     16842931
    };

    /**
     * Four entries with four index constants covering 0 to 3.
     */
    public static final int[] attrSet7f0100a5 = {
     2130772133, 2130772134, 2130772135, 2130772136
    };
    public static final int attrIndex7f0100a5_7f0100a6 = 1;
    public static final int attrIndex7f0100a5_7f0100a8 = 3;
    public static final int attrIndex7f0100a5_7f0100a7 = 2;
    public static final int attrIndex7f0100a5_7f0100a5 = 0;

    /**
     * Seven entries but only six index constants, for positions 1 to 6; position 0, holding
     * 16842964, has no constant in this class.
     */
    public static final int[] attrSet7f0100a9 = {
     16842964, 2130772042, 2130772087, 2130772089, 2130772099, 2130772137, 2130772138
    };
    public static final int attrIndex7f0100a9_7f01004a = 1;
    public static final int attrIndex7f0100a9_7f0100aa = 6;
    public static final int attrIndex7f0100a9_7f0100a9 = 5;
    /**
     * The same id can sit at different positions in different sets: 2130772087 is at 2 here, at 3
     * in attrSet7f0100dd and at 1 in attrSet7f0100e8, so an index from one set must not be applied
     * to another.
     */
    public static final int attrIndex7f0100a9_7f010077 = 2;
    public static final int attrIndex7f0100a9_7f010079 = 3;
    public static final int attrIndex7f0100a9_7f010083 = 4;

    /**
     * Two entries, indices 0 and 1.
     */
    public static final int[] attrSet7f0100ab = {
     2130772139, 2130772140
    };
    public static final int attrIndex7f0100ab_7f0100ac = 1;
    public static final int attrIndex7f0100ab_7f0100ab = 0;

    /**
     * Single entry with no index constant.
     */
    public static final int[] attrSet7f0100ad = {
     2130772141
    };

    /**
     * Ten consecutive entries, 2130772142 to 2130772151, each named by one constant below from 0
     * to 9.
     */
    public static final int[] attrSet7f0100ae = {
     2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149,
     2130772150, 2130772151
    };
    public static final int attrIndex7f0100ae_7f0100af = 1;
    public static final int attrIndex7f0100ae_7f0100b3 = 5;
    public static final int attrIndex7f0100ae_7f0100b6 = 8;
    public static final int attrIndex7f0100ae_7f0100b4 = 6;
    public static final int attrIndex7f0100ae_7f0100b5 = 7;
    public static final int attrIndex7f0100ae_7f0100b7 = 9;
    public static final int attrIndex7f0100ae_7f0100ae = 0;
    public static final int attrIndex7f0100ae_7f0100b0 = 2;
    public static final int attrIndex7f0100ae_7f0100b1 = 3;
    public static final int attrIndex7f0100ae_7f0100b2 = 4;

    /**
     * Six consecutive entries with constants for positions 0 to 5.
     */
    public static final int[] attrSet7f0100b8 = {
     2130772152, 2130772153, 2130772154, 2130772155, 2130772156, 2130772157
    };
    public static final int attrIndex7f0100b8_7f0100bc = 4;
    public static final int attrIndex7f0100b8_7f0100bb = 3;
    public static final int attrIndex7f0100b8_7f0100ba = 2;
    public static final int attrIndex7f0100b8_7f0100b9 = 1;
    public static final int attrIndex7f0100b8_7f0100b8 = 0;
    public static final int attrIndex7f0100b8_7f0100bd = 5;

    /**
     * Five entries and no index constants; 16842948 also opens attrSet7f010087.
     */
    public static final int[] attrSet7f0100be = {
     16842948, 2130772158, 2130772159, 2130772160, 2130772161
    };

    /**
     * Four consecutive entries with no index constants.
     */
    public static final int[] attrSet7f0100c2 = {
     2130772162, 2130772163, 2130772164, 2130772165
    };

    /**
     * Nineteen consecutive entries, the largest set here along with attrSet7f0100f1; its nineteen
     * constants cover 0 to 18 once each, so attrIndex7f0100c6_7f0100d8 = 18 picks 2130772184.
     */
    public static final int[] attrSet7f0100c6 = {
     2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173,
     2130772174, 2130772175, 2130772176, 2130772177, 2130772178, 2130772179, 2130772180, 2130772181,
     2130772182, 2130772183, 2130772184
    };
    public static final int attrIndex7f0100c6_7f0100ca = 4;
    public static final int attrIndex7f0100c6_7f0100c8 = 2;
    public static final int attrIndex7f0100c6_7f0100d3 = 13;
    public static final int attrIndex7f0100c6_7f0100d1 = 11;
    public static final int attrIndex7f0100c6_7f0100ce = 8;
    public static final int attrIndex7f0100c6_7f0100d0 = 10;
    public static final int attrIndex7f0100c6_7f0100cf = 9;
    public static final int attrIndex7f0100c6_7f0100cb = 5;
    public static final int attrIndex7f0100c6_7f0100d7 = 17;
    public static final int attrIndex7f0100c6_7f0100d5 = 15;
    public static final int attrIndex7f0100c6_7f0100c7 = 1;
    public static final int attrIndex7f0100c6_7f0100cc = 6;
    public static final int attrIndex7f0100c6_7f0100cd = 7;
    public static final int attrIndex7f0100c6_7f0100c6 = 0;
    public static final int attrIndex7f0100c6_7f0100d2 = 12;
    public static final int attrIndex7f0100c6_7f0100c9 = 3;
    public static final int attrIndex7f0100c6_7f0100d4 = 14;
    public static final int attrIndex7f0100c6_7f0100d8 = 18;
    public static final int attrIndex7f0100c6_7f0100d6 = 16;

    /**
     * Three entries with constants 0, 1 and 2 in declared order.
     */
    public static final int[] attrSet7f0100d9 = {
     2130772185, 2130772186, 2130772187
    };
    public static final int attrIndex7f0100d9_7f0100d9 = 0;
    public static final int attrIndex7f0100d9_7f0100da = 1;
    public static final int attrIndex7f0100d9_7f0100db = 2;

    /**
     * Single entry with no index constant.
     */
    public static final int[] attrSet7f0100dc = {
     2130772188
    };

    /**
     * Fifteen entries but fourteen constants: textSize is 0 and textColor is 1, position 2,
     * holding 16842964, has no constant, while 2130772087 at position 3 does.
     */
    public static final int[] attrSet7f0100dd = {
     16842901, 16842904, 16842964, 2130772087, 2130772189, 2130772190, 2130772191, 2130772192,
     2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199
    };
    public static final int attrIndex7f0100dd_textColor = 1;
    public static final int attrIndex7f0100dd_textSize = 0;
    public static final int attrIndex7f0100dd_7f0100dd = 4;
    public static final int attrIndex7f0100dd_7f0100de = 5;
    public static final int attrIndex7f0100dd_7f0100e1 = 8;
    public static final int attrIndex7f0100dd_7f0100e0 = 7;
    public static final int attrIndex7f0100dd_7f0100e2 = 9;
    public static final int attrIndex7f0100dd_7f0100df = 6;
    public static final int attrIndex7f0100dd_7f0100e3 = 10;
    public static final int attrIndex7f0100dd_7f0100e4 = 11;
    public static final int attrIndex7f0100dd_7f0100e5 = 12;
    public static final int attrIndex7f0100dd_7f010077 = 3;
    public static final int attrIndex7f0100dd_7f0100e6 = 13;
    public static final int attrIndex7f0100dd_7f0100e7 = 14;

    /**
     * Five entries with constants for positions 1 to 4 only; position 0, holding 16842964, has
     * none.
     */
    public static final int[] attrSet7f0100e8 = {
     16842964, 2130772087, 2130772200, 2130772201, 2130772202
    };
    public static final int attrIndex7f0100e8_7f0100e9 = 3;
    public static final int attrIndex7f0100e8_7f0100ea = 4;
    public static final int attrIndex7f0100e8_7f0100e8 = 2;
    public static final int attrIndex7f0100e8_7f010077 = 1;

    /**
     * Six consecutive entries with no index constants.
     */
    public static final int[] attrSet7f0100eb = {
     2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208
    };

    /**
     * Nineteen consecutive entries with eighteen constants below; position 5, holding 2130772214,
     * is the one left without a constant.
     */
    public static final int[] attrSet7f0100f1 = {
     2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216,
     2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772224,
     2130772225, 2130772226, 2130772227
    };
    public static final int attrIndex7f0100f1_7f0100fa = 9;
    public static final int attrIndex7f0100f1_7f0100fb = 10;
    public static final int attrIndex7f0100f1_7f0100fd = 12;
    public static final int attrIndex7f0100f1_7f0100ff = 14;
    public static final int attrIndex7f0100f1_7f010100 = 15;
    public static final int attrIndex7f0100f1_7f0100f1 = 0;
    public static final int attrIndex7f0100f1_7f0100f2 = 1;
    public static final int attrIndex7f0100f1_7f010101 = 16;
    public static final int attrIndex7f0100f1_7f010102 = 17;
    public static final int attrIndex7f0100f1_7f0100f9 = 8;
    public static final int attrIndex7f0100f1_7f0100f4 = 3;
    public static final int attrIndex7f0100f1_7f0100f8 = 7;
    public static final int attrIndex7f0100f1_7f0100f7 = 6;
    public static final int attrIndex7f0100f1_7f0100f5 = 4;
    /**
     * Highest valid index for this set: 18 selects 2130772227, the last entry.
     */
    public static final int attrIndex7f0100f1_7f010103 = 18;
    public static final int attrIndex7f0100f1_7f0100fc = 11;
    public static final int attrIndex7f0100f1_7f0100fe = 13;
    public static final int attrIndex7f0100f1_7f0100f3 = 2;

}
