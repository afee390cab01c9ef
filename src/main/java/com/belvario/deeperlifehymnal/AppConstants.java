/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.belvario.deeperlifehymnal;

public final class AppConstants {

}
