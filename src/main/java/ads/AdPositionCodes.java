/*
 * Two int constants, 29 and 31, read as fields of an annotation type.
 */
package ads;

public @interface AdPositionCodes {

    int POSITION_CODE_FIRST = 29;
    int POSITION_CODE_SECOND = 31;
}
