/*
 * Declares an empty package-private class with no members at all.
 */
package com.valrabex.bt.adapter.favorite;

class ProductCategoryStub
{

}
