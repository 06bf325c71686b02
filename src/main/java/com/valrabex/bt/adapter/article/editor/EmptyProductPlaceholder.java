/*
 * Declares an empty class with no fields or methods.
 */
package com.valrabex.bt.adapter.article.editor;

class EmptyProductPlaceholder
{
}
