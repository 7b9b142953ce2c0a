/*
 * Two int source constants, 25 and 27, grouped in an annotation type.
 */
package ads;

/**
 * 广告源标识常量类
 */
public @interface AdSourceCodes {

    int SOURCE_CODE_SECOND = 25;

    int SOURCE_CODE_FIRST = 27;
}
