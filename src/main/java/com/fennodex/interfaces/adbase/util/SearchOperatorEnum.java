package com.fennodex.interfaces.adbase.util;

/**
 * Class SearchOperatorEnum.
 */
public class SearchOperatorEnum {

    /**
     * Field TerminalElement.
     */
    public final static int TerminalElement = 0;
    /**
     * Field Equal.
     */
    public final static int Equal = 1;
    /**
     * Field NotEqual.
     */
    public final static int NotEqual = 2;
    /**
     * Field Greater.
     */
    public final static int Greater = 3;
    /**
     * Field Less.
     */
    public final static int Less = 4;
    /**
     * Field GreaterEqual.
     */
    public final static int GreaterEqual = 5;
    /**
     * Field LessEqual.
     */
    public final static int LessEqual = 6;
    /**
     * Field Like.
     */
    public final static int Like = 7;
    /**
     * Field LikeNC.
     */
    public final static int LikeNC = 8;
    /**
     * Field isOp.
     */
    public final static int isOp = 9;
}
