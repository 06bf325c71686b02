/*
 * Declares an empty class that has no fields and no methods.
 */
package com.valrabex.bt.adapter.message;

class NoticeEmptyPlaceholder {
}
