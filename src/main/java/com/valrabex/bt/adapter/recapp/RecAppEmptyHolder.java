/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.valrabex.bt.adapter.recapp;

class RecAppEmptyHolder {

}
